package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Can return a shortened qualified classname if a precision is specified (the
 * number of maximum wanted components)....short to long direction. If the
 * precision is greater than the count of avail. components then the whole
 * qualified name will be output
 */
abstract class AQualifiedNamePattern extends APatternBase {
	
	private int m_Precision;

	public AQualifiedNamePattern(int precision) {
		m_Precision = precision;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord record) {
		String result = getText(record);
		if (result == null)
			return "";
		return applyPrecision(result);
	}
	
	/**
	 * Returns text to apply the precision option to.
	 * @param record the logging event.
	 * @return the text to process.
	 */
	abstract String getText(LogRecord record);	
	
	private String applyPrecision(String text) {
		// -1 disables shortening. Precision 0 yields an empty string.
		if (m_Precision == -1 || text == null)
			return text;
		
		String[] parts = text.split("\\.");
		StringBuffer buf = new StringBuffer();
		int remaining = m_Precision;
		// The name is built from the last component backwards, and dots are inserted only between
		// kept parts. For example, "a.b.c.D" with 2 gives "c.D", and with 9 it gives the whole
		// name.
		for (int i = parts.length - 1; i >= 0 && remaining > 0; --i, --remaining) {
			buf.insert(0, parts[i]);
			if (i > 0 && remaining > 1)
				buf.insert(0, '.');
		}
		return buf.toString();
	}

}
