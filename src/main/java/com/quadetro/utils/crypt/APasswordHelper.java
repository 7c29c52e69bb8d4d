package com.quadetro.utils.crypt;

import com.quadetro.utils.IUtilsLogger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

 /**
 * APasswordHelper encrypts and decrypts passwords with AES.
 *
 */
public class APasswordHelper {
	/**
	 * ECB with PKCS5 padding always yields a whole number of 16-byte blocks, at least one.
	 */
	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
	// 128-bit AES key
	private static final byte[] aeskey = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private static final SecretKeySpec aessecretKeySpec = new SecretKeySpec(aeskey, "AES");

	/**
	 * Encrypts a password
	 * @param p_password for crypting
	 * @return ciphertext as hex String
	 */
	public static String encryptPassword(String p_password) {
		try {
			Cipher aescipher = Cipher.getInstance(ALGORITHM);
			aescipher.init(Cipher.ENCRYPT_MODE, aessecretKeySpec);
			// Two hex characters per byte, so a 5-byte password pads to 16 bytes and becomes 32
			// characters.
			return AByteArrayHelper.convertToHexString(aescipher.doFinal(p_password.getBytes("UTF-8")));
		} catch (NoSuchPaddingException e) {
			// Every checked failure is logged and the method ends in null.
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (NoSuchAlgorithmException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (InvalidKeyException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (BadPaddingException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (IllegalBlockSizeException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (IllegalStateException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (UnsupportedEncodingException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		}
		return null;
	}

	/**
	 * Decrypts a password
	 * @param p_ciphertext hex string for decrypting
	 * @return password as String
	 */
	public static String decryptPassword(String p_ciphertext) {
		try {
			// A null input gives null, so isPasswordValid returns false for it.
			if (p_ciphertext == null) {
				return null;
			}
			// One block is 32 hex characters. This IllegalArgumentException is not caught below
			// and reaches the caller.
			if (p_ciphertext.length() % 32 !=0) {
				throw new IllegalArgumentException(p_ciphertext + " not crypted with APasswordHelper");
			}
			Cipher aescipher = Cipher.getInstance(ALGORITHM);
			aescipher.init(Cipher.DECRYPT_MODE, aessecretKeySpec);
			return new String(aescipher.doFinal(AByteArrayHelper.convertHexStringToBytes(p_ciphertext)), "UTF-8");
		} catch (NoSuchPaddingException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (NoSuchAlgorithmException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (InvalidKeyException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (BadPaddingException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (IllegalBlockSizeException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (IllegalStateException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		} catch (UnsupportedEncodingException e) {
			IUtilsLogger.Logger.severe(e, "cannot be");
		}
		return null;
	}

	/**
	 * Returns true if the entered password equals the decrypted encrypted password.
	 * @param p_enteredPassword - entered by user as is without any encryption
	 * @param p_encryptedPassword - stored password, not decrypted
	 * @return true if the given passwords are equal, so that user is authenticated
	 */
	public static boolean isPasswordValid(String p_enteredPassword, String p_encryptedPassword) {
		// Returns false when the stored text is null or fails to decrypt, since decryptPassword
		// returns null then. A wrong length throws, and so does a null entered password.
		return p_enteredPassword.equals(decryptPassword(p_encryptedPassword));
	}
}
