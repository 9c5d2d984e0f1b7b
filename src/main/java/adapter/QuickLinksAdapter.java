package adapter;

/**
 * The quick links of the quick-links screen.
 */
public class QuickLinksAdapter extends TextListAdapter {
}
