package com.quadetro.utils.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A thin wrapper around a package-level java.util.logging Logger.
 */
public class ALogger {

	private static final Map<String, ALogger> g_loggers = new HashMap<String, ALogger>();

	/**
	 * Returns a default logger instance for a given class. Note, that logger
	 * instance will be shared between all classes from the same package.
	 * 
	 * @param clz the class to be logged.
	 * @return the logger instance.
	 */
	public static synchronized ALogger getLogger(Class<?> clz) {
		// The class must belong to a package. A class in the default package has no '.', so
		// substring(0, -1) throws.
		String fqClassName = clz.getName();
		String packageName = fqClassName.substring(0, fqClassName.lastIndexOf('.'));
		// There is one wrapper per package. Classes from the same package share it, and therefore
		// share its level and handlers.
		ALogger logger = g_loggers.get(packageName);
		if (logger == null) {
			logger = new ALogger(packageName);
			g_loggers.put(packageName, logger);
		}

		return logger;
	}

	private final Logger m_logger;

	private ALogger(String packageName) {
		m_logger = Logger.getLogger(packageName);
	}

	/**
	 * Logs info message.
	 * 
	 * @param msg the message, must not be null.
	 */
	public void info(String msg) {
		m_logger.info(msg);
	}

	/**
	 * Logs warning message.
	 * 
	 * @param msg the message, must not be null.
	 */
	public void warning(String msg) {
		m_logger.warning(msg);
	}

	/**
	 * Logs severe message.
	 * 
	 * @param msg the message, must not be null.
	 */
	public void severe(String msg) {
		m_logger.severe(msg);
	}

	/**
	 * Logs info message with nested exception.
	 * 
	 * @param msg the message, must not be null.
	 */
	public void info(Throwable thr, String msg) {
		logException(thr, Level.INFO, msg);
	}

	/**
	 * Logs warning message with nested exception.
	 * 
	 * @param msg the message, must not be null.
	 */
	public void warning(Throwable thr, String msg) {
		logException(thr, Level.WARNING, msg);
	}

	/**
	 * Logs severe message with nested exception.
	 * 
	 * @param msg the message, must not be null.
	 */
	public void severe(Throwable thr, String msg) {
		logException(thr, Level.SEVERE, msg);
	}

	private void logException(Throwable thr, Level lvl, String msg) {
		// A null message is replaced by an empty string, so the exception is still logged.
		m_logger.log(lvl, msg == null ? "" : msg, thr);
	}

}
