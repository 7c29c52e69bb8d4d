/*
 * Checks ALocaleConverter's mapping between Java Locales, numeric locale ids and code pages, its
 * fallbacks for unknown input, its list of available locales with and without variants, and its
 * right-to-left and word-wrap flags.
 */
package com.quadetro.utils.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class ALocaleConverterTest
{
   @Test
   public void convertsBetweenIdsLocalesAndCodePages()
   {
      // Language and country together select the id here; the code page is looked up from the id.
      assertEquals(1031, ALocaleConverter.getLocaleId(Locale.GERMANY));
      assertEquals(Locale.GERMANY, ALocaleConverter.getLocale(1031));
      assertEquals(1252, ALocaleConverter.getCodePage(1031));
      assertEquals(1041, ALocaleConverter.getLocaleId(Locale.JAPAN));
      assertEquals(Locale.JAPAN, ALocaleConverter.getLocale(1041));
      assertEquals(932, ALocaleConverter.getCodePage(1041));
      // A bare language string is expected to give the same id as the German-in-Germany locale.
      assertEquals(1031, ALocaleConverter.getLocaleId("de"));
   }

   @Test
   public void unknownValuesGiveTheDefaults()
   {
      // Unknown input falls back consistently: id 1033 for an unknown locale or language,
      // Locale.US and code page 1252 for an unknown id.
      assertEquals(1033, ALocaleConverter.getLocaleId(new Locale("xx", "YY")));
      assertEquals(1033, ALocaleConverter.getLocaleId("xx"));
      assertEquals(Locale.US, ALocaleConverter.getLocale(4711));
      assertEquals(1252, ALocaleConverter.getCodePage(4711));
   }

   @Test
   public void numericVariantsAreLeftOut()
   {
      // The variant "1" gives this locale its own id, 3098, with code page 1251.
      Locale cyrillic = new Locale("sr", "CS", "1");
      assertEquals(3098, ALocaleConverter.getLocaleId(cyrillic));
      assertEquals(1251, ALocaleConverter.getCodePage(3098));
      assertTrue(Arrays.asList(ALocaleConverter.getAvailableLocales()).contains(cyrillic));
      // The variant-free list drops sr_CS_1 but keeps sr_CS, and its length is exactly one less,
      // so this is expected to be the only locale with a variant.
      List<Locale> withoutVariants = Arrays.asList(ALocaleConverter.getAvailableLocalesWithoutVariants());
      assertFalse(withoutVariants.contains(cyrillic));
      assertTrue(withoutVariants.contains(new Locale("sr", "CS")));
      assertEquals(ALocaleConverter.getAvailableLocales().length - 1, withoutVariants.size());
   }

   @Test
   public void rightToLeftAndWrapStyle()
   {
      // The id can be given directly, here in hex, or looked up from a Locale.
      assertTrue(ALocaleConverter.isRightToLeftLocale(0x040d));
      assertTrue(ALocaleConverter.isRightToLeftLocale(ALocaleConverter.getLocaleId(new Locale("ar", "EG"))));
      assertFalse(ALocaleConverter.isRightToLeftLocale(1033));
      // Word-style wrapping is expected off for Japanese and on for German.
      assertFalse(ALocaleConverter.getWrapStyleWord(Locale.JAPANESE));
      assertTrue(ALocaleConverter.getWrapStyleWord(Locale.GERMAN));
   }
}
