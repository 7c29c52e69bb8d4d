/*
 * Tests storing passwords in a reversible form and checking them, using a password with a
 * non-ASCII character.
 */
package com.quadetro.utils.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class APasswordHelperTest {
	@Test
	public void storesAndChecksPasswords() {
		String stored = APasswordHelper.encryptPassword("s\u00e9cret");
		// The stored form of this password is 32 characters long.
		assertEquals(32, stored.length());
		assertNotEquals(stored, APasswordHelper.encryptPassword("secret"));
		assertEquals("s\u00e9cret", APasswordHelper.decryptPassword(stored));
		assertTrue(APasswordHelper.isPasswordValid("s\u00e9cret", stored));
		assertFalse(APasswordHelper.isPasswordValid("secret", stored));
		// A stored form this short is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> APasswordHelper.decryptPassword("abcd"));
	}
}
