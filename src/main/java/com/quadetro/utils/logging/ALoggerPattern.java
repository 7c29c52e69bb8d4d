/*
 * Feeds the record's logger name to the qualified-name base for precision trimming; a null name
 * becomes an empty string.
 */
package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Pattern to take name of the logger.
 */
final class ALoggerPattern extends AQualifiedNamePattern {

	public ALoggerPattern(int precision) {
		super(precision);
	}

	@Override
	String getText(LogRecord record) {
		String loggerName = record.getLoggerName();
		if (loggerName == null)
			return "";
		return loggerName;
	}
}
