package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * The name of the thread that invokes log.
 */
final class AThreadPattern extends APatternBase {

	public AThreadPattern() {
	}

	@Override
	public String applyPattern(LogRecord event) {
		// This is the thread doing the formatting, which is the logging thread only when handlers
		// publish synchronously.
		return Thread.currentThread().getName();
	}
}
