/*
 * Static text utilities: wildcard conversion and matching, line-break normalization and splitting,
 * word wrapping by measured font width, locale-aware comparison, placeholder formatting and
 * padding. Wrapping runs splitIntoTokens to get word and delimiter lists. fitIntoLine and the
 * private splitString then break words that are too wide, measuring each candidate through
 * getStringWidth, getBoundsDouble and one fixed FontRenderContext. Comparison shares two pieces of
 * static state: the standard locale used when none is given, and a rule-based collator that is
 * cached on first use and handed to later callers.
 */
package com.quadetro.utils.text;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Dimension2D;
import java.text.Bidi;
import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class ATextHelper {
  /**
   * Maps '*' to ".*" and '?' to ".", and escapes regex metacharacters from the listed set, so
   * "a*.txt" yields "a.*\.txt". A null wildcard yields null.
   */
  public static String wildcardToRegex(final String wildcard) {
    if (wildcard == null) {
      return null;
    }

    if (wildcard.length() == 0) {
      return ".*"; // empty pattern matches everything
    }

    final StringBuilder sb = new StringBuilder();
    for (final char ch : wildcard.toCharArray()) {
      if (ch == '*') {
        sb.append(".*");
      } else if (ch == '?') {
        sb.append(".");
      } else if ("+()^$.{}[]|".indexOf(ch) != -1) {
        sb.append('\\').append(ch);
      } else {
        sb.append(ch);
      }
    }

    return sb.toString();
  }

  /**
   * Removes cr/lf and tabs and glues words that were hyphenated at a line break.
   * @param text the input, may be null
   * @return the text as a single line
   */
  public static String removeCrLf(final String text) {
    if (text == null) {
      return text;
    }

    char c;
    // Each input char yields at most one output char, so an array of input length always suffices.
    final char[] ostring = new char[text.length()];
    int o = 0;
    final int len = text.length();
    
    scanning: for (int i = 0; i < len; i++) {
      c = text.charAt(i);
      switch (c) {
      case '\r':
        // CR is dropped
        continue scanning;

      case '\n':
      case '\t':
        ostring[o++] = CH_SPACE;
        continue scanning;

      // A hyphen right before LF or CR LF marks a word broken at a line end: "pro-\nblem" becomes
      // "problem", while "A-\nB" keeps the hyphen as "A-B" because B is not lowercase. A hyphen
      // before a line break that ends the text is dropped, and in all these cases the line break
      // yields no space.
      case '-':
        // check for <lf> or <cr><lf> or just <minus>
        {
          int ix= i+1;

          if( ix < len && ( text.charAt( ix) == '\r'))
            ix++; // skip CR after "-"

          if( ix < len && text.charAt( ix) == '\n') {

            if( ++ix < len && ! Character.isLowerCase( text.charAt( ix))) {
              // no lowercase letter after the line break, so this is no
              // hyphenated word: keep the hyphen
              ostring[ o++] = '-';
            }
            // The loop's i++ then lands on the character after the LF, so the CR and LF are
            // consumed here and never reach the cases above.
            i= ix - 1;
            continue scanning;
          }
        }
      // fall through to default
      default:
        ostring[o++] = text.charAt(i);
      }
    }
    return o == 0 ? "" : new String(ostring, 0, o);
  }

  /**
   * Drops every CR and writes every LF as CR LF, so "a\nb" and "a\r\nb" both become "a\r\nb", and
   * a lone CR simply disappears. The input must not be null.
   */
  public static String canonicalizeNewlines( String in) {
    int    len = in.length();
    char[] out = new char[ len*2]; // at maximum, every character can double the output size
    int    o   = 0;
    
    scanning:
      for( int i=0; i < len; i++) {
        char c = in.charAt( i);
        switch( c) {
          case '\r':
            continue scanning;
            
          case '\n':
            out[ o++]= '\r';
            out[ o++]= '\n';
            continue scanning;
            
          default:
            out[o++] = c;
        }
      }
      return new String( out, 0, o);
  }
  
  /**
   * Words are appended until the running length reaches 80, then the line is emitted followed by
   * "\n". The count covers word lengths only, not the joining spaces, and is checked before a word
   * is added, so a line can pass 80. Runs of spaces collapse to one, and a word containing "\n"
   * restarts the count.
   */
  public static String insertCrLf(final String text) {
    if (text.equals("")) {
      return text;
    }
    final StringBuffer output = new StringBuffer();
    StringBuffer line = new StringBuffer();
    final StringTokenizer st = new StringTokenizer(text, " ");

    if (st.hasMoreTokens()) {
      line.append(st.nextToken());
    }

    String oneword;
    int linelen = line.length();
    while (st.hasMoreTokens()) {
      if (linelen < 80) {
        oneword = st.nextToken();
        line = line.append(" ").append(oneword);
        if (oneword.contains("\n")) {
          linelen = 0;
        } else {
          linelen += oneword.length();
        }

      } else {
        output.append(line).append("\n");
        line = new StringBuffer(st.nextToken());
        // For a word that starts a new line and contains a newline, only the characters after its
        // first newline count toward the length.
        final int pos = line.indexOf("\n");
        if (pos != -1) {
          linelen = line.length() - pos - 1;
        } else {
          linelen = line.length();
        }
      }
    }
    output.append(line);
    return output.toString();
  }

  /**
   * "%%" gives a literal percent, and "%" followed by one digit d inserts args[d-1], so "%1 of %2"
   * with {"3","5"} gives "3 of 5". Only one digit is read. A digit beyond args inserts nothing,
   * and a trailing lone "%" is dropped. A non-digit after "%" makes parseInt throw
   * NumberFormatException.
   */
  public static String FormatString(final String format, final String args[]) {
    final StringBuffer outbuf = new StringBuffer();

    for (int i = 0; i < format.length(); i++) {
      final char c = format.charAt(i);

      if (c != '%') // not %
      {
        outbuf.append(c);
      } else // % sign found
      {
        i++;
        if (i < format.length()) {
          if (format.charAt(i) == '%') {
            outbuf.append('%');
          } else {
            final int x = Integer.parseInt(format.substring(i, i + 1)) - 1;
            if (x < args.length) {
              outbuf.append(args[x]);
            }
          }
        }
      }
    }

    return outbuf.toString();
  }

  /**
   * Null or empty arrays yield "". Otherwise ", " with {"a","b"} yields "a, b", and a null element
   * is appended as "null".
   */
  public static String joinStringArray(String delim, String[] array) {
    if (null == array || 0 == array.length) {
      return "";
    }
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < array.length; i++) {
      if (i != 0) {
        sb.append(delim); // don't prepend the delimiters
      }
      sb.append(array[i]);
    }
    return sb.toString();
  }

  public static String FormatString(final String format, final String arg0, final String arg1) {
    return FormatString(format, new String[] { arg0, arg1 });
  }

  public static String FormatString(final String format, final String arg0) {
    return FormatString(format, new String[] { arg0 });
  }

  public static String removechar(final String in, final char remove) {
    final StringBuffer buf = new StringBuffer();

    for (int i = 0; i < in.length(); i++) {
      final char ch = in.charAt(i);
      if (ch != remove) {
        buf.append(ch);
      }
    }
    return buf.toString();
  }

  public static Dimension getBounds(final String s, final Font font) {
    final String[] ss = { s };
    return getBounds(ss, font);
  }

  public static double getStringWidth(final String text, final Font font) {
    return ATextHelper.getBoundsDouble(new String[] { text }, font).getWidth();
  }

  public static double getStringHeight(final String text, final Font font) {
    return ATextHelper.getBoundsDouble(new String[] { text }, font).getHeight();

  }

  /**
   * Objects equal by equals compare as 0 without the collator. Otherwise their toString values are
   * ordered by getCollator, so case alone does not change the order. s1 must not be null.
   */
  public static int compareStrings(final Object s1, final Object s2, final Locale l) {
    if (s1.equals(s2)) {
      return 0;
    } else {
      return getCollator(l).compare(s1.toString(), s2.toString());
    }
  }

  public static int compareStrings(final Object s1, final Object s2) {
    return compareStrings(s1, s2, null);
  }

  /**
   * Only affects collators not yet cached; a collator already stored in g_cachedCollator is not
   * rebuilt.
   */
  public static void setStandardLocale(final Locale l) {
    g_stdLocale = l;
  }

  /**
   * Each call returns a new raw Comparator ordering objects through compareStrings under the
   * standard locale.
   */
  public static Comparator getStringComparator() {

    return new Comparator() {
      @Override
      public int compare(final Object s1, final Object s2) {
        return compareStrings(s1, s2);
      }
    };

  }

  private static RuleBasedCollator g_cachedCollator = null;

  /**
   * Takes the platform collator for the locale, or for the standard locale when it is null. If
   * that collator is rule based, the cached one is returned instead. The cache is built on first
   * use from the collator's rules, with their first character replaced by "<", and reused by later
   * rule-based calls whatever locale they pass. A parse failure falls back to a fresh platform
   * collator. Secondary strength is set on the instance returned, which is the shared one when
   * cached.
   */
  public static Collator getCollator(final Locale l) {
    Collator r;
    final Locale l1 = (l == null) ? g_stdLocale : l;
    r = Collator.getInstance(l1);

    if (r instanceof RuleBasedCollator) {
      final RuleBasedCollator rbc = (RuleBasedCollator) r;
      try {
        if (g_cachedCollator == null) {
          String collRules = rbc.getRules();

          // remove the first character of the rules
          collRules = collRules.substring(1);
          // and start using a <
          collRules = "<" + collRules;

          g_cachedCollator = new RuleBasedCollator(collRules);
        }
        r = g_cachedCollator;
      } catch (final ParseException e) {
        r = Collator.getInstance(l1);
      }
    }
    // Case differences are ignored, accents still count.
    r.setStrength(Collator.SECONDARY); // ignore case
    return r;
  }

  public static Collator getCollator() {
    return getCollator(null);
  }

  private static Locale g_stdLocale = Locale.getDefault();

  /**
   * Case-insensitive mode lowercases both strings first; this overload always ignores spaces.
   */
  public static boolean matches(final String toCompare, final String pattern, final boolean ciCompare, final boolean allowWildcards) {
    if (ciCompare) {
      return matches(toCompare.toLowerCase(), 0, pattern.toLowerCase(), 0, allowWildcards, true);
    } else {
      return matches(toCompare, 0, pattern, 0, allowWildcards, true);
    }
  }
  public static boolean matches(final String toCompare, final String pattern, final boolean ciCompare, final boolean allowWildcards, final boolean ignoreSpaces) {
    if (ciCompare) {
      return matches(toCompare.toLowerCase(), 0, pattern.toLowerCase(), 0, allowWildcards, ignoreSpaces);
    } else {
      return matches(toCompare, 0, pattern, 0, allowWildcards, ignoreSpaces);
    }
  }
  

  /**
   * Wildcards are read from toCompare, while pattern is matched literally. A '*' first tries to
   * consume one pattern character by recursing with s + 1 while the '*' stays current; failing
   * that, it matches nothing and f moves on. A '?' consumes one character on each side. With
   * ignoreSpaces, characters accepted by isSpaceChar, hyphens included, are skipped on both sides.
   * Example: "a*" against "abc" recurses until the pattern is used up and then succeeds through
   * the trailing '*' check.
   */
  private static boolean matches(final String toCompare, final int firstpos, final String pattern, final int secondpos, final boolean allowWildcards, final boolean ignoreSpaces) {
    int f = firstpos;
    int s = secondpos;
    while (f < toCompare.length() && s < pattern.length()) {
      final char firstchar = toCompare.charAt(f);
      if (ignoreSpaces && (isSpaceChar(firstchar))) {
        f++;
        continue;
      }

      if (ignoreSpaces && (isSpaceChar(pattern.charAt(s)))) {
        s++;
        continue;
      }
      if (allowWildcards && (firstchar == '*')) {
        if (matches(toCompare, f, pattern, s + 1, allowWildcards, ignoreSpaces)) {
          return true;
        }
        f++;
      } else if (allowWildcards && (firstchar == '?')) {
        f++;
        s++;
      } else if (firstchar == pattern.charAt(s)) {
        f++;
        s++;
      } else {
        return false;
      }
    }
    while (ignoreSpaces && s < pattern.length() && isSpaceChar(pattern.charAt(s))){
      s++; // for handling "abc *" ->is also a match
    }
    while (ignoreSpaces && f < toCompare.length() && isSpaceChar(toCompare.charAt(f))){
      f++;
    }
    // A single '*' left at the end of toCompare matches whatever remains of the pattern, including
    // nothing.
    if (allowWildcards && f == toCompare.length() - 1 && toCompare.charAt(f) == '*') {
      return true;
    }
    return (f == toCompare.length()) && (s == pattern.length());
  }

  /**
   * Removes everything isSpaceChar accepts, hyphens too, so "a-b c" becomes "abc".
   */
  public static String stripDelimiters(final String s) {
    final StringBuffer sb = new StringBuffer(s.length());
    for (int k = 0; k < s.length(); k++) {
      if (!isSpaceChar(s.charAt(k))) {
        sb.append(s.charAt(k));
      }
    }
    return sb.toString();
  }

  /**
   * Accepts space, hyphen and the control characters from tab up to the octal escape '\017' (code
   * 15). That range includes LF, form feed and CR.
   */
  private static boolean isSpaceChar(final char s) {
    if ((s == ' ') || (s == '-')) {
      return true;
    }
    if (('\t' <= s) && (s <= '\017')) {
      return true;
    }
    return false;
  }

  /**
   * Word-wraps the input so that every line fits into the given width.
   * Lines are broken between words and after hyphens; words that are too
   * wide on their own are split character-wise.
   * @param input      the text to wrap
   * @param size       the maximum width of an output line
   * @param font       the font used to measure the text
   * @param accumulate receives the resulting lines
   */

  public static void splitString(final String input, final int size, final Font font, final List<String> accumulate) {
    if (input.length() == 0) {
      return;
    }

    final ArrayList<String> words = new ArrayList<>();
    final ArrayList<String> delims = new ArrayList<>();

    // Words end at whitespace or just after a hyphen, so "well-known fact" gives words "well-",
    // "known", "fact" with delimiters "", " ". Word k is joined to the line by delimiter k-1,
    // which lets a hyphenated word break after its hyphen.
    splitIntoTokens(input, words, delims);
    if (words.size() == 0) {
      return;
    }

    String curline = words.get(0);
    curline = fitIntoLine(curline, accumulate, font, size);
    // Null means a single character is wider than size. Wrapping stops there, and lines already
    // added stay in accumulate.
    if (curline == null) {
      return;
    }

    for (int k = 1; k < words.size(); k++) {
      final String word = words.get(k);
      final String delim = delims.get(k - 1);

      final String suggestion = curline + delim + word;
      // The delimiter keeps its original whitespace while the next word fits; at a line break it
      // is dropped.
      if (getStringWidth(suggestion, font) <= size) {
        curline = suggestion;

      } else { // new row
        accumulate.add(curline);
        curline = fitIntoLine(word, accumulate, font, size);
        if (curline == null) {
          return;
        }
      }
    }
    // The loop only adds a line when it starts the next one, so the last line is added here.
    accumulate.add(curline);
  }

  /**
   * Each full-width prefix of the word goes to accumulate, and the rest is retried until it fits;
   * that remainder is returned as the start of the current line. If the width allows three
   * characters, "abcdefg" adds "abc" and "def" and returns "g".
   */
  private static String fitIntoLine(String in, final List<String> accumulate, final Font font, final int size) {
    if (getStringWidth(in, font) <= size) {
      return in;
    }
    final int pos = splitString(in, font, size);
    if (pos < 0) {
      return null;
    }
    accumulate.add(in.substring(0, pos + 1));
    in = in.substring(pos + 1);
    return fitIntoLine(in, accumulate, font, size);
  }

  /**
   * Returns the index of the last character whose prefix still fits, or -1 when even the first
   * character is too wide. The prefix grows one character at a time, so a word of n characters
   * costs up to n measurements.
   */
  private static int splitString(final String in, final Font font, final int size) {

    String line = "";
    for (int pos = 0; pos < in.length(); pos++) {
      final String nextline = line + in.charAt(pos);
      if (getStringWidth(nextline, font) > size) {
        return pos - 1;
      } else {
        line = nextline;
      }
    }
    return in.length();
  }

  /**
   * Replaces every occurrence of replacethis by withthis.
   */
  public static String replace(final String in, final String replacethis, final String withthis) {
    final StringBuffer buf = new StringBuffer(in.length());
    int pos = 0;
    // Each pass copies the text from the end of the last match up to the next match, then writes
    // withthis, so "a.b.c" with "." replaced by "-" gives "a-b-c". Ending on a match leaves pos at
    // in.length(), which stops the loop with nothing left to copy.
    while ((pos < in.length()) && (pos != -1)) {
      final int last = pos;
      pos = in.indexOf(replacethis, pos);
      if (pos == -1) {
        buf.append(in.substring(last, in.length()));
      } else {
        buf.append(in.substring(last, pos));
        pos = pos + replacethis.length();
        buf.append(withthis);
      }
    }
    return buf.toString();
  }

  /**
   * Fills words and delims in step, one delimiter per word. Leading whitespace is skipped, and the
   * whitespace after each word becomes its delimiter, which may be "". One buffer of input length
   * serves both, since neither part can be longer than the input.
   */
  private static void splitIntoTokens(final String input, final List<String> words, final List<String> delims) {
    final char[] buffer = new char[input.length()];
    int zpos = 0;
    while (zpos < input.length()) {
      while ((zpos < input.length()) && (Character.isWhitespace(input.charAt(zpos)))) {
        zpos++;
      }
      int llen = 0;
      while ((zpos < input.length()) && !Character.isWhitespace(input.charAt(zpos))) {
        buffer[llen++] = input.charAt(zpos++);
        if (input.charAt(zpos - 1) == '-') {
          break;
        }
      }
      words.add(new String(buffer, 0, llen));

      llen = 0;
      while ((zpos < input.length()) && (Character.isWhitespace(input.charAt(zpos)))) {
        buffer[llen++] = input.charAt(zpos++);
      }
      delims.add(new String(buffer, 0, llen));
    }
  }

  /**
   * Drops CR and LF; splitIntoLines passes slices that contain no LF, so only a CR can be removed
   * there.
   */
  private static String removeReturn(final String in) {
    final char[] ca = new char[in.length()];
    int j = 0;
    final int len = in.length();
    for (int i = 0; i < len; i++) {
      final char c = in.charAt(i);
      if (c != '\r' && c != '\n') {
        ca[j++] = c;
      }
    }

    return j == 0 ? "" : new String(ca, 0, j);
  }

  private static final String[] NO_STRINGS = new String[0];

  /**
   * Splits the input at line feeds; carriage returns are removed from the lines.
   * Returns an empty array for null.
   */
  public static String[] splitIntoLines( final String in) {
    if( in == null)
      return NO_STRINGS;
    
    final List<String>  vec= new ArrayList<String>();
    int pos= 0;
    
    while( true) {
      // Each LF ends a line, so "a\r\nb\n" yields {"a","b",""}: a trailing LF adds a final empty
      // line, and "" yields {""}.
      int nextpos= in.indexOf( '\n', pos);
      if( nextpos == -1) {
        vec.add( removeReturn( in.substring( pos)));
        break;
      }
      if( nextpos > pos)  // nextpos == pos yields an empty line
        vec.add( removeReturn( in.substring( pos, nextpos))); 
      else
        vec.add( "");
      pos= nextpos+1;
    }

    String out[]= new String[vec.size()];
    vec.toArray( out);
    return out;
  }

  /**
   * Splits at every delim without trimming, so "a,,b" at ',' yields {"a","","b"} and "a," yields
   * {"a",""}. The input must not be null.
   */
  public static String[] splitByChar( String in, char delim) {
    final List<String>  vec= new ArrayList<String>();
    int pos= 0;
    
    while( true) {
      int nextpos= in.indexOf( delim, pos);
      if( nextpos == -1) {
        vec.add( in.substring( pos));
        break;
      }
      if( nextpos > pos)  // nextpos == pos yields an empty part
        vec.add( in.substring( pos, nextpos)); 
      else
        vec.add( "");

      pos= nextpos+1;
    }

    String out[]= new String[vec.size()];
    vec.toArray( out);
    return out;
  }

  /**
   * Does dirty conversion to java.awt.Dimension
   */
  public static Dimension getBounds(final String[] ss, final Font font) {
    final Dimension2D bounds = getBoundsDouble(ss, font);
    // Width and height are rounded to the nearest int, so 10.5 becomes 11.
    return new Dimension((int) Math.round(bounds.getWidth()), (int) Math.round(bounds.getHeight()));
  }

  /**
   * Keeps width and height as doubles so getBoundsDouble can return fractional sizes through the
   * abstract Dimension2D.
   */
  private static class ADoubleDimension extends Dimension2D {
    private double m_width;
    private double m_height;

    public ADoubleDimension(final double width, final double height) {
      setSize(width, height);
    }

    @Override
    public double getHeight() {
      return m_height;
    }

    @Override
    public double getWidth() {
      return m_width;
    }

    @Override
    public void setSize(final double width, final double height) {
      m_height = height;
      m_width = width;
    }

  };

  /**
   * Height is the height of "Ag" times the number of lines, so every line counts equally whatever
   * its content, and width is that of the widest line. Curly double quotes are measured as
   * straight quotes. An empty array yields 0 by 0.
   */
  public static Dimension2D getBoundsDouble(final String[] ss, final Font font) {
    double totalwidth = 0;
    final double totalheight = font.getStringBounds("Ag", DEFAULT_FRC).getHeight() * ss.length;
    for (final String s2 : ss) {
      totalwidth = Math.max(totalwidth, font.getStringBounds(s2.replace('\u201c', '\"').replace('\u201d', '\"'), DEFAULT_FRC).getWidth());
    }
    return new ADoubleDimension(totalwidth, totalheight);
  }

  /**
   * Identity transform, no antialiasing and no fractional metrics, so measuring needs no Graphics
   * object.
   */
  private static final FontRenderContext DEFAULT_FRC = new FontRenderContext(null, false, false);

  // Returns true, if string has to be handled right to left
  public static boolean requiresBidi(String in) {
    final char[] ch = in.toCharArray();
    return Bidi.requiresBidi(ch, 0, ch.length);
  }

  // below is functions for left/rightpadding
  private static final char CH_SPACE = ' ';

  public static String leftPadCh(String s, int size, char padChar) {
    return padCh(s, size, padChar, true);
  }

  public static String leftPad(String s, int size) {
    return leftPadCh(s, size, CH_SPACE);
  }

  public static String rightPadCh(String s, int size, char padChar) {
    return padCh(s, size, padChar, false);
  }

  public static String rightPad(String s, int size) {
    return rightPadCh(s, size, CH_SPACE);
  }

  /**
   * Pads before s when left is true and after it otherwise, so leftPad("42", 5) gives "   42". A
   * string already at or beyond size comes back unchanged and is never truncated.
   */
  private static String padCh(String s, int size, char padChar, boolean left) {
    int count= size - s.length();
    if (count <= 0) {
      return s; // nothing to do...
    }

    StringBuffer out= new StringBuffer( size);
    if( !left) {
      out.append( s);
    }
    for (int i = 1; i <= count; i++) {
      out.append( padChar);
    }
    if( left) {
      out.append( s);
    }

    return out.toString();
  }
}
