package adapter;

/**
 * The files and folders of a folder page.
 */
public class FolderAdapter extends TextListAdapter {
}
