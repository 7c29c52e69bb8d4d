package com.quadetro.utils.text;

/**
 * Reads a string character by character. At the end of the text nextChar() and peek() return
 * END instead of throwing.
 */
public class AStringScanner {
  /**
   * (char) -1 is U+FFFF, so that character in the text reads the same as the end; use atEnd() to
   * tell them apart.
   */
  public static final char END = (char) -1;

  private final String m_Text;
  private int m_Position = 0;

  public AStringScanner(String text) {
    m_Text = text;
  }

  public boolean atEnd() {
    return m_Position >= m_Text.length();
  }

  /**
   * Returns the next character and advances, or END at the end of the text.
   */
  public char nextChar() {
    // The position only advances below the length, so it never runs past the end.
    return atEnd() ? END : m_Text.charAt(m_Position++);
  }

  /**
   * Returns the next character without advancing, or END at the end of the text.
   */
  public char peek() {
    return atEnd() ? END : m_Text.charAt(m_Position);
  }
}
