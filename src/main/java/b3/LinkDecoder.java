package b3;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads the link fields that the API sends encoded: each is the Base64 form of the UTF-8 link.
 */
public class LinkDecoder {

    public static String decrypt(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
