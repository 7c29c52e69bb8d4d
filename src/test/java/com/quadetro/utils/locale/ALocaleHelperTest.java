/*
 * Checks locale matching: getBestLocale picks an available Locale from language and country
 * strings or returns null, and findBestLocale returns the index of the closest entry in a given
 * array.
 */
package com.quadetro.utils.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

public class ALocaleHelperTest
{
   @Test
   public void picksTheBestAvailableLocale()
   {
      assertEquals(new Locale("de", "AT"), ALocaleHelper.getBestLocale("de", "AT"));
      // With no exact German-in-Luxembourg match only the language is asserted, so any German
      // locale satisfies it.
      assertEquals("de", ALocaleHelper.getBestLocale("de", "LU").getLanguage());
      assertNull(ALocaleHelper.getBestLocale("xx", "YY"));
   }

   @Test
   public void findBestLocalePrefersTheExactMatch()
   {
      Locale[] locales = { Locale.FRENCH, Locale.FRANCE, new Locale("fr", "FR", "x") };
      // An exact match including the variant wins; a different variant falls back to language and
      // country, a different country to language alone, and no language match, or an empty array,
      // gives -1.
      assertEquals(2, ALocaleHelper.findBestLocale(locales, new Locale("fr", "FR", "x")));
      assertEquals(1, ALocaleHelper.findBestLocale(locales, new Locale("fr", "FR", "y")));
      assertEquals(0, ALocaleHelper.findBestLocale(locales, Locale.CANADA_FRENCH));
      assertEquals(-1, ALocaleHelper.findBestLocale(locales, Locale.GERMAN));
      assertEquals(-1, ALocaleHelper.findBestLocale(new Locale[0], Locale.GERMAN));
   }
}
