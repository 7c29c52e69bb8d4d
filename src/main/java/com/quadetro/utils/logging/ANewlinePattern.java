/*
 * Emits the platform line separator, or "\n" when that system property is absent.
 */
package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

final class ANewlinePattern extends APatternBase {

	public ANewlinePattern() {

	}

	@Override
	public String applyPattern(LogRecord record) {
		return System.getProperty("line.separator", "\n");
	}
}
