/*
 * Renders the record's thrown exception as a full stack trace, or an empty string when there is
 * none.
 */
package com.quadetro.utils.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.LogRecord;

/**
 * Returns StackTrace from "Event.throwable"(if any).
 */
final class AThrowablePattern extends APatternBase {

	public AThrowablePattern() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord event) {
		Throwable ex = event.getThrown();
		if (ex == null)
			return "";

		try {
			StringWriter buff = new StringWriter();
			PrintWriter writer = new PrintWriter(buff);
			ex.printStackTrace(writer);
			// Closing the PrintWriter flushes the trace into the StringWriter before it is read.
			writer.close();
			return buff.toString();
		} catch (Exception sink) {
			// If writing the trace fails, the one-line toString form is used.
			return ex.toString();
		}
	}
}
