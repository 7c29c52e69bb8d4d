package com.quadetro.utils.logging;

import java.util.logging.Handler;
import java.util.logging.Logger;

/**
 * Helper for java.util.logging loggers.
 */
final class ALogUtils {

	/**
	 * Removes and closes every handler of the logger.
	 */
	static void cleanupHandlers(Logger logger) {
		// getHandlers() returns an array, so removing handlers during the loop does not disturb
		// it.
		for (Handler handler : logger.getHandlers()) {
			// The handler is removed before it is closed, so the logger stops publishing to it
			// first.
			logger.removeHandler(handler);
			handler.close();
		}
	}
}
