package app.sdk.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts values kept in the SDK's local cache (AES, Base64 text). Decrypting
 * something that is not such a value gives an empty result.
 */
public class StringUtil {
    private static final byte[] KEY = CryptoUtil.toCacheKey("jd-sdk-cache").substring(0, 16).getBytes(StandardCharsets.US_ASCII);

    public static String encrypt(byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
