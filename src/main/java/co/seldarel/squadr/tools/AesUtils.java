/*
 * Encrypts and decrypts byte arrays with AES through the JCA Cipher API, choosing the mode from
 * the IV argument: a 16-byte IV selects CBC with padding, and a null IV selects ECB without
 * padding. Both methods check the key and IV lengths first and report any failure by returning
 * null, logging exceptions through Timber. padToBlockSize pads a string to a multiple of 16
 * characters so it can be fed to the unpadded mode.
 */
package co.seldarel.squadr.tools;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static byte[] encrypt(byte[] clearData, byte[] secretKeyBytes, byte[] initialisationVectorBytes) {
        byte[] encryptedBytes = null;

        // AES accepts only 128-, 192- or 256-bit keys, so a null key or any other length skips
        // encryption and the method returns null.
        if (secretKeyBytes != null && (secretKeyBytes.length == 16 || secretKeyBytes.length == 24 || secretKeyBytes.length == 32)) {
            // The IV must be exactly one 16-byte AES block; any other non-null length also yields
            // null.
            if ((initialisationVectorBytes == null) || (initialisationVectorBytes.length == 16)) {
                try {
                    SecretKeySpec secretKey;
                    Cipher cipher;
                    if (initialisationVectorBytes != null) {
                        secretKey = new SecretKeySpec(secretKeyBytes, "AES/CBC/PKCS7Padding");
                        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(initialisationVectorBytes));
                    } else {
                        // Without padding, the cipher needs clearData to be a whole number of
                        // 16-byte blocks; otherwise doFinal throws and the result stays null.
                        secretKey = new SecretKeySpec(secretKeyBytes, "AES/ECB/NoPadding");
                        cipher = Cipher.getInstance("AES/ECB/NoPadding");
                        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    }

                    encryptedBytes = cipher.doFinal(clearData);
                } catch (Exception exception) {
                    // Cipher failures are logged and swallowed, so callers must treat a null
                    // return as failure.
                    timber.log.Timber.e(exception, "encrypt");
                }
            }
        }

        return encryptedBytes;
    }

    /**
     * Pads the text with '{' until its length is a multiple of 16
     */
    public static String padToBlockSize(String clearText) {
        String paddedStr;
        Integer count = 1;
        Integer len = clearText.length();
        paddedStr = clearText;
        // Appends one brace per pass until the length is a multiple of 16; for example, 3
        // characters get 13 braces to reach 16, while an empty string or a 32-character string
        // comes back unchanged.
        while (len % 16 != 0) {
            paddedStr += "{";
            len = paddedStr.length();
            count++;
        }
        return paddedStr;
    }

    /**
     * Mirrors encrypt, so it needs the same key and IV that were used to encrypt; the ECB path
     * returns the plaintext with any brace padding still attached, and the caller must remove it.
     */
    public static byte[] decrypt(byte[] encryptedData, byte[] secretKeyBytes, byte[] initialisationVectorBytes) {
        byte[] clearBytes = null;

        if (secretKeyBytes != null && (secretKeyBytes.length == 16 || secretKeyBytes.length == 24 || secretKeyBytes.length == 32)) {
            if ((initialisationVectorBytes == null) || (initialisationVectorBytes.length == 16)) {
                try {
                    SecretKeySpec secretKey;
                    Cipher cipher;
                    if (initialisationVectorBytes != null) {
                        secretKey = new SecretKeySpec(secretKeyBytes, "AES/CBC/PKCS7Padding");
                        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(initialisationVectorBytes));
                    } else {
                        secretKey = new SecretKeySpec(secretKeyBytes, "AES/ECB/NoPadding");
                        cipher = Cipher.getInstance("AES/ECB/NoPadding");
                        cipher.init(Cipher.DECRYPT_MODE, secretKey);
                    }

                    clearBytes = cipher.doFinal(encryptedData);
                } catch (Exception exception) {
                    timber.log.Timber.e(exception, "decrypt");
                }
            }
        }

        return clearBytes;
    }
}
