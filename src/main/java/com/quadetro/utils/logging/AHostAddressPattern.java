/*
 * Renders the local host's IP address for each record, or "Unknown" when the local host cannot be
 * resolved.
 */
package com.quadetro.utils.logging;

import java.net.UnknownHostException;
import java.util.logging.LogRecord;

/**
 * Returns current host address.
 */
class AHostAddressPattern extends APatternBase {

	/*
	 * (non-Javadoc)
	 * @see
	 * com.quadetro.utils.logging.APatternBase#applyPattern(java.util.logging
	 * .LogRecord)
	 */
	@Override
	public String applyPattern(LogRecord record) {
		try {
			// The lookup runs on every call; nothing is cached.
			return getLocalHost().getHostAddress();
		} catch (UnknownHostException ex) {
			return "Unknown";
		}
	}
}
