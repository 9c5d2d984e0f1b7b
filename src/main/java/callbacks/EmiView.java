package callbacks;

/**
 * The EMI request screen, as the request's result closes it.
 */
public interface EmiView {

    void finish();
}
