/*
 * Checks that AProcessOutputConsumer copies both standard output and standard error of a child
 * process to a PrintStream, each line prefixed with "[name] ".
 */
package com.quadetro.utils.process;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class AProcessOutputConsumerTest
{
	@Test
	public void echoesBothStreamsWithThePrefix() throws Exception
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Needs a sh shell; the script writes one line to each stream.
		Process process = new ProcessBuilder("sh", "-c", "echo out1; echo err1 1>&2").start();
		AProcessOutputConsumer consumer = new AProcessOutputConsumer("p", process, new PrintStream(buffer, true));
		consumer.start();
		assertEquals(0, process.waitFor());
		consumer.stop();
		// The two streams arrive independently, so lines are split on any line break and compared
		// as a set, without order.
		assertEquals(new HashSet<String>(Arrays.asList("[p] out1", "[p] err1")),
			new HashSet<String>(Arrays.asList(buffer.toString().split("\\R"))));
	}
}
