/*
 * Detects the running Java release once, when the class loads, from the java.runtime.version
 * property. It exposes the result as one of three shared instances, which are compared by
 * identity.
 */
package com.quadetro.utils.os;

import com.quadetro.utils.Assertions;

public class JavaVersion
{
	public static final JavaVersion JAVA_VERSION_UNKNOWN = new JavaVersion();
	public static final JavaVersion JAVA_VERSION_15 = new JavaVersion();
	public static final JavaVersion JAVA_VERSION_16 = new JavaVersion(); 
	private static JavaVersion JAVA_VERSION;
		
	static 
	{
		String sJavaVersion = System.getProperty("java.runtime.version");
		
		// This is a prefix match, so a value such as "1.6.0_45-b06" selects JAVA_VERSION_16.
		if (sJavaVersion.startsWith("1.5"))
			JAVA_VERSION = JAVA_VERSION_15;
		else
		{
			if (sJavaVersion.startsWith("1.6"))
				JAVA_VERSION = JAVA_VERSION_16;
			else
			{
				JAVA_VERSION = JAVA_VERSION_UNKNOWN;
				Assertions.assertArgument(false, "Unknown Java version");
			}
		}
	}
	
	private JavaVersion()
	{
	}
	
	public static JavaVersion getJavaVersion()
	{
		return JAVA_VERSION;
	}
}
