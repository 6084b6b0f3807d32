package sdk.internal.core.util;

import android.util.Base64;

/**
 * Decodes the payload of a JD product QR code (Base64, URL-safe or standard).
 */
public class StringUtil2 {
    public static byte[] convert(String text) {
        return Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
    }
}
