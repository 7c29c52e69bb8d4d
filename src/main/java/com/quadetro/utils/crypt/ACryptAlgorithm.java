package com.quadetro.utils.crypt;

/** Simple encryption algorithm. Note that it is not robust against hacking attempts.
 */

public class ACryptAlgorithm {
	/** No instances
	 */
	private ACryptAlgorithm() {
	}
	
	/** Crypt to HexString
	 */
	static public String crypt(String p_Text, String p_Password) {
		/* Each text byte is xor-ed with the current password byte and with
		the first password byte multiplied by the password position.
		After each step the used password byte is advanced by adding the next
		password byte (the first one for the last position), and never left at zero.
		 */
		byte[] password = p_Password.getBytes();
		// Uses the platform default charset, as uncrypt does, so both ends must run with the same
		// one. An empty password fails on the first byte, and empty text gives "".
		byte[] text = p_Text.getBytes();

		int i_Password = 0;
		for (int i=0; i<text.length; i++) {
			text[i] = (byte) (text[i] ^ password[i_Password] ^ password[0]*i_Password);
			password[i_Password] += (i_Password < (password.length-1)) ? password[i_Password+1] : password[0];
			if (password[i_Password]==0) ++password[i_Password];
			if (++i_Password>=password.length) i_Password = 0;
		}

		return AByteArrayHelper.convertToHexString(text);
	}

	/** Simply decrypt to String
	 */
	static public String uncrypt(String p_Text, String p_Password) {
		byte[] text = AByteArrayHelper.convertHexStringToBytes(p_Text);
		byte[] password = p_Password.getBytes();
		int i_Password = 0;
		for (int i=0; i<text.length; i++) {
			// XOR is order-free, so applying the same two terms again undoes crypt.
			text[i] = (byte) (text[i] ^ password[0]*i_Password ^ password[i_Password]);
			// Must advance the password exactly as crypt does, or every byte after the first is
			// decrypted with the wrong password byte.
			password[i_Password] += (i_Password < (password.length-1)) ? password[i_Password+1] : password[0];
			if (password[i_Password]==0) ++password[i_Password];
			if (++i_Password>=password.length) i_Password = 0;
		}
		return new String(text);
	}
}
