package com.quadetro.utils.crypt;

import com.quadetro.utils.Assertions;

/**
 * Conversion between byte arrays and hex strings.
 */
public class AByteArrayHelper {
	/**
	 * Takes a byte array and converts it to HexString
	 *
	 * @param p_Bytes - array which must be converted
	 * @return String with hex representation of byte array
	 */
	static public String convertToHexString(byte[] p_Bytes) {
		StringBuffer result = new StringBuffer(p_Bytes.length);
		for (byte myByte : p_Bytes) {
			// Writes the high nibble first in lowercase, so the byte 0xAB gives "ab". The mask
			// undoes sign extension of negative bytes.
			result.append (Character.forDigit ((myByte >> 4) & 0xF, 16));
			result.append (Character.forDigit (myByte & 0xF, 16));
		}
		return result.toString();
	}

	/**
	 * Takes a String with hex representation and converts it to regular byte array
	 *
	 * @param p_HexString - String with hex representation of byte[]
	 * @return converted string result
	 */
	static public byte[] convertHexStringToBytes(String p_HexString) {
		// Two hex characters make one byte, so "0aff" gives {0x0A, (byte) 0xFF}.
		Assertions.assertArgument(p_HexString.length() % 2 == 0, "p_HexString.length must be even");
		byte[] result = new byte[p_HexString.length() / 2];
		for (int k= 0, i=0; i<p_HexString.length();i+=2,k++) {
			result[k] = (byte) (Character.digit(p_HexString.charAt(i), 16) << 4);
			result[k] |= (byte) Character.digit(p_HexString.charAt(i+1), 16);
		}
		return result;
	}
}
