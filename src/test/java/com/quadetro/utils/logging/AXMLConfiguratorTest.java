/*
 * Checks AXMLConfigurator, which reads a parsed XML document of logger elements and sets levels,
 * parent handler use and handlers (console, forwarding to another logger, file) on
 * java.util.logging loggers. Output is captured by swapping System.out, by attaching collecting
 * handlers, or by pointing file handlers at a temporary folder, and changed global state is
 * restored in finally blocks.
 */
package com.quadetro.utils.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

public class AXMLConfiguratorTest {
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	/**
	 * Parses the XML text with the JDK's DOM parser and hands the document to the configurator.
	 */
	private static AXMLConfigurator configurator(String xml) throws Exception {
		return new AXMLConfigurator(DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new InputSource(new StringReader(xml))));
	}

	/**
	 * The returned list fills with "LEVEL message" strings as the logger publishes records.
	 */
	private static List<String> collect(Logger logger) {
		final List<String> messages = new ArrayList<String>();
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				messages.add(record.getLevel() + " " + record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		return messages;
	}

	@Test
	public void configuresConsoleAndLoggerHandlers() throws Exception {
		// The target ignores parent handlers and accepts all levels, so its list shows exactly
		// what cfg.source forwards.
		Logger target = Logger.getLogger("cfg.target");
		target.setUseParentHandlers(false);
		target.setLevel(Level.ALL);
		List<String> forwarded = collect(target);
		Logger source = Logger.getLogger("cfg.source");
		// This handler is on cfg.source before configuring; clean="true" is expected to remove it,
		// so its list stays empty.
		List<String> removed = collect(source);

		// ${part} is filled from the properties to name cfg.source; the logger level is FINE while
		// the console handler only passes INFO and above.
		String xml = "<log><logger name=\"cfg.${part}\" useparent=\"false\" clean=\"true\"><level name=\"FINE\"/>"
			+ "<handler type=\"console\" stream=\"out\"><level name=\"INFO\"/>"
			+ "<formatter type=\"pattern\" pattern=\"%L %l: %m%n\"/></handler>"
			+ "<handler type=\"logger\" name=\"cfg.target\"/></logger></log>";
		Properties props = new Properties();
		props.setProperty("part", "source");
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped before configure because the console handler is created during
		// configure.
		System.setOut(new PrintStream(buffer, true));
		try {
			configurator(xml).configure(props);
			source.info("hello");
			source.fine("detail");
		} finally {
			System.setOut(out);
		}
		// "detail" at FINE passes the logger but not the console handler's INFO level; the
		// forwarding handler has no level of its own and passes both.
		assertEquals("INFO cfg.source: hello" + System.getProperty("line.separator"), buffer.toString());
		assertEquals("[INFO hello, FINE detail]", forwarded.toString());
		assertTrue(removed.isEmpty());
		// Only the console and forwarding handlers remain after cleaning.
		assertEquals(2, source.getHandlers().length);
	}

	@Test
	public void absentAttributesKeepTheDefaults() throws Exception {
		File folder = m_Folder.getRoot();
		// %u and %g are FileHandler placeholders that are 0 for the first file, so the logs land
		// in a0.log and b0.log.
		configurator("<log><logger name=\"cfg.file\"><handler type=\"file\" pattern=\"" + folder + "/a%u.log\">"
			+ "<level name=\"WARNING\"/><formatter type=\"simple\"/></handler></logger>"
			+ "<logger name=\"cfg.rolling\"><handler type=\"file\" pattern=\"" + folder + "/b%g.log\" limit=\"1000\" count=\"2\"/>"
			+ "</logger></log>").configure();
		Logger fileLogger = Logger.getLogger("cfg.file");
		// Without useparent or a level element the logger keeps parent handlers and has no level
		// of its own.
		assertTrue(fileLogger.getUseParentHandlers());
		assertNull(fileLogger.getLevel());
		fileLogger.setUseParentHandlers(false);
		fileLogger.warning("to the file");
		Logger rolling = Logger.getLogger("cfg.rolling");
		rolling.setUseParentHandlers(false);
		rolling.warning("rolled");
		// Closing the handlers flushes and releases the files before they are read.
		for (Handler handler : fileLogger.getHandlers())
			handler.close();
		for (Handler handler : rolling.getHandlers())
			handler.close();
		assertTrue(new String(Files.readAllBytes(new File(folder, "a0.log").toPath())).contains("to the file"));
		assertTrue(new String(Files.readAllBytes(new File(folder, "b0.log").toPath())).contains("rolled"));
	}

	@Test
	public void fileHandlerWithoutPatternWritesToTheDefaultFile() throws Exception {
		String home = System.getProperty("user.home");
		// The default FileHandler pattern writes java%u.log under user.home, so home is pointed at
		// the temporary folder and restored right after configure opens the file.
		System.setProperty("user.home", m_Folder.getRoot().getPath());
		try {
			configurator("<log><logger name=\"cfg.default\" useparent=\"false\"><handler type=\"file\"/></logger></log>")
				.configure();
		} finally {
			System.setProperty("user.home", home);
		}
		Logger logger = Logger.getLogger("cfg.default");
		logger.warning("default file");
		for (Handler handler : logger.getHandlers())
			handler.close();
		assertTrue(new String(Files.readAllBytes(new File(m_Folder.getRoot(), "java0.log").toPath())).contains("default file"));
	}
}
