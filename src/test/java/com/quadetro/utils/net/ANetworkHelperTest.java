package com.quadetro.utils.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ANetworkHelperTest
{
	@Test
	public void recognizesLocalhost()
	{
		// The match ignores case and also accepts the loopback address. null is simply not
		// localhost.
		assertTrue(ANetworkHelper.isLocalhost("localhost"));
		assertTrue(ANetworkHelper.isLocalhost("LOCALHOST"));
		assertTrue(ANetworkHelper.isLocalhost("127.0.0.1"));
		assertFalse(ANetworkHelper.isLocalhost("example.org"));
		assertFalse(ANetworkHelper.isLocalhost(null));
	}
}
