package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * The priority of the input(logging) event.
 */
final class APriorityPattern extends APatternBase {

	public APriorityPattern() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord event) {
		// getName is the non-localized level name, such as "WARNING".
		return event.getLevel().getName();
	}
}
