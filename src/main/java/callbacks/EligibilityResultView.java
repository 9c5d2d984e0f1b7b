package callbacks;

/**
 * The eligibility result screen, as the API's answer reaches it.
 */
public interface EligibilityResultView {

    void showNoDataLayout(String msg);
}
