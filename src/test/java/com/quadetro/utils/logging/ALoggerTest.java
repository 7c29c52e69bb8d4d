/*
 * Checks that ALogger sends its records to the java.util.logging logger named after its package,
 * by attaching a collecting handler there, and that classes of that package share one ALogger.
 */
package com.quadetro.utils.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class ALoggerTest {

	@Test
	public void logsToThePackageLogger() {
		final List<LogRecord> records = new ArrayList<LogRecord>();
		Logger packageLogger = Logger.getLogger("com.quadetro.utils.logging");
		// Keeps every record published to the package logger; it is removed in finally because
		// loggers are shared across the JVM.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}
			public void flush() {
			}
			public void close() {
			}
		};
		packageLogger.addHandler(handler);
		try {
			ALogger logger = ALogger.getLogger(ALoggerTest.class);
			// Two different classes of the package are expected to get the same ALogger instance.
			assertSame(logger, ALogger.getLogger(APatternFormatter.class));
			logger.info("one");
			logger.warning("two");
			IllegalStateException ex = new IllegalStateException("boom");
			// A null message is expected to be logged as empty text, with the exception attached
			// as the thrown value.
			logger.severe(ex, null);
			logger.info(ex, "four");
			assertEquals(4, records.size());
			assertEquals("INFO one", records.get(0).getLevel() + " " + records.get(0).getMessage());
			assertEquals("WARNING two", records.get(1).getLevel() + " " + records.get(1).getMessage());
			assertEquals("SEVERE ", records.get(2).getLevel() + " " + records.get(2).getMessage());
			assertSame(ex, records.get(2).getThrown());
			assertSame(ex, records.get(3).getThrown());
		} finally {
			packageLogger.removeHandler(handler);
		}
	}
}
