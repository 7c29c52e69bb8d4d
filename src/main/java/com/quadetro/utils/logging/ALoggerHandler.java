package com.quadetro.utils.logging;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Hands every record it lets through on to the logger of the given name.
 */
public class ALoggerHandler extends Handler {

	private final String m_LoggerName;

	public ALoggerHandler(String name) {
		m_LoggerName = name;
	}

	@Override
	public void publish(LogRecord record) {
		// This applies this handler's level and filter; the target logger then applies its own
		// level.
		if (isLoggable(record))
			Logger.getLogger(m_LoggerName).log(record);
	}

	/**
	 * Nothing is buffered or held, so flush and close have nothing to do.
	 */
	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
