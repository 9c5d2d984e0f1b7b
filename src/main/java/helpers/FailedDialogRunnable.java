package helpers;

import com.tornevo.core.utils.PaymentHelper;

/**
 * Shows the payment-failed dialog that a PaymentHelper built (posted after a short delay).
 */
public final class FailedDialogRunnable implements Runnable {

    private final PaymentHelper helper;

    public FailedDialogRunnable(PaymentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.failedDialog.show();
    }
}
