package com.quadetro.utils.logging;

import com.quadetro.utils.text.ATextHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.LogRecord;

/**
 * Helper for the pattern to get result of its handling with the format
 * options(if necessary).
 */
abstract class APatternBase {

	/**
	 * Appends to buffer formated result of pattern handling.
	 */
	public void apply(LogRecord record, StringBuffer buff) {

		String result = applyPattern(record);
		if (m_Format == null) {
			buff.append(result);
			return;
		}

		// maxWidth keeps the leading characters. For example, "Exception" with max 3 becomes
		// "Exc". Padding only happens when the text is shorter than minWidth.
		if (result.length() > m_Format.getMaxWidth()) {
			result = result.substring(0, m_Format.getMaxWidth());
		} else if (result.length() < m_Format.getMinWidth()) {
			// If rightPad is true, rightPad is used, otherwise leftPad. The parser sets this flag
			// from a '-' in the pattern.
			result = m_Format.isRightPad() ? ATextHelper.rightPad(result, m_Format.getMinWidth()) : ATextHelper.leftPad(
				result, m_Format.getMinWidth());
		}
		buff.append(result);
	}

	public abstract String applyPattern(LogRecord event);

	/**
	 * @return Returns the format.
	 */
	public APatternFormat getFormat() {
		return m_Format;
	}

	/**
	 * @param format The format to set.
	 */
	public void setFormat(APatternFormat format) {
		m_Format = format;
	}

	/**
	 * Null means the result is appended unchanged. The formatter always sets a format, so null
	 * only occurs when the class is used directly.
	 */
	APatternFormat m_Format;

	protected final InetAddress getLocalHost() throws UnknownHostException {

		return InetAddress.getLocalHost();
	}
}
