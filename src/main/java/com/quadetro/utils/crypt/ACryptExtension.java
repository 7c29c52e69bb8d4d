package com.quadetro.utils.crypt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * Encrypts text with a key built from the password bytes and carries the result as hexadecimal
 * text, and decrypts that same format back. Cipher bytes pass through BigInteger, so decrypt must
 * restore the leading bytes that the number form drops before it hands whole blocks to the key.
 * cryptFile reads a UTF-8 file, joins its lines with newlines, encrypts them and writes the hex to
 * a file named after it plus ".crypt".
 */
public class ACryptExtension {

	private ACryptKey m_Key;

	public ACryptExtension(String p_Password) {
		m_Key = new ACryptKey(p_Password.getBytes());
	}
	
	public String crypt(String p_Text) {
		try {
			//crypt String to binary
			byte[] b_TextData = p_Text.getBytes();
			byte[] b_CryptData = m_Key.encrypt (b_TextData, 0, b_TextData.length);
			//convert binary to hex
			BigInteger b = new BigInteger(b_CryptData);
			// The bytes are read as a signed two's-complement number, so a set top bit yields hex
			// starting with "-", and leading zero bytes vanish.
			return b.toString(16);
		} catch (Exception e) {
			// Any failure, including one from the key, yields null instead of an exception.
			return null;
		}
	}

	public String decrypt(String p_Text) {
		try {
			//convert hex to binary
			BigInteger b = new BigInteger(p_Text, 16);
			//uncrypt binary to string
			byte[] b_CryptData = b.toByteArray();
			//put back the leading sign bytes that BigInteger drops, up to whole cipher blocks
			int missing = (ACryptKey.BLOCK_SIZE - b_CryptData.length % ACryptKey.BLOCK_SIZE) % ACryptKey.BLOCK_SIZE;
			byte[] b_Blocks = new byte[missing + b_CryptData.length];
			// Negative numbers lost 0xFF lead bytes and positive ones 0x00, so the fill byte
			// follows the sign.
			Arrays.fill(b_Blocks, 0, missing, b.signum() < 0 ? (byte) -1 : 0);
			System.arraycopy(b_CryptData, 0, b_Blocks, missing, b_CryptData.length);
			// Trimming strips whitespace at both ends, so the final newline that cryptFile appends
			// does not come back.
			return new String(m_Key.decrypt(b_Blocks, 0, b_Blocks.length)).trim();
		} catch (Exception e) {
			return null;
		}
	}

	public void cryptFile(String p_FileName) throws IOException{
		//read Text
		BufferedReader  myReader = new BufferedReader (new InputStreamReader  (new FileInputStream (p_FileName),"UTF-8" ));
		StringBuffer myBuff = new StringBuffer ();
		String zeile = null;
		try {
			while ((zeile = myReader.readLine()) != null){
				// Every line, the last one too, is followed by '\n', so Windows line ends become
				// single newlines before encryption.
				myBuff.append(zeile).append('\n');
			}
		} finally {
			myReader.close();
		}

		//crypt Text
		String cryptStr = crypt(myBuff.toString());

		//write File
		String fileName = p_FileName + ".crypt";
		// An existing ".crypt" file is overwritten; FileWriter uses the platform default charset,
		// which is enough for the ASCII hex text.
		BufferedWriter  myOut    = new BufferedWriter(new FileWriter(fileName));
		try {
			myOut.write(cryptStr);
			myOut.flush();
		} finally {
			myOut.close();
		}
	}
}
