/*
 * Tests the text cipher and the hex helpers. Crypted text is lowercase hex with as many bytes as
 * the plain text, and it comes back only with the same key.
 */
package com.quadetro.utils.crypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ACryptAlgorithmTest {
	@Test
	public void uncryptGivesTheTextBack() {
		for (String text : new String[] { "Hello World", "another text with 1234567890" }) {
			String crypted = ACryptAlgorithm.crypt(text, "key");
			assertTrue(crypted.matches("[0-9a-f]+"));
			// There are two hex digits per character, so an 11-character text gives 22 digits, and
			// they must differ from the plain hex of the text.
			assertEquals(2 * text.length(), crypted.length());
			assertNotEquals(AByteArrayHelper.convertToHexString(text.getBytes()), crypted);
			assertEquals(text, ACryptAlgorithm.uncrypt(crypted, "key"));
		}
		assertNotEquals("Hello World", ACryptAlgorithm.uncrypt(ACryptAlgorithm.crypt("Hello World", "key"), "kex"));
	}

	@Test
	public void convertsHex() {
		byte[] bytes = { 0, 15, -1, 127, -128 };
		assertEquals("000fff7f80", AByteArrayHelper.convertToHexString(bytes));
		// Parsing accepts upper and lower case, and bytes print as two digits: -1 as ff, -128 as
		// 80.
		assertArrayEquals(bytes, AByteArrayHelper.convertHexStringToBytes("000FFF7f80"));
		// An odd number of digits is rejected.
		assertThrows(IllegalArgumentException.class, () -> AByteArrayHelper.convertHexStringToBytes("abc"));
	}
}
