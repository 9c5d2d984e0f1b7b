/*
 * Checks that a QR code scanned on the scanner screen is verified against the test API server. The
 * scan helper renders a code string to a QR bit matrix, turns it into opaque black and white
 * pixels, decodes it back with the scanner library's own decoder and wraps the result, so the
 * callback gets what a camera frame would give. Each test hands that result to the activity's
 * callback, runs the main looper with Host.settle until the network reply has been handled, then
 * asserts on the server's recorded checks, the latest toast and whether the activity is finishing.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.tornevo.core.activity.QRScannerActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/**
 * A scanned QR code is verified on the API. The camera is a device: the test prints the code,
 * decodes it with the scanner library's decoder, as the library does with a camera frame, and hands
 * the result to the scanner's callback.
 */
public class QRScannerTest extends Services {

    @Test
    public void validCodeIsVerifiedAndEndsTheScan() throws Exception {
        // The camera permission is granted before the activity is built, as on a device where the
        // user already allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        // The code goes through a real encode and decode, so the text the callback receives is
        // exactly the printed string.
        scanner.callback.barcodeResult(scan("FIAS-PD-401-7731"));
        // The verification reply arrives on another thread; without settling, the toast and
        // finishing state would be read before the answer is handled.
        Host.settle();
        // The first recorded check shows that the scanned code reached the server together with
        // the signed-in user's id.
        JsonObject check = server.data("services").getAsJsonArray("qr_checks").get(0).getAsJsonObject();
        assertEquals("1", check.get("user_id").getAsString());
        assertEquals("FIAS-PD-401-7731", check.get("code").getAsString());
        assertEquals("Code verified: UPSC Prelims Pen Drive Course", ShadowToast.getTextOfLatestToast());
        // A verified code ends the scan by finishing the activity.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void unknownCodeKeepsScanningAndDeniedCameraIsToldSo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        scanner.callback.barcodeResult(scan("FIAS-FAKE-0000"));
        Host.settle();
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        // An unknown code leaves the scanner open so the user can try again.
        assertFalse(scanner.isFinishing());
        // Scanning the same unknown code a second time still leaves one recorded check, so a
        // repeat of that code is not sent to the server again.
        scanner.callback.barcodeResult(scan("FIAS-FAKE-0000"));
        Host.settle();
        assertEquals(1, server.data("services").getAsJsonArray("qr_checks").size());

        // The camera is denied before a second activity is built; the denial is then delivered by
        // calling its permission-result handler directly.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        QRScannerActivity denied = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        denied.onRequestPermissionsResult(10001, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.camera_permission_denied), ShadowToast.getTextOfLatestToast());
    }

    /** The code printed as a QR code and read back by the scanner library's decoder. */
    private static BarcodeResult scan(String code) throws Exception {
        // The matrix is 200 by 200 modules of output; each set bit becomes opaque black 0xFF000000
        // and each clear bit opaque white, stored row by row, so pixel (x=3, y=2) lands at index 2
        // * 200 + 3 = 403.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // An empty hints map is passed to the decoder factory, and the luminance source reads the
        // same 200 by 200 array.
        Result result = new DefaultDecoderFactory().createDecoder(new java.util.HashMap<>()).decode(new RGBLuminanceSource(200, 200, pixels));
        // No camera image exists here, so the result carries no source bitmap.
        return new BarcodeResult(result, null);
    }
}
