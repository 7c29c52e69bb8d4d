/*
 * Builds resource bundles and caches them per name and locale, so repeated requests get the same
 * instance. One overload finds property files beside the provider class on the classpath, and the
 * other finds them under a given directory. Each keys the cache on the provider's class name and
 * file name, plus the directory for the second overload. Each returns null after logging when no
 * file loads. Both methods are synchronized on the class, which guards the shared map.
 */
package com.quadetro.utils.resource;

import com.quadetro.utils.IUtilsLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

public class AResourceBundleFactory 
{	
	private AResourceBundleFactory()
	{		
	}

	private static class AKey
	{
		private String m_ResourceName; 
		private Locale m_Locale;
		
		public AKey(String p_ResourceName, Locale p_Locale)
		{
			m_ResourceName = p_ResourceName;
			m_Locale = p_Locale;
		}
		
		@Override
		public boolean equals(Object o) 
		{
			if (this == o) return true;
			if ((o == null) || (getClass() != o.getClass())) return false;
	
			AKey key = (AKey) o;
	
			// Both fields must be non-null, because neither equals nor hashCode checks them.
			if (!m_Locale.equals(key.m_Locale))	return false;
			if (!m_ResourceName.equals(key.m_ResourceName))	return false;
	
			return true;
		}

		@Override
		public int hashCode() 
		{
			int result;
			result = m_ResourceName.hashCode();
			result = 29 * result + m_Locale.hashCode();
			return result;
		}		
	}
	
	private static HashMap<AKey, IResourceBundle> m_bundles = new HashMap<AKey, IResourceBundle>();

	public synchronized static IResourceBundle getBundle(Locale p_locale, final IResourceBundleProvider p_bundleDefinition)
	{
		AKey key = new AKey(p_bundleDefinition.getClass().getName()	+ "." + p_bundleDefinition.getFileName(), p_locale);
		
		IResourceBundle bundle = m_bundles.get(key);

		if (bundle != null)
			return bundle; 
		
		try 
		{
			bundle = new AResourceBundle(p_locale, p_bundleDefinition, new IResourceURLProvider() 
			{
				public URL getURL(String sPropertyFile) 
				{ 			
					// A name without a leading slash resolves within the provider class's package.
					return p_bundleDefinition.getClass().getResource(sPropertyFile);
				}
			});
			// Only successful loads are cached, so a missing bundle is looked up again on every
			// call.
			m_bundles.put(key, bundle);
			return bundle;
		} 
		catch (AResourceBundle.ABundleNotFoundException e) 
		{
			IUtilsLogger.Logger.severe(e, "Unable to find resourcebundle");
		}
		return null;
	}

	public synchronized static IResourceBundle getBundle(Locale p_locale, final IResourceBundleProvider p_bundleDefinition, final String p_absolutResourcePath)
	{
		AKey key = new AKey(p_bundleDefinition.getClass().getName()	+ "." + p_bundleDefinition.getFileName() + "." + p_absolutResourcePath, p_locale);
		
		IResourceBundle bundle = m_bundles.get(key);

		if (bundle != null)
			return bundle; 
		
		try 
		{
			bundle = new AResourceBundle(p_locale, p_bundleDefinition, new IResourceURLProvider() 
			{
				public URL getURL(String sPropertyFile)
				{ 			
					try 
					{
						// For directory /res and file standard.properties this yields
						// file:/res/standard.properties; a missing file fails when opened, and the
						// bundle skips it.
						return new URL("file", "", p_absolutResourcePath + File.separator + sPropertyFile);
					} 
					catch (MalformedURLException e) 
					{
						IUtilsLogger.Logger.severe(e, "Unable to create url");
					} 
					
					return null;
				}
			});
			m_bundles.put(key, bundle);
			return bundle;
		} 
		catch (AResourceBundle.ABundleNotFoundException e) 
		{
			IUtilsLogger.Logger.severe(e, "Unable to find resourcebundle");
		}
		return null;
	}
}
