package com.quadetro.utils.resource;

import java.net.URL;

/**
 * Internal interface to specify resource file URL provider
 */
interface IResourceURLProvider 
{
	/**
	 * Returns null when the file cannot be found so the caller skips it.
	 */
	public URL getURL(String sRessourceFile);
}
