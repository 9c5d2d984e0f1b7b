package d3;

import androidx.lifecycle.ViewModel;

/**
 * The live players' second chat view model; the players obtain it and call nothing on it (the
 * chat itself runs through StreamViewModel).
 */
public class ChatViewModel extends ViewModel {
}
