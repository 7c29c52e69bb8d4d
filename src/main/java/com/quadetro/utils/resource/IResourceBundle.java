package com.quadetro.utils.resource;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * Wrapper for ResourceBundle.
 * Use this interface for your own definition of I18 bundles
 */
public interface IResourceBundle 
{
	/**
	 * Returned by getString and formatString for a null or unknown key instead of throwing.
	 */
	public static final String	DEFAULT_STRING_NOT_FOUND_STRING	= "???";
	/**
	 * The null character marks the absence of a mnemonic.
	 */
	public static final char 		NO_MNEMONIC												= '\00';

	/**
	 * returns the strings of the resource bundle
	 * 
	 * @param p_key the key of the requested pattern 
	 * 
	 * @return the pattern of specified  resource bundle
	 */
	public String getString(String p_key) throws MissingResourceException;

	
	/**
	 * returns the mnemonic for the specified key 
	 * 
	 * @param p_key the key (without the .MNE ending) of the requested pattern 
	 * 
	 * @return if there is a mnemonic defined it returns definition, otherwise {@link #NO_MNEMONIC} 
	 */
	public char getMnemonic(String p_key) throws MissingResourceException;

	
	/**
	 * returns the locale of the bundle
	 * 
	 * @return locale of bundel
	 */
	public Locale getLocale();

	/**
	 * returns the keys of the resource bundle
	 * 
	 * @return the key set
	 */
	public Set<String> keySet();

	/**
	 * checks if the bundle contains the given key
	 * 
	 * @param p_key
	 *          the key
	 * @return true if key is contained, otherwise false
	 */
	public boolean containsKey(String p_key);
	
	/**
	 * <p>This methods returns the message pattern that corresponds to <b>p_key</b>,
	 * formatted with the given parameters.<p>
	 * 
	 * @param p_key the key of the requested message pattern
	 * @param p_params the parameters to format the requested resource
	 * @return  the formated message which corresponds to the key <b>p_key</b>
	 * @see IResourceBundle#getString(String)
	 */
	public String formatString(String p_key, String... p_params);	
	
}
