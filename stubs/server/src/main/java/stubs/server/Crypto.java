// Stand-in for the app's backend (replacement server), not the real one: the AES handshake the app
// performs (AES/ECB/NoPadding, '{' padding, Base64) and hand-made HS256 session tokens.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

final class Crypto {
    static final long TOKEN_TTL_MS = 30L * 24 * 3600 * 1000;
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    final byte[] appKey;
    private final byte[] jwtSecret = new byte[32];
    private final SecureRandom random = new SecureRandom();

    Crypto(String appKey) {
        this.appKey = appKey.getBytes(StandardCharsets.UTF_8);
        random.nextBytes(jwtSecret);
    }

    /** Pads with '{' to 16 bytes, AES/ECB/NoPadding, Base64 (what the app's AesUtils + Encryptor do). */
    static String encrypt(String clear, byte[] key) {
        StringBuilder p = new StringBuilder(clear);
        while (p.toString().getBytes(StandardCharsets.UTF_8).length % 16 != 0) p.append('{');
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, p.toString().getBytes(StandardCharsets.UTF_8), key));
    }

    /** Reverses {@link #encrypt}; Base64 with line breaks is accepted. Null when it can't be read. */
    static String decrypt(String b64, byte[] key) {
        try {
            byte[] clear = aes(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(b64), key);
            return new String(clear, StandardCharsets.UTF_8).replaceAll("[{\u0000]+$", "");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(mode, new SecretKeySpec(key, "AES"));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A device id (AES of the push token with the app key, Base64) with its whitespace removed. */
    static String normDevice(String deviceId) { return deviceId == null ? null : deviceId.replaceAll("\\s", ""); }

    String randomText(int len) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        return b.toString();
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String jwt(String userId, long nowMs) {
        long iat = nowMs / 1000;
        String head = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64url(StubServer.obj().put("sub", userId).put("iat", iat).put("exp", iat + TOKEN_TTL_MS / 1000)
                .toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64url(hmac(head + "." + body));
    }

    /** The subject of a well-signed, unexpired token, else null. */
    String verifyJwt(String token) {
        String[] p = token.split("\\.");
        if (p.length != 3 || !MessageDigest.isEqual(b64url(hmac(p[0] + "." + p[1])).getBytes(), p[2].getBytes())) return null;
        try {
            JsonNode claims = StubServer.JSON.readTree(Base64.getUrlDecoder().decode(p[1]));
            if (claims.path("exp").asLong() * 1000 < System.currentTimeMillis()) return null;
            return claims.path("sub").asText(null);
        } catch (Exception e) {
            return null;
        }
    }

    private byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtSecret, "HmacSHA256"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64url(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
}
