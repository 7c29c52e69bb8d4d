package com.quadetro.utils.resource;

import com.quadetro.utils.Assertions;
import com.quadetro.utils.IUtilsLogger;
import com.quadetro.utils.text.ATextHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.Set;

/**
 * Additional Features:
 * <ul>
 *   <li>Mnemonics. In case of an existing mnemonic for a key there is the key with a
 *   <code>.MNE</code> suffix, which can be accessed by the method {@link #getMnemonic(String)}
 *   </li>
 *   <li>Formatted Access</li>
 * </ul>
 */
class AResourceBundle implements IResourceBundle 
{
	private HashMap<String, String> m_bundles;

	private Locale m_locale;

	/**
	 * Fails with ABundleNotFoundException when none of the eight candidate files yields any key;
	 * the locale is only set after that check.
	 */
	protected AResourceBundle(Locale p_locale, IResourceBundleProvider p_bundleProvider, final IResourceURLProvider p_bundleURLProvider) throws ABundleNotFoundException
	{
		m_bundles = new HashMap<String, String>();
		m_locale = null;

		/*
		 * in java id's for languages, countries and variants are ISO compliant
		 * hence the following fallback strategy.
		 */
		String[] names = new String[8];
		// The array runs from most specific (index 0) to least specific (index 7), and the loop
		// walks it in that order.
		names[7] = p_bundleProvider.getFileName(); // standard
		names[6] = p_bundleProvider.getFileName() + "_custom"; // standard_custom

		names[5] = names[7] + "_" + p_locale.getLanguage(); // standard_DE
		names[4] = names[6] + "_" + p_locale.getLanguage(); // standard_custom_DE

		names[3] = names[5] + "_" + p_locale.getCountry(); // standard_DE_DE
		names[2] = names[4] + "_" + p_locale.getCountry(); // standard_custom_DE_DE

		names[1] = names[3] + "_" + p_locale.getVariant(); // standard_DE_DE_trains
		names[0] = names[2] + "_" + p_locale.getVariant(); // standard_custom_DE_DE_trains

		// Because merging keeps the first value seen for a key, a custom file overrides its
		// standard twin and a more specific locale overrides a broader one.
		for (String name : names)
		{
			try
			{
				// A missing file gives a null URL and is skipped; read failures are swallowed so
				// the remaining candidates still load.
				URL url =  p_bundleURLProvider.getURL(name + ".properties");
				
				if (url != null)
				{
					InputStream	is = url.openStream();
					if (is != null)
					{
						try
						{
							PropertyResourceBundle bundle = new PropertyResourceBundle(is);

							mergeBundles(bundle, m_bundles);
						}
						finally
						{
							is.close();
						}
					}
				}
			}
			catch (IOException e)
			{
				// ignore this exception
			}
		}
		if (m_bundles.isEmpty())
		{
			throw new ABundleNotFoundException();
		}
		m_locale = p_locale;
	}

	/**
	 * Adds only keys not yet present, so earlier loaded files keep precedence over later ones.
	 */
	private void mergeBundles(PropertyResourceBundle p_bundleToMerge, HashMap<String, String> p_mergeInto)
	{
		Enumeration<String> keysEnum = p_bundleToMerge.getKeys();
		while (keysEnum.hasMoreElements())
		{
			String key = keysEnum.nextElement();
			
		    if (!p_mergeInto.containsKey(key))
		    {
		          p_mergeInto.put(key, p_bundleToMerge.getString(key));
		    }
		}
	}
	
	/**
	 * returns the locale of the bundel
	 * 
	 * @return locale of bundel
	 */
	public Locale getLocale()
	{
		return m_locale;
	}

	/**
	 * returns the strings of the resource bundle
	 * 
	 * @param p_key  the key of the string
	 * 
	 * @return the value of resource bundle to specified key 
	 */
	public String getString(String p_key)
	{
		return getString(p_key, false);
	}

	/**
	 * returns the key set of the resource bundle
	 * 
	 * @return the key set
	 */
	public Set<String> keySet()
	{
		return m_bundles.keySet();
	}

	/**
	 * returns the resource for the specified key
	 * 
	 * @param p_key
	 *          the key the resource corresponds to
	 * @param p_bWarnIfMissing
	 *          if true a warning is logged if the key was not found
	 * @return string in case of success, otherwise the default string
	 * @see AResourceBundle#DEFAULT_STRING_NOT_FOUND_STRING
	 */
	private String getString(String p_key, boolean p_bWarnIfMissing)
	{
		// A null key, like an unknown one, yields the not-found marker rather than throwing.
		if (p_key == null)
			return DEFAULT_STRING_NOT_FOUND_STRING;

		String val = m_bundles.get(p_key);
		if (val != null)
			return val;
		// Public callers pass false, so lookups of missing keys are never logged.
		if (p_bWarnIfMissing)
		{
			IUtilsLogger.Logger.warning("*** resource key " + p_key + " not found!!!");
		}
		return DEFAULT_STRING_NOT_FOUND_STRING;
	}

	/**
	 * checks if the bundle contains the given key
	 * 
	 * @param p_key
	 *          the key
	 * @return true if key is contained, otherwise false
	 */
	public boolean containsKey(String p_key)
	{
		return ((p_key != null) && (m_bundles.containsKey(p_key)));
	}

	/**
	 * returns the mnemonic for the specified key 
	 * 
	 * @param p_key the key to identify the mnemonic
	 * 
	 * @return if there is a mnemonic defined it returns definition, otherwise {@link #NO_MNEMONIC} 
	 */
	public char getMnemonic(String p_key)
	{
		try
		{
			// Mnemonics are stored under the key plus the ".MNE" suffix.
			String sMne = getString(p_key + ".MNE");

			// A stored value literally equal to the marker is also treated as no mnemonic.
			if (sMne.equals(DEFAULT_STRING_NOT_FOUND_STRING))
				return NO_MNEMONIC;

			Assertions.assertTrue(sMne.length() == 1);

			return sMne.charAt(0);
		}
		catch (Exception e)
		{ 
			/* ignore exception since mnemonic is optional */
		}
		return NO_MNEMONIC;
	}

	/**
	 * An unknown key formats the not-found marker itself.
	 */
	public String formatString(String p_key, String... p_params)
	{
		String s = getString(p_key);
		
			return ATextHelper.FormatString(s, p_params);
	}
	
	public static class ABundleNotFoundException extends Exception
	{
		ABundleNotFoundException(Exception e)
		{
			super(e);
		}

		ABundleNotFoundException()
		{
			super();
		}
	}
}
