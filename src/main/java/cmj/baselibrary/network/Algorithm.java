/*
 * DES helper: encrypts the UTF-8 bytes of data in ECB mode with PKCS5 padding under a key built
 * from the UTF-8 key string, and returns the ciphertext as uppercase hex.
 */
package cmj.baselibrary.network;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Algorithm {
    public static String DesEncrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            // Two hex digits per byte. Example: 5 input bytes pad to one 8-byte block and give 16
            // characters, while 8 input bytes gain a full padding block and give 32.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
