package listeners;

/**
 * The password-reset screen as its OTP requests see it: a progress message, an error (back to the
 * email panel) or the OTP panel with the server's message.
 */
public interface ForgotPasswordListener {

    void showProgress(String message);

    void showError(String message);

    void showOtpMessage(String message);
}
