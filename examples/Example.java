/*
 * Configures logging from an inline XML document, then splits the first program argument like a
 * command line and logs each part at info level through a logger fetched for this class.
 */
package examples;

import com.quadetro.utils.logging.ALogger;
import com.quadetro.utils.logging.AXMLConfigurator;
import com.quadetro.utils.text.ALineSplitter;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Splits its argument like a command line and logs each part as one formatted line.
 */
public class Example {

	/**
	 * Console handler writing to standard output; the pattern formatter ends each message with its
	 * own line break.
	 */
	private static final String LOG_CONFIG = "<log><logger name=\"examples\" useparent=\"false\">"
		+ "<handler type=\"console\" stream=\"out\"><formatter type=\"pattern\" pattern=\"%-7L %l: %m%n\"/></handler>"
		+ "</logger></log>";

	public static void main(String[] args) throws Exception {
		// Configuration runs before the logger is fetched and used below.
		new AXMLConfigurator(DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new InputSource(new StringReader(LOG_CONFIG)))).configure();
		ALogger logger = ALogger.getLogger(Example.class);
		// With no arguments the empty string is split instead of reading a missing args[0].
		for (String part : new ALineSplitter(args.length > 0 ? args[0] : "").split())
			logger.info(part);
	}
}
