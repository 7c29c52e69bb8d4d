package com.quadetro.utils.logging;

/**
 *         Parsed pattern structure.
 */
final class APatternFormat {

	/**
	 * A minWidth of -1 means no padding, and Integer.MAX_VALUE means no truncation.
	 */
	public APatternFormat(boolean rightPad, int minWidth, int maxWidth) {
		m_RightPad = rightPad;
		m_minWidth = minWidth;
		m_maxWidth = maxWidth;
	}

	/**
	 * @return Returns the rightPad.
	 */
	public boolean isRightPad() {
		return m_RightPad;
	}

	/**
	 * @param rightPad The rightPad to set.
	 */
	public void setRightPad(boolean rightPad) {
		m_RightPad = rightPad;
	}

	/**
	 * @return Returns the maxWidth.
	 */
	public int getMaxWidth() {
		return m_maxWidth;
	}

	/**
	 * @param maxWidth The maxWidth to set.
	 */
	public void setMaxWidth(int maxWidth) {
		m_maxWidth = maxWidth;
	}

	/**
	 * @return Returns the minWidth.
	 */
	public int getMinWidth() {
		return m_minWidth;
	}

	/**
	 * @param minWidth The minWidth to set.
	 */
	public void setMinWidth(int minWidth) {
		m_minWidth = minWidth;
	}

	/**
	 * In the formatter, true comes from a leading '-' in the conversion.
	 */
	boolean m_RightPad;

	int m_maxWidth;

	int m_minWidth;

}
