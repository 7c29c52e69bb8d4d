package com.quadetro.utils.logging;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class APatternFormatterTest {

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
		assertEquals("[INFO    |  INFO] Service impl.Worker.run: Exc 100% %", formatter.format(record("Exception")));
	}

	@Test
	public void formatsUserAndHost() throws Exception {
		InetAddress host = InetAddress.getLocalHost();
		String formatted = new APatternFormatter("%u@%h %H|%-30h|").format(record("m"));
		assertEquals(System.getProperty("user.name") + "@" + host.getHostName() + " " + host.getHostAddress() + "|"
			+ String.format("%-30s", host.getHostName()) + "|", formatted);
	}
}
