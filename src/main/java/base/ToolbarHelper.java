package base;

import androidx.appcompat.app.ActionBar;

/**
 * A screen's action bar under the names the recorded-video player uses.
 */
public class ToolbarHelper {

    private final ActionBar actionBar;

    public ToolbarHelper(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(String title) {
        actionBar.setTitle(title);
    }

    public void setHomeEnabled(boolean enabled) {
        actionBar.setDisplayShowHomeEnabled(enabled);
    }

    public void setHomeAsUp(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setHomeIcon(int drawable) {
        actionBar.setHomeAsUpIndicator(drawable);
    }

    /** Shows the action bar again (after fullscreen). */
    public void reset() {
        actionBar.show();
    }
}
