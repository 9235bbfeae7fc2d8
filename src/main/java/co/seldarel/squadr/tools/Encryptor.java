/*
 * Encrypts strings into Base64 text with the stored key through AesUtils, after padding them with
 * braces to a multiple of 16 characters.
 */
package co.seldarel.squadr.tools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Encryptor {
    private int originalLength = 0;
    private int paddedLength = 0;
    private String key = "ENCRYPTION_KEY_PLACEHOLDER";
    private byte[] iv = null;

    public Encryptor(String encKey) {
        key = encKey;
    }

    /**
     * This method encrypts the given data. This uses the key provided earlier to encrypt
     */
    public String encrypt(String message) {
        String result = null;
        try {

            String paddedMessage = AesUtils.padToBlockSize(message);
            paddedLength = paddedMessage.length();
            originalLength = message.length();
            // The iv field stays null in this class, so AesUtils takes its unpadded ECB path,
            // which is why padding must come first; the key must be 16, 24 or 32 UTF-8 bytes, or
            // encryption returns null.
            byte[] encryptedText = AesUtils.encrypt(paddedMessage.getBytes(), key.getBytes("UTF-8"), this.iv);
            // A failed encryption yields an empty string, while an encoding failure leaves the
            // result null.
            result = encryptedText != null && encryptedText.length != 0 ? Base64.encodeToString(encryptedText, Base64.DEFAULT) : "";
        } catch (UnsupportedEncodingException e) {
            timber.log.Timber.e(e, "encrypt");
        }
        return result;
    }
}
