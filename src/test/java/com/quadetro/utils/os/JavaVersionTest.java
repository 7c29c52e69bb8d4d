/*
 * Checks that JavaVersion recognizes a 1.6 runtime from java.runtime.version, setting the property
 * for the check and restoring the real value in finally.
 */
package com.quadetro.utils.os;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class JavaVersionTest
{
	@Test
	public void knowsJava16()
	{
		String version = System.getProperty("java.runtime.version");
		System.setProperty("java.runtime.version", "1.6.0_45-b06");
		try
		{
			assertSame(JavaVersion.JAVA_VERSION_16, JavaVersion.getJavaVersion());
		}
		finally
		{
			System.setProperty("java.runtime.version", version);
		}
	}
}
