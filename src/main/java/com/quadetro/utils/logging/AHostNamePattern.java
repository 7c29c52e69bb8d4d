/*
 * Renders the local host name for each record, or "Unknown" when resolving the local host fails.
 */
package com.quadetro.utils.logging;

import java.net.UnknownHostException;
import java.util.logging.LogRecord;

/**
 * Returns current host name.
 */
class AHostNamePattern extends APatternBase {

	@Override
	public String applyPattern(LogRecord record) {
		try {
			return getLocalHost().getHostName();
		} catch (UnknownHostException ex) {
			return "Unknown";
		}
	}
}
