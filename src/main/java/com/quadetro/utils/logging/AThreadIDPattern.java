package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * The ID of the thread that invokes log.
 */
final class AThreadIDPattern extends APatternBase {

	public AThreadIDPattern() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord event) {
		// This is the id stored in the record, which is not necessarily the same as a Thread.getId
		// value.
		return Integer.toString(event.getThreadID());
	}
}
