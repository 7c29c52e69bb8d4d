/*
 * Loads LocaleInfo.xml once into a lazily created singleton. It builds a map from numeric locale
 * id to LocaleInfo, a map from a language+country+variant key to LocaleInfo, and an array of
 * Locale objects. The static methods all go through getInstance and convert between Locale,
 * numeric id and code page. When a lookup finds nothing they fall back to DEFAULT_LOCALID, 1252 or
 * Locale.US. The remaining static helpers (number test, right-to-left ids, wrap style) don't use
 * the loaded data.
 */
package com.quadetro.utils.locale;

import com.quadetro.utils.IUtilsLogger;
import com.quadetro.utils.container.ACollectionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ALocaleConverter
{
   /**
    * Filled in file order, so a repeated LocaleId keeps the last entry read.
    */
   private final HashMap<Integer,LocaleInfo> m_mapId2LocaleInfo = new HashMap<Integer,LocaleInfo>();
   public static final int DEFAULT_LOCALID = 1033;
   /**
    * Keys come from Locale getters, so stored keys and lookup keys get the same case normalization
    * that Locale applies.
    */
   private final HashMap<String,LocaleInfo> m_mapLocale2LocaleInfo = new HashMap<String,LocaleInfo>();
   private static ALocaleConverter m_Me = null;
   
   /**
    * getAvailableLocales returns this array as is, so every caller gets the same instance.
    */
   private Locale[] m_AvailableLocales;
   
   /**
    * Any parse error is logged and swallowed; m_AvailableLocales then stays null and the maps keep
    * whatever loaded before the error.
    */
   private ALocaleConverter()
   {
      try
      {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         DocumentBuilder builder = factory.newDocumentBuilder();
         
         // A relative resource name, resolved against this class's package.
         Document document = builder.parse(ALocaleConverter.class.getResourceAsStream("LocaleInfo.xml"));
         
         NodeList nodeList = document.getElementsByTagName("LocaleInfo");
         
         ArrayList<Locale> lstLocales = new ArrayList<Locale>(100);
         for (int i = 0; i < nodeList.getLength(); i++)
         {
            Node node = nodeList.item(i);
            NamedNodeMap nodes = node.getAttributes();
            LocaleInfo locInfo = new LocaleInfo();
            
            // Language, Country, LocaleId and Codepage are required; if one is missing,
            // getNamedItem returns null and the exception ends the whole loop. Variant is optional
            // and otherwise stays empty.
            locInfo.m_sLanguage = nodes.getNamedItem("Language").getNodeValue();
            locInfo.m_sCountry = nodes.getNamedItem("Country").getNodeValue();
            Node nodeVariant = nodes.getNamedItem("Variant");
            if (nodeVariant != null)
            {
               locInfo.m_sVariant = nodeVariant.getNodeValue();            
            }
            
            // A non-numeric LocaleId or Codepage throws NumberFormatException, which also stops
            // loading the remaining entries.
            locInfo.m_nLocaleId = Integer.parseInt(nodes.getNamedItem("LocaleId").getNodeValue());
            locInfo.m_shCodePage = Short.parseShort(nodes.getNamedItem("Codepage").getNodeValue());
            
            Locale locale = new Locale(locInfo.m_sLanguage,locInfo.m_sCountry,locInfo.m_sVariant);
            m_mapId2LocaleInfo.put(locInfo.m_nLocaleId,locInfo);
            m_mapLocale2LocaleInfo.put(createKey(locale.getLanguage(),locale.getCountry(),locale.getVariant()),locInfo);
            lstLocales.add(locale);
         }
         
         m_AvailableLocales = lstLocales.toArray(new Locale[lstLocales.size()]);
      }
      catch (Exception e)
      {
          IUtilsLogger.Logger.severe(e,"error in localconveter");
      }
   }
   
   /**
    * Only forces the XML load, so a load failure shows up in the log.
    */
   public static void main(String[] args)
   {
      getInstance();
   }
   
   /**
    * Creates the instance on first use; every static accessor depends on this.
    */
   public static ALocaleConverter getInstance()
   {
      if (m_Me == null)
      {
         m_Me = new ALocaleConverter();
      }
      
      return m_Me;
   }
   
   /**
    * A null locale or one with no matching entry both map to DEFAULT_LOCALID.
    */
   private int getLocaleId2Locale(Locale locale)
   {
      if (locale == null)
      {
         return DEFAULT_LOCALID;   
      }
      
      LocaleInfo locInfo = m_mapLocale2LocaleInfo.get(createKey(locale.getLanguage(),locale.getCountry(), locale.getVariant()));
      if (locInfo == null)
      {
         return DEFAULT_LOCALID;
      }
      return locInfo.m_nLocaleId;
   }
   
   private short getCodePage2LocaleId(int nLocaleId)
   {
      LocaleInfo locInfo = m_mapId2LocaleInfo.get(nLocaleId);
      // A code page of 0, the LocaleInfo default, is treated the same as an unknown id.
      if (locInfo == null || locInfo.m_shCodePage == 0)
      {
         return 1252;
      }
      
      return locInfo.m_shCodePage;
   }
   
   private Locale getLocale2LocaleId(int nLocaleId)
   {
      LocaleInfo locInfo = m_mapId2LocaleInfo.get(nLocaleId);
      if (locInfo == null)
      {
         return Locale.US;
      }
      // Builds a new Locale on each call from the stored strings.
      return new Locale(locInfo.m_sLanguage,locInfo.m_sCountry,locInfo.m_sVariant);
   }
   
   private static final class LocaleInfo
   {
      /**
       * Empty strings rather than nulls, so a missing Variant still gives a valid Locale
       * constructor argument.
       */
      LocaleInfo()
      {
         m_nLocaleId = 0;
         m_shCodePage = 0;
         m_sLanguage = "";
         m_sCountry = "";
         m_sVariant = "";
      }
      
      int m_nLocaleId;
      short m_shCodePage;
      String m_sLanguage;
      String m_sCountry;
      String m_sVariant;
   }
   
   /**
    * returns all locales read from LocaleInfo.xml
    */
   public static Locale[] getAvailableLocales()
   {
      return getInstance().m_AvailableLocales;
   }
   
   
   
   /**
    * returns all available locales except those whose variant is a number
    */
   public static Locale[] getAvailableLocalesWithoutVariants()
   {
      Locale[] avloc = getAvailableLocales();
      
      // The set drops duplicate locales but does not keep file order in the result.
      Set<Locale> setLocs = new HashSet<Locale>();
      ACollectionHelper.addAll(setLocs, avloc);
      
      Iterator<Locale> itLocs = setLocs.iterator();
      while(itLocs.hasNext())
      {
         Locale locale = itLocs.next();
         // A numeric variant is removed. For example, variant "2" is dropped, while "" counts as
         // not a number and is kept.
         if (!isNotAnNumber(locale.getVariant()))
         {
             itLocs.remove();
         }
      }
      
      return setLocs.toArray(new Locale[setLocs.size()]); 
   }
   
   
   public static int getLocaleId(Locale locale)
   {
      return getInstance().getLocaleId2Locale(locale);
   }
   
   public static int getLocaleId(String strLanguage)
   {
      Locale bestLocale = null;
      // Despite its name, country holds the lowercased language code. For input "de", a locale
      // whose country is "DE" wins over the others; otherwise the first "de" locale in file order
      // is kept.
      String country = strLanguage != null ? strLanguage.toLowerCase() : "";
      
      for (Locale locale : getAvailableLocales())
      {
         if (locale.getLanguage().equals(strLanguage))
         {
            if (bestLocale == null)
            {
               bestLocale = locale;
            }
            
            if (locale.getCountry().toLowerCase().equals(country))
            {
               bestLocale = locale;
               break;
            }
         }
      }
      
      if (bestLocale != null)
      {
         // Converts through the key map, so the id comes from the entry matching that locale.
         return getLocaleId(bestLocale);
      }
      
      return DEFAULT_LOCALID;
   }
   
   public static short getCodePage(int nlocaleId)
   {
      return getInstance().getCodePage2LocaleId(nlocaleId);
   }
   
   public static Locale getLocale(int nLocaleId)
   {
      return getInstance().getLocale2LocaleId(nLocaleId);
   }
   
   /**
    * checks whether a string could be parsed as a number
    * @param s String
    * @return boolean true if parsing been failed
    */
   public static boolean isNotAnNumber(String s)
   {
      // For example, "12" and "-3" return false because parseInt accepts a sign, while "abc" and
      // "" return true.
      if (s.length() > 0)
      {
         try
         {
             Integer.parseInt(s);
         }
         catch (Exception ex)
         {
            return true;
         }
      }
      else
      {
         return true;
      }
      return false;
   }
   
   /**
    * returns whether the language will be written right-to-left or not
    * @param locale the Windows locale id
    * @return true if the language is arabic or hebrew
    */
   public static boolean isRightToLeftLocale(int locale)
   {
      
      // The listed cases all fall through to return true; any other id returns false.
      switch (locale)
      {
         // arabic
         case 0x1401: // Arabic - Algeria
         case 0x0c01: // Arabic - Egypt
         case 0x0801: // Arabic - Iraq
         case 0x2c01: // Arabic - Jordan
         case 0x3401: // Arabic - Kuwait
         case 0x3001: // Arabic - Lebanon
         case 0x1001: // Arabic - Libya
         case 0x1801: // Arabic - Morocco
         case 0x2001: // Arabic - Oman
         case 0x4001: // Arabic - Qatar
         case 0x0401: // Arabic - Saudi Arabia
         case 0x2801: // Arabic - Syria
         case 0x1c01: // Arabic - Tunisia
         case 0x3801: // Arabic - U.A.E.
         case 0x2401: // Arabic - Yemen
         case 0x3c01: // Arabic - Bahrain

         // hebrew
         case 0x040d: // Hebrew
            return true;
         default:
            return false;
      }
   }
   
   /**
    * returns default wrapStyle for the given language
    * @param locale
    * @return false for Chinese, Korean and Japanese, true otherwise
    */
   public static boolean getWrapStyleWord(Locale locale)
   {
      boolean bRet = true;
      String sLanguage = locale.getLanguage();
      // Compared with the lowercase codes that Locale.getLanguage returns.
      if (sLanguage.equals("zh") || sLanguage.equals("ko") || sLanguage.equals("ja"))
      {
         bRet = false;
      }
      
      return bRet;
   }
   
   /** 
    * creates the lookup key for a locale
    * @param strLang
    * @param strCountry
    * @param strVariant
    * @return the concatenation of language, country and variant
    */
   private String createKey(String strLang, String strCountry, String strVariant)
   {
      // No separator is inserted; for example, "de", "DE", "" gives "deDE".
      StringBuffer strKey = new StringBuffer();
      strKey.append(strLang);
      strKey.append(strCountry);
      strKey.append(strVariant);
      return strKey.toString();
   }
}
