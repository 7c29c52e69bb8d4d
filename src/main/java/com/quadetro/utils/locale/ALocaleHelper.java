/*
 * Picks a locale from a candidate array for a requested locale, in three passes of decreasing
 * strictness. The first pass matches language, country and variant, the second language and
 * country, and the third language alone. Each pass returns the first index it finds, and -1 means
 * no match or no candidates. getBestLocale runs this over the converter's available locales.
 * getContainedLocale is a plain equals search.
 */
package com.quadetro.utils.locale;

import java.util.Locale;

public class ALocaleHelper 
{	
	/**
	 * For example, with candidates [de_AT, de_DE] and user locale de_CH, the first two passes fail
	 * and the third returns 0.
	 */
	public static int findBestLocale(Locale[] locales, Locale userLocale)
	{
	    if (locales == null || locales.length == 0)
	    {
	      return -1;
	    }
	    
	    for (int i = 0; i < locales.length; i++)
	    {
	      Locale locale = locales[i];
	      if ((locale.getLanguage().equals(userLocale.getLanguage())) && (locale.getCountry().equals(userLocale.getCountry())) && (locale.getVariant().equals(userLocale.getVariant())))
	      {
	        return i;
	      }
	    }
	    

	    for (int i = 0; i < locales.length; i++)
	    {
	      Locale locale = locales[i];
	      if ((locale.getLanguage().equals(userLocale.getLanguage())) && (locale.getCountry().equals(userLocale.getCountry())))
	      {
	        return i;
	      }
	    }
	    

	    for (int i = 0; i < locales.length; i++)
	    {
	      if (locales[i].getLanguage().equals(userLocale.getLanguage()))
	      {
	        return i;
	      }
	    }
	    
	    return -1;
	}
	  
	public static Locale getBestLocale(String strLanguage, String strCountry)
	{
		Locale[] locales = ALocaleConverter.getAvailableLocales();
		
		Locale userLocale = null;
		// Only when both arguments are null does the JVM default locale serve as the request.
		if ((strLanguage == null) && (strCountry == null))
		{
			userLocale = Locale.getDefault();
		}
		else
		{
			userLocale = new Locale(strLanguage, strCountry);
		}
		
		int nBest = findBestLocale(locales, userLocale);
		// The result is an index into the same array, so the bounds check only guards against -1.
		if ((-1 != nBest) && (nBest < locales.length))
		{
			return locales[nBest];	
		}
		return null;
	}
	    
	/**
	 * Uses Locale.equals and returns the array's own element, or null if none is equal.
	 */
	public static Locale getContainedLocale(Locale[] locales, Locale akt)
	{
	    for (Locale locale : locales)
	    {
	      if (locale.equals(akt))
	      {
	        return locale;
	      }
	    }
	    
	    return null;
	}
}
