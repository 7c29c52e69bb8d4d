package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Will return user name.
 */
class AUserNamePattern extends APatternBase {

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord event) {
		// "Unknown" is printed when the user.name property is not set.
		return System.getProperty("user.name", "Unknown");
	}
}
