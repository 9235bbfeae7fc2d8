package co.seldarel.squadr.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device handshake's encryption, as SessionInitializer does it, under the Android host. */
@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {
    private static final byte[] KEY = "0123456789abcdef0123456789abcdef".getBytes();

    @Test
    public void paddedTokenSurvivesEncryptionAndBase64() {
        String padded = AesUtils.padToBlockSize("device-token");
        assertEquals("device-token{{{{", padded);
        String wire = Base64.encodeToString(AesUtils.encrypt(padded.getBytes(), KEY, null), Base64.DEFAULT);
        byte[] clear = AesUtils.decrypt(Base64.decode(wire, Base64.DEFAULT), KEY, null);
        assertArrayEquals(padded.getBytes(), clear);
    }

    @Test
    public void refusesKeysOfAWrongLength() {
        assertNull(AesUtils.encrypt(AesUtils.padToBlockSize("x").getBytes(), "short".getBytes(), null));
    }
}
