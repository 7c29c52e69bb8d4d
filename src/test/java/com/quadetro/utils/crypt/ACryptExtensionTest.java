/*
 * Tests password-based text encryption: a round trip with the same password, a different result
 * with another password, many short texts in a row, and encrypting a file into a sibling file with
 * a .crypt suffix.
 */
package com.quadetro.utils.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ACryptExtensionTest {
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void decryptGivesTheTextBackOnlyWithThePassword() {
		ACryptExtension ext = new ACryptExtension("secret");
		// The second text is longer than 16 bytes, so more than one block is covered.
		for (String text : new String[] { "Hello World", "a longer text, more than one block of sixteen bytes" }) {
			String crypted = ext.crypt(text);
			assertFalse(crypted.contains(text));
			assertEquals(text, ext.decrypt(crypted));
			// A wrong password must not give the text back, and decrypt returns a value rather
			// than throwing.
			assertNotEquals(text, new ACryptExtension("other").decrypt(crypted));
		}
	}

	@Test
	public void cipherTextsWithLeadingSignBytesComeBack() {
		ACryptExtension ext = new ACryptExtension("secret");
		// A thousand different texts give cipher texts that start with many different byte values,
		// including ones with the high bit set.
		for (int i = 0; i < 1000; i++)
			assertEquals("text " + i, ext.decrypt(ext.crypt("text " + i)));
	}

	@Test
	public void cryptFileWritesTheCryptedText() throws Exception {
		File file = m_Folder.newFile("plain.txt");
		Files.write(file.toPath(), "line one\nline two".getBytes(StandardCharsets.UTF_8));
		new ACryptExtension("pw").cryptFile(file.getPath());
		// cryptFile writes its result to the same path plus .crypt, as UTF-8 text that decrypt
		// accepts, with line breaks intact.
		String crypted = new String(Files.readAllBytes(new File(file.getPath() + ".crypt").toPath()), StandardCharsets.UTF_8);
		assertEquals("line one\nline two", new ACryptExtension("pw").decrypt(crypted));
	}
}
