package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes stored tokens and links (keyed by the package name, so a link opens on another device
 * too), encrypts the database key (keyed by the device as well) and hashes cache keys.
 */
public class KeyHasher {

    public static String encode(Context context, String text) {
        if (text == null) return null;
        byte[] bytes = xor(text.getBytes(StandardCharsets.UTF_8), context.getPackageName());
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Null when nothing is stored (null or empty) or the text is not an encoded value.
     */
    public static String decode(Context context, String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            byte[] bytes = Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new String(xor(bytes, context.getPackageName()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Encodes a deep-link value so that decode reads it back.
     */
    public static String hash(Context context, String text) {
        return encode(context, text);
    }

    public static String encrypt(Context context, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deviceKey(context));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when the text was not encrypted on this device (or is empty).
     */
    public static String decrypt(Context context, String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, deviceKey(context));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SHA-1 in hex; null is hashed as the text "null".
     */
    public static String hash(String text) {
        return hex(digest("SHA-1", String.valueOf(text)));
    }

    private static SecretKeySpec deviceKey(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new SecretKeySpec(Arrays.copyOf(digest("SHA-256", context.getPackageName() + id), 16), "AES");
    }

    private static byte[] xor(byte[] bytes, String key) {
        byte[] k = digest("SHA-256", key);
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) out[i] = (byte) (bytes[i] ^ k[i % k.length]);
        return out;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format("%02x", b));
        return builder.toString();
    }
}
