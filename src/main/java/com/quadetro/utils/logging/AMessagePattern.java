/*
 * Outputs the record's raw message as stored, without parameter substitution or localization, or
 * "Unknown" when the message is null.
 */
package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Returns message from LogEvent.
 */
final class AMessagePattern extends APatternBase {

	public AMessagePattern() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord event) {
		String msg = event.getMessage();
		return msg != null ? msg : "Unknown";
	}
}
