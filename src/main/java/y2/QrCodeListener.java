package y2;

/**
 * The QR scanner: a code the API accepted ends the scan with the API's message.
 */
public interface QrCodeListener {

    void showMessageAndFinish(String message);
}
