// Stands in for se.simbio's Encryption: AES/CBC/PKCS5Padding from the JDK with a 128-bit key derived
// from the key and salt by PBKDF2WithHmacSHA1, the given IV, and Base64 text (the storage format of
// the encrypted preferences).
package se.simbio.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
    private final SecretKeySpec key;
    private final byte[] iv;

    private Encryption(SecretKeySpec key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        try {
            PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 1, 128);
            byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return new Encryption(new SecretKeySpec(secret, "AES"), iv.clone());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot derive the encryption key", e);
        }
    }

    public String encrypt(String data) {
        if (data == null) {
            return null;
        }
        byte[] encrypted = run(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8));
        // Encodes with NO_WRAP, unlike the library's Base64.DEFAULT mode, which breaks lines every
        // 76 characters; decrypt reads either form, since Base64.DEFAULT decoding skips line
        // breaks.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String data) {
        if (data == null) {
            return null;
        }
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, new IvParameterSpec(iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }
}
