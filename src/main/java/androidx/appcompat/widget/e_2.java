package androidx.appcompat.widget;

import com.tornevo.core.activity.CounsellingActivity;

/**
 * The app's own Runnable lambda placed in this package: what it runs depends on
 * the screen that posted it (each constructor sets it).
 */
public final class e_2 implements Runnable {

    private Runnable action;

    /** The counselling screen: shows the payment-failed dialog it built. */
    public e_2(CounsellingActivity activity) {
        this.action = () -> {
            if (!activity.isFinishing()) {
                activity.failedDialog.show();
            }
        };
    }

    @Override
    public void run() {
        action.run();
    }
}
