package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Returns name of the calling method.
 */
final class AMethodPattern extends APatternBase {

	public AMethodPattern() {

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord event) {
		// A null method name prints "Unknown".
		String caller = event.getSourceMethodName();
		return caller != null ? caller : "Unknown";
	}
}
