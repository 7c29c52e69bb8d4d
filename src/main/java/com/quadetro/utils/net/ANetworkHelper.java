/*
 * Tells whether a hostname string names the local machine, ignoring case.
 */
package com.quadetro.utils.net;

public class ANetworkHelper
{
	public static final String LOCALHOST_IPADDR = "127.0.0.1";
	private static final String LOCALHOST_NAME = "localhost";
	
	public static boolean isLocalhost(String p_sHostname)
	{
		// A null hostname yields false.
		return ((LOCALHOST_NAME.equalsIgnoreCase(p_sHostname)) || (LOCALHOST_IPADDR.equalsIgnoreCase(p_sHostname)));
	}
}
