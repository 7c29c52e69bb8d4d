/*
 * Exercises the static helpers of ATextHelper: wildcard-to-regex conversion, newline and delimiter
 * cleanup, positional formatting, splitting, padding, locale-aware comparing and matching, and
 * font-based measuring and word wrapping. Measuring tests share one monospaced 12-point font, so
 * widths and heights from separate calls can be compared.
 */
package com.quadetro.utils.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.geom.Dimension2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class ATextHelperTest {
  private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 12);

  @Test
  public void transformsText() {
    // The expected pattern turns '*' into '.*' and '?' into '.', and escapes the dot, so "ab.cx"
    // matches with '*' taking nothing and '?' taking x.
    assertEquals("a.*b\\.c.", ATextHelper.wildcardToRegex("a*b.c?"));
    assertTrue("ab.cx".matches(ATextHelper.wildcardToRegex("a*b.c?")));
    // Expected output drops a hyphen before CRLF, keeps a hyphen before a bare LF while removing
    // the break, and turns the tab into a space.
    assertEquals("hyphen A-B x y", ATextHelper.removeCrLf("hy-\r\nphen A-\nB x\ty"));
    assertEquals("a\r\nb\r\n", ATextHelper.canonicalizeNewlines("a\r\nb\n"));
    // "%%" gives a literal percent; %2 and %1 pick arguments by one-based position.
    assertEquals("50% of b, a", ATextHelper.FormatString("50%% of %2, %1", "a", "b"));
    assertEquals("a-b-c", ATextHelper.joinStringArray("-", new String[] { "a", "b", "c" }));
    assertEquals("", ATextHelper.joinStringArray("-", null));
    assertEquals("bc", ATextHelper.removechar("abca", 'a'));
    assertEquals("x--x--", ATextHelper.replace("xabxab", "ab", "--"));
    // CRLF and bare LF each end one line, and the trailing newline leaves a final empty line.
    assertArrayEquals(new String[] { "a", "", "b", "" }, ATextHelper.splitIntoLines("a\r\n\nb\n"));
    assertArrayEquals(new String[] { "", "a", "", "b" }, ATextHelper.splitByChar(",a,,b", ','));
    assertEquals("abc", ATextHelper.stripDelimiters(" a-b\tc "));
    assertEquals("  ab", ATextHelper.leftPad("ab", 4));
    assertEquals("ab**", ATextHelper.rightPadCh("ab", 4, '*'));
    // Input longer than the width comes back unchanged, not cut.
    assertEquals("abcde", ATextHelper.leftPadCh("abcde", 3, '0'));
  }

  @Test
  public void insertCrLfBreaksLongText() {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 30; i++) {
      text.append("word").append(i).append(' ');
    }
    String wrapped = ATextHelper.insertCrLf(text.toString().trim());
    String[] lines = wrapped.split("\n");
    assertTrue(lines.length > 1);
    // Replacing each inserted newline with a space must restore the input, so breaks only ever
    // take the place of blanks.
    assertEquals(text.toString().trim(), wrapped.replace('\n', ' '));
  }

  @Test
  public void comparesAndMatches() {
    // Under a German collator, case alone does not make the strings differ.
    assertEquals(0, ATextHelper.compareStrings("Apfel", "apfel", Locale.GERMAN));
    assertTrue(ATextHelper.compareStrings("apfel", "Birne") < 0);
    List<String> fruit = new ArrayList<String>(Arrays.asList("cherry", "Banana", "apple"));
    Collections.sort(fruit, ATextHelper.getStringComparator());
    assertEquals(Arrays.asList("apple", "Banana", "cherry"), fruit);

    assertTrue(ATextHelper.matches("Hello", "hello", true, false));
    assertFalse(ATextHelper.matches("Hello", "hello", false, false));
    assertTrue(ATextHelper.matches("he*o", "hello", false, true));
    assertTrue(ATextHelper.matches("h?llo", "hallo", false, true));
    assertFalse(ATextHelper.matches("h?llo", "hallo", false, false));
    assertTrue(ATextHelper.matches("new york", "newyork", false, false));
    // Blanks are ignored by default; the extra false argument makes them count.
    assertFalse(ATextHelper.matches("new york", "newyork", false, false, false));
  }

  @Test
  public void measuresText() {
    Dimension2D one = ATextHelper.getBoundsDouble(new String[] { "abc" }, FONT);
    Dimension2D two = ATextHelper.getBoundsDouble(new String[] { "abc", "abcdef" }, FONT);
    // Each array entry adds one line height, and the width is that of the widest line.
    assertEquals(2 * one.getHeight(), two.getHeight(), 0.001);
    assertEquals(ATextHelper.getStringWidth("abcdef", FONT), two.getWidth(), 0.001);
    assertTrue(ATextHelper.getStringWidth("abcdef", FONT) > ATextHelper.getStringWidth("abc", FONT));
    assertEquals(one.getHeight(), ATextHelper.getStringHeight("x", FONT), 0.001);
    assertEquals((int) Math.round(one.getWidth()), ATextHelper.getBounds("abc", FONT).width);
    assertTrue(ATextHelper.requiresBidi("\u05e9\u05dc\u05d5\u05dd"));
    assertFalse(ATextHelper.requiresBidi("shalom"));
  }

  @Test
  public void splitStringWrapsWords() {
    String sentence = "the quick brown fox jumps over a well-known lazy dog";
    // The wrap width is the measured width of "quick brown", so every output line must fit within
    // it.
    int width = (int) ATextHelper.getStringWidth("quick brown", FONT);
    List<String> lines = new ArrayList<String>();
    ATextHelper.splitString(sentence, width, FONT, lines);
    assertTrue(lines.size() > 3);
    StringBuilder joined = new StringBuilder();
    for (String line : lines) {
      assertTrue(line, ATextHelper.getStringWidth(line, FONT) <= width);
      joined.append(line).append(' ');
    }
    // A word may be split after its hyphen, which stays on the first piece, so rejoining with
    // spaces gives "well- known".
    assertEquals(sentence.replace("well-known", "well- known"), joined.toString().trim());
  }
}
