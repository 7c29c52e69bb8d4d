/*
 * Holds literal text from the format pattern, such as the text between conversions, and returns it
 * unchanged for every record.
 */
package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * 
 * Will return any String.
 *
 */
final class AOutputPattern extends APatternBase {

	private String m_DirectOutput;

	public AOutputPattern(String text) {
		m_DirectOutput = text;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord event) {
		return m_DirectOutput;
	}
}
