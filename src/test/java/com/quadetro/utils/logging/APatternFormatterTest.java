/*
 * Checks APatternFormatter conversions on a fixed LogRecord: level, logger and source class names
 * cut to trailing segments, method, truncated message, literal percent, field widths, ISO 8601
 * dates, user and host.
 */
package com.quadetro.utils.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class APatternFormatterTest {

	/**
	 * Fixed dotted names give %l{1} and %C{2} known segments to keep.
	 */
	private static LogRecord record(String msg) {
		LogRecord record = new LogRecord(Level.INFO, msg);
		record.setLoggerName("com.acme.Service");
		record.setSourceClassName("com.acme.impl.Worker");
		record.setSourceMethodName("run");
		return record;
	}

	@Test
	public void formatsConversionsWithWidthOptions() {
		APatternFormatter formatter = new APatternFormatter("[%-8L|%6L] %l{1} %C{2}.%M: %.3m 100%% %e%x");
		// Traced: %-8L pads INFO on the right to 8, %6L pads it on the left to 6, %l{1} keeps
		// Service, %C{2} keeps impl.Worker, %.3m keeps Exc, %% gives one percent sign, and the
		// trailing %e%x is expected to come out as a single %.
		assertEquals("[INFO    |  INFO] Service impl.Worker.run: Exc 100% %", formatter.format(record("Exception")));
	}

	@Test
	public void formatsIso8601DatesWithThreeDigitMilliseconds() throws Exception {
		// %d shows the current time: sample until its milliseconds fall below 100, where a short field would show.
		APatternFormatter formatter = new APatternFormatter("%d|%d{iso8601}");
		// The date is matched as four-digit year, then a comma and exactly three millisecond
		// digits.
		String iso = "\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d,\\d{3}";
		long end = System.currentTimeMillis() + 2000;
		String formatted;
		do {
			formatted = formatter.format(record("m"));
			assertTrue(formatted, formatted.matches(iso + "\\|" + iso));
			// Sleeping between samples moves the clock on, and the two-second deadline bounds the
			// loop if no sample lands below 100 ms.
			Thread.sleep(7);
		} while (formatted.indexOf(",0") < 0 && System.currentTimeMillis() < end);
	}

	@Test
	public void formatsUserAndHost() throws Exception {
		InetAddress host = InetAddress.getLocalHost();
		// %u is the user name, %h the host name, %H the host address, and %-30h the host name
		// padded on the right to 30.
		String formatted = new APatternFormatter("%u@%h %H|%-30h|").format(record("m"));
		assertEquals(System.getProperty("user.name") + "@" + host.getHostName() + " " + host.getHostAddress() + "|"
			+ String.format("%-30s", host.getHostName()) + "|", formatted);
	}
}
