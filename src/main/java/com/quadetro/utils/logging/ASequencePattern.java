package com.quadetro.utils.logging;

import java.util.logging.LogRecord;

/**
 * Will return sequence number of qualified event object.
 */
final class ASequencePattern extends APatternBase {

	public ASequencePattern() {
	}

	@Override
	public String applyPattern(LogRecord record) {
		// The number is the record's sequence number, which increases as records are created.
		return Long.toString(record.getSequenceNumber());
	}
}
