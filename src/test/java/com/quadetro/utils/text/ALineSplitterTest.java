/*
 * Checks that ALineSplitter splits a line on blanks, keeps a single- or double-quoted run as one
 * part, and refuses an unclosed quote.
 */
package com.quadetro.utils.text;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ALineSplitterTest {
  @Test
  public void splitsQuotedParts() {
    // An empty quoted pair still yields one empty part.
    assertArrayEquals(new String[] { "A", "B C", "", "D" }, new ALineSplitter("A 'B C' '' D").split());
    assertArrayEquals(new String[] { "cp", "my file", "it's" }, new ALineSplitter(" cp \"my file\" \"it's\" ").split());
    assertArrayEquals(new String[0], new ALineSplitter("   ").split());
  }

  @Test(expected = IllegalArgumentException.class)
  public void unbalancedQuotesAreRefused() {
    new ALineSplitter("a 'b c").split();
  }
}
