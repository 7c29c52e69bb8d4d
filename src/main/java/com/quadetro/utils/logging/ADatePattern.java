/*
 * Formats the current wall-clock time, not the record's own timestamp, with a SimpleDateFormat
 * chosen once at construction.
 */
package com.quadetro.utils.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.LogRecord;

/**
 * Returns current time.
 */
final class ADatePattern extends APatternBase {

	final static String ISO8601 = "ISO8601";

	private SimpleDateFormat m_DateFormat;

	public ADatePattern(String pattern) {
		// The ISO8601 keyword, in any case, selects a fixed layout with milliseconds after a
		// comma.
		if (ISO8601.equalsIgnoreCase(pattern))
			m_DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss,SSS");
		else
			m_DateFormat = new SimpleDateFormat(pattern);
	}

	@Override
	public String applyPattern(LogRecord record) {
		return m_DateFormat.format(new Date());
	}
}
