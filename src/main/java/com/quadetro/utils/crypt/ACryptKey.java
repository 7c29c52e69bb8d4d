/*
 * Derives an AES key from password bytes by hashing them with SHA-256 and keeping the first 16
 * bytes. It then encrypts or decrypts byte ranges in ECB mode with PKCS5 padding. Each call builds
 * a new Cipher, so no cipher state is kept between calls.
 */
package com.quadetro.utils.crypt;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES key derived from a password: the first 16 bytes of the password's SHA-256 digest.
 */
public class ACryptKey {
	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
	/**
	 * 16 bytes is the AES block size and here also the key length, so keys are AES-128.
	 */
	static final int BLOCK_SIZE = 16;

	private final SecretKeySpec m_Key;

	public ACryptKey(byte[] p_Key) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(p_Key);
			// Uses bytes 0 to 15 of the 32-byte digest.
			m_Key = new SecretKeySpec(digest, 0, BLOCK_SIZE, "AES");
		} catch (GeneralSecurityException e) {
			// SHA-256 is required on every Java platform, so the checked exception is turned into
			// an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	public byte[] encrypt(byte[] p_Data, int p_Offset, int p_Length) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, m_Key);
		// Padding rounds the output up to the next multiple of 16 bytes and adds a full block when
		// the input already fits: 16 bytes in gives 32 out.
		return cipher.doFinal(p_Data, p_Offset, p_Length);
	}

	public byte[] decrypt(byte[] p_Data, int p_Offset, int p_Length) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, m_Key);
		return cipher.doFinal(p_Data, p_Offset, p_Length);
	}
}
