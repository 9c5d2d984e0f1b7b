package d3;

import androidx.lifecycle.ViewModel;

/**
 * The live players' view model of the live video; the players obtain it and call nothing on it.
 */
public class LiveViewModel extends ViewModel {
}
