/*
 * Checks that AResourceBundleFactory builds layered bundles from one base file name and a locale,
 * read from the class path or a folder, where locale and custom entries override base ones, and
 * that it returns null when the files are missing. assertLayers holds the expectations both
 * sources share.
 */
package com.quadetro.utils.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.junit.Test;

public class AResourceBundleFactoryTest
{
	/**
	 * The provider names only the base file; the factory finds the other layers from this name.
	 */
	private static final IResourceBundleProvider BASE = new IResourceBundleProvider()
	{
		public String getFileName()
		{
			return "base";
		}
	};

	private static void assertLayers(IResourceBundle bundle)
	{
		// Each key shows which layer wins: title from the German layer, save from a custom layer,
		// only.base from the base; keySet is the union over all layers.
		assertEquals("Titel", bundle.getString("title"));
		assertEquals("Custom save", bundle.getString("save"));
		assertEquals("from base", bundle.getString("only.base"));
		assertEquals(new HashSet<String>(Arrays.asList("title", "save", "save.MNE", "only.base", "greeting")), bundle.keySet());
	}

	@Test
	public void layersBundlesFromTheClassPath()
	{
		IResourceBundle bundle = AResourceBundleFactory.getBundle(Locale.GERMAN, BASE);
		assertLayers(bundle);
		// A repeated request for the same locale and provider returns the same instance.
		assertSame(bundle, AResourceBundleFactory.getBundle(Locale.GERMAN, BASE));
		assertEquals(Locale.GERMAN, bundle.getLocale());
		// For French the title is expected to come from the custom layer.
		assertEquals("Custom title", AResourceBundleFactory.getBundle(Locale.FRENCH, BASE).getString("title"));
		assertTrue(bundle.containsKey("save"));
		assertFalse(bundle.containsKey("missing"));
		assertFalse(bundle.containsKey(null));
		// A missing key yields "???" rather than null or an exception, and containsKey accepts
		// null and answers false.
		assertEquals("???", bundle.getString("missing"));
		// save has a save.MNE entry and yields 'S'; title has none and yields NO_MNEMONIC.
		assertEquals('S', bundle.getMnemonic("save"));
		assertEquals(IResourceBundle.NO_MNEMONIC, bundle.getMnemonic("title"));
		// The argument fills the greeting's placeholder while the literal 100% survives
		// formatting.
		assertEquals("Hello World, 100%", bundle.formatString("greeting", "World"));
	}

	@Test
	public void layersBundlesFromAFolder() throws Exception
	{
		// The folder is found from where base.properties sits on the class path, so both tests
		// read the same files.
		String folder = new File(getClass().getResource("base.properties").toURI()).getParent();
		assertLayers(AResourceBundleFactory.getBundle(Locale.GERMAN, BASE, folder));
	}

	@Test
	public void missingFilesGiveNoBundle()
	{
		// With no file of that name no bundle is built and null comes back.
		assertNull(AResourceBundleFactory.getBundle(Locale.GERMAN, new IResourceBundleProvider()
		{
			public String getFileName()
			{
				return "missing";
			}
		}));
	}
}
