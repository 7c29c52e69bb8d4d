package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Will return "Event.millis" value from LogEvent.
 */
final class AEventMillisPattern extends APatternBase {

	public AEventMillisPattern() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord event) {
		// This is the record's creation time in milliseconds since the epoch, unlike %s, which is
		// the time of formatting.
		return Long.toString(event.getMillis());
	}
}
