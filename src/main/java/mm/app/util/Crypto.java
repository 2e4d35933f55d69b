/*
 * Encrypts and decrypts byte arrays with Triple DES; both public methods go through one helper
 * that builds a fresh cipher on each call, so no cipher state is shared between calls.
 */
package mm.app.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede, ECB, PKCS5 padding) with a 24-byte key.
 */
public class Crypto {

	public static byte[] des3_encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		return des3(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] des3_decrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		return des3(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] des3(int mode, byte[] data, byte[] key) throws GeneralSecurityException {
		// Padding always adds at least one byte, so output grows to the next multiple of 8: 5
		// bytes encrypt to 8, and 8 bytes encrypt to 16.
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "DESede"));
		return cipher.doFinal(data);
	}
}
