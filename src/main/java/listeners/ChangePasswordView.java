package listeners;

/**
 * The change-password screen as its request sees it: told when the server gives no answer.
 */
public interface ChangePasswordView {

    void showServerError();
}
