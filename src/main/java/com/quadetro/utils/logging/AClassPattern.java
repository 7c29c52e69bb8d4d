/*
 * Supplies the record's source class name, or "Unknown" when it is null, as the text the
 * qualified-name base trims by precision.
 */
package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Returns qualified classname of the calling class.
 */
final class AClassPattern extends AQualifiedNamePattern {

	public AClassPattern(int precision) {
		super(precision);
	}

	@Override
	String getText(LogRecord record) {
		String caller = record.getSourceClassName();
		return caller != null ? caller : "Unknown";
	}
}
