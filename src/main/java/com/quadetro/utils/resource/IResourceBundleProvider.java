/*
 * Supplies the base name of a bundle's property files.
 */
package com.quadetro.utils.resource;

public interface IResourceBundleProvider 
{
	public String getFileName();
}
