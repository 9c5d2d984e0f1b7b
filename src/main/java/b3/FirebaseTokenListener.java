package b3;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads the link fields that the API sends encoded: each is the Base64 form of the UTF-8 link.
 * The API stand-in encodes them with {@link #encrypt}.
 */
public class FirebaseTokenListener {

    public static String decrypt(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String encrypt(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
