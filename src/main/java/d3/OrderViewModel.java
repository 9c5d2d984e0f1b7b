package d3;

import androidx.lifecycle.ViewModel;

/**
 * The course screen's store orders; the screen obtains it and keeps nothing in it yet.
 */
public class OrderViewModel extends ViewModel {
}
