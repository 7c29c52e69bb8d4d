/*
 * Prints the system time in milliseconds at formatting time, which can differ from the record's
 * own timestamp.
 */
package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Will return "System.currentTimeMillis".
 */
final class ASystemMillisPattern extends APatternBase {

	public ASystemMillisPattern() {
	}

	@Override
	public String applyPattern(LogRecord record) {
		return Long.toString(System.currentTimeMillis());
	}
}
