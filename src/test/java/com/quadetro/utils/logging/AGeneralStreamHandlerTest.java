/*
 * Checks that AGeneralStreamHandler writes each record through to its stream without an explicit
 * flush, and that closing a handler built on System.out leaves System.out open.
 */
package com.quadetro.utils.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class AGeneralStreamHandlerTest {

	@Test
	public void flushesEachRecord() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		AGeneralStreamHandler handler = new AGeneralStreamHandler(buffer);
		handler.setFormatter(new APatternFormatter("%m;"));
		handler.publish(new LogRecord(Level.INFO, "first"));
		// The buffer is read straight after publish with no flush call, so publish itself must
		// push the text out.
		assertEquals("first;", buffer.toString());
		handler.publish(new LogRecord(Level.INFO, "second"));
		assertEquals("first;second;", buffer.toString());
	}

	@Test
	public void closeLeavesSystemOutOpen() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Printing to a closed PrintStream sets its error flag, so a false checkError plus the
		// text printed after close show the handler left the stream open.
		PrintStream stream = new PrintStream(buffer, true);
		System.setOut(stream);
		try {
			AGeneralStreamHandler handler = new AGeneralStreamHandler(System.out);
			handler.setFormatter(new APatternFormatter("%m"));
			handler.publish(new LogRecord(Level.INFO, "record"));
			handler.close();
			System.out.print(" after");
			assertFalse(stream.checkError());
			assertEquals("record after", buffer.toString());
		} finally {
			// System.out is global to the JVM, so it is restored even when an assertion fails.
			System.setOut(out);
		}
	}
}
