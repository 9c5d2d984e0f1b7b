package helpers;

import com.tornevo.core.activity.CounsellingActivity;

/**
 * Shows the payment-failed dialog that the counselling screen built (posted after a short delay),
 * unless the screen is finishing.
 */
public final class CounsellingFailedDialogRunnable implements Runnable {

    private Runnable action;

    /** The counselling screen: shows the payment-failed dialog it built. */
    public CounsellingFailedDialogRunnable(CounsellingActivity activity) {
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
