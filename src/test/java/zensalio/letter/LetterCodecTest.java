/*
 * Checks LetterCodec packing, where each field is a five-digit ASCII decimal length followed by
 * that many bytes. A plain letter packs envelope and body. A sealed one packs envelope, a
 * 24-character session key encrypted with the RSA public key in Endpoints.key, and the Triple DES
 * body under that key and the fixed IV. decodeLetter reverses either form.
 */
package zensalio.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import javax.crypto.Cipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import zensalio.config.Endpoints;
import zensalio.crypto.Compressor;
import zensalio.crypto.TripleDesCipher;

/** Letters pack as length-prefixed fields; a sealed letter carries its key under the gateway's RSA key. */
@RunWith(RobolectricTestRunner.class)
public class LetterCodecTest {

    private static final String IV = "12345678";

    /** Splits the packed data into its "%05d"-length-prefixed fields. */
    private static byte[][] fields(byte[] data, int count) {
        byte[][] out = new byte[count][];
        int at = 0;
        for (int i = 0; i < count; i++) {
            // For example '00003env' gives length 3 and the field 'env', and the next field starts
            // 8 bytes in.
            int len = Integer.parseInt(new String(data, at, 5, StandardCharsets.US_ASCII));
            out[i] = Arrays.copyOfRange(data, at + 5, at + 5 + len);
            at += 5 + len;
        }
        // The fields must use up the data exactly, with no trailing bytes.
        assertEquals(data.length, at);
        return out;
    }

    @Test
    public void plainLetterRoundTrips() throws Exception {
        LetterCodec codec = new LetterCodec(false);
        // The true argument asks for compression, which the body reports through isCompressed; the
        // envelope field stays readable.
        LetterBody body = codec.encodeLetter(new Letter("{\"api\":\"pay\"}", "{\"amount\":3}"), true, IV);
        assertTrue(body.isCompressed());
        assertEquals("{\"api\":\"pay\"}", new String(fields(body.getData(), 2)[0]));
        Letter back = codec.decodeLetter(body, IV);
        assertEquals("{\"api\":\"pay\"}", back.getEnvelop());
        assertEquals(3, back.toJson().getInt("amount"));
    }

    @Test
    public void sealedLetterCarriesItsKeyForTheGateway() throws Exception {
        KeyPair gateway = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The public key goes in as Base64 of its X.509 encoding, and the finally block resets it.
        Endpoints.key = Base64.encodeToString(gateway.getPublic().getEncoded(), Base64.NO_WRAP);
        try {
            LetterCodec codec = new LetterCodec(true);
            // Sent uncompressed, so the decrypted third field is the body text itself.
            byte[][] parts = fields(codec.encodeLetter(new Letter("env", "secret body"), false, IV).getData(), 3);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, gateway.getPrivate());
            String sessionKey = new String(rsa.doFinal(parts[1]));
            assertEquals(24, sessionKey.length());
            assertEquals("secret body", new String(TripleDesCipher.decryptBytes(sessionKey, parts[2], IV)));

            // A reply sealed with the same session key opens with this codec.
            byte[] reply = Compressor.compress("reply".getBytes());
            byte[] sealed = TripleDesCipher.encryptBytes(sessionKey, reply, IV);
            // Two 5-byte prefixes plus the 3-byte envelope make 10 + 3, followed by the sealed
            // bytes.
            byte[] packed = new byte[10 + 3 + sealed.length];
            System.arraycopy("00003env".getBytes(), 0, packed, 0, 8);
            System.arraycopy(String.format("%05d", sealed.length).getBytes(), 0, packed, 8, 5);
            System.arraycopy(sealed, 0, packed, 13, sealed.length);
            // The true flag marks the body as compressed, as the reply was.
            assertEquals("reply", codec.decodeLetter(new LetterBody(true, packed), IV).getBody());
        } finally {
            Endpoints.key = "";
        }
    }
}
