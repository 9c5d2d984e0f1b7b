package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The view model of a player screen, which creates it; they keep no state in it yet.
 */
public class PlayerViewModel extends ViewModel {
}
