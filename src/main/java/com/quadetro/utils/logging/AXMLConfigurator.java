package com.quadetro.utils.logging;

import com.quadetro.utils.text.AStringScanner;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.XMLFormatter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Helper class to do logging configuration at runtime. See log.dtd for schema.
 * 
 */
public class AXMLConfigurator {

	private Document m_Document;

	private Properties m_VarSubstProps;

	/**
	 * Create a configurator instance for a config doc.
	 * 
	 * @param doc the log.config as DOM.
	 */
	public AXMLConfigurator(Document doc) {
		m_Document = doc;
	}

	/**
	 * Read a configuration from log config file and initialize logging
	 * accordingly. Variable substition is enables too, so the name
	 * attribute(e.g. file attribute for file logger) may contain variables
	 * (like ${some.sysproperty.name}) that will be resolved at runtime.
	 * 
	 * @param properties the properties that contain variables to substitue in
	 * logging settings.
	 */
	public void configure(Properties properties) {

		m_VarSubstProps = properties;

		NodeList loggers = m_Document.getElementsByTagName("logger");
		for (int i = 0; i < loggers.getLength(); ++i) {
			Element loggerElem = (Element) loggers.item(i);
			// Only the logger name gets ${...} substitution. Handler names and classes are used as
			// written.
			String name = substituteVariables(loggerElem.getAttribute("name"));
			String attr_useparent = getAttributeOrNull(loggerElem, "useparent");
			boolean useparent = true;
			if (attr_useparent != null)
				useparent = Boolean.valueOf(attr_useparent);

			String attr_clean = getAttributeOrNull(loggerElem, "clean");
			boolean clean = true;
			if (attr_clean != null)
				clean = Boolean.valueOf(attr_clean);

			Logger loggerInstance = Logger.getLogger(name);
			// Clearing handlers first prevents duplicate output when configure runs more than once
			// for the same logger.
			if (clean)
				ALogUtils.cleanupHandlers(loggerInstance);
			loggerInstance.setUseParentHandlers(useparent);
			Level level = getLevel(loggerElem);
			if (level != null)
				loggerInstance.setLevel(level);
			// getElementsByTagName searches all descendants, so handler elements nested deeper are
			// also picked up.
			NodeList handlers = loggerElem.getElementsByTagName("handler");
			for (int j = 0; j < handlers.getLength(); ++j) {
				Element handlerElem = (Element) handlers.item(j);
				Handler handler = createHandler(loggerInstance, handlerElem);
				if (handler != null)
					loggerInstance.addHandler(handler);
			}
		}
		// cleanup resources
		m_Document = null;
		// The document and properties are released, so configure can run only once per instance. A
		// second call fails on the null document.
		m_VarSubstProps = null;
	}

	protected final String substituteVariables(String arg) {
		StringBuffer result = new StringBuffer();

		AStringScanner scanner = new AStringScanner(arg);

		while (!scanner.atEnd()) {
			char c = scanner.nextChar();
			if (c != '$') {
				result.append(c);
				continue;
			}

			// A '$' at the end of the text makes nextChar return END, which is handled below.
			char c1 = scanner.nextChar();
			if (c1 == '{') {
				String key = AParseHelper.readUntilClosingBrace(scanner);
				char c2 = scanner.nextChar();
				String val = m_VarSubstProps.getProperty(key);
				// An unknown variable is kept as written, ${key} followed by the closing
				// character, so the setting stays visible.
				if (val == null)
					result.append("${").append(key).append(c2);
				else
					result.append(val);
			} else {
				result.append("$");
				if (c1 != AStringScanner.END)
					result.append(c1);
			}
		}

		return result.toString();
	}

	/**
	 * Read a configuration from log config file and initialize logging
	 * accordingly. No variable substition is performed.
	 */
	public void configure() {
		configure(new Properties());
	}

	private Handler createHandler(Logger logger, Element handlerElem) {

		String handlerType = handlerElem.getAttribute("type");
		Handler handler = null;
		// The type checks are independent ifs, so a later matching type would replace an earlier
		// handler. Type names are matched ignoring case.
		if ("file".equalsIgnoreCase(handlerType)) {
			String pattern = getAttributeOrNull(handlerElem, "pattern");
			if (pattern != null)
				pattern = substituteVariables(pattern);
			String limit = getAttributeOrNull(handlerElem, "limit");
			String append = getAttributeOrNull(handlerElem, "append");
			String count = getAttributeOrNull(handlerElem, "count");
			handler = createFileHandler(logger, pattern, limit, append, count);
		}
		if ("console".equalsIgnoreCase(handlerType)) {
			String stream = handlerElem.getAttribute("stream");
			// Only stream="out" writes to stdout. Any other value uses ConsoleHandler, which
			// writes to stderr.
			if ("out".equalsIgnoreCase(stream))
				handler = new AGeneralStreamHandler(System.out);
			else
				handler = new ConsoleHandler();
		}
		if ("logger".equalsIgnoreCase(handlerType)) {
			String name = handlerElem.getAttribute("name");
			handler = new ALoggerHandler(name);
		}
		if ("custom".equalsIgnoreCase(handlerType)) {
			String className = handlerElem.getAttribute("class");
			try {
				// The class needs a public no-argument constructor. Failures are logged to the
				// root logger and produce no handler.
				handler = (Handler)Class.forName(className).newInstance();
			} catch (InstantiationException ex) {
				Logger.getLogger("").warning(ex.getMessage());
			} catch (IllegalAccessException ex) {
				Logger.getLogger("").warning(ex.getMessage());
			} catch (ClassNotFoundException ex) {
				Logger.getLogger("").warning(ex.getMessage());
			}
		}
		if (handler != null) {
			// Formatter and level are applied only to a handler that was created, and the first
			// nested formatter and level elements win.
			Formatter formatter = createFormatter(handlerElem);
			if (formatter != null)
				handler.setFormatter(formatter);
			Level level = getLevel(handlerElem);
			if (level != null)
				handler.setLevel(level);
		}
		return handler;
	}

	/**
	 * Create a formatter instance described by the handler element.
	 * 
	 * @param handlerElem the handler element.
	 * @return the formatter instance.
	 */
	protected Formatter createFormatter(Element handlerElem) {
		NodeList formatters = handlerElem.getElementsByTagName("formatter");
		// Null leaves the handler's own default formatter in place.
		if (formatters.getLength() == 0)
			return null;

		Element formatterElem = (Element)formatters.item(0);
		String formatterType = formatterElem.getAttribute("type");
		if ("simple".equalsIgnoreCase(formatterType))
			return new SimpleFormatter();
		if ("xml".equalsIgnoreCase(formatterType))
			return new XMLFormatter();
		if ("pattern".equalsIgnoreCase(formatterType)) {
			String pattern = formatterElem.getAttribute("pattern");
			return new APatternFormatter(pattern);
		}
		if ("custom".equalsIgnoreCase(formatterType)) {
			String clazz = formatterElem.getAttribute("class");
			try {
				return (Formatter)Class.forName(clazz).newInstance();
			} catch (InstantiationException ex) {
				Logger.getLogger("").warning(ex.getMessage());
			} catch (IllegalAccessException ex) {
				Logger.getLogger("").warning(ex.getMessage());
			} catch (ClassNotFoundException ex) {
				Logger.getLogger("").warning(ex.getMessage());
			}
		}
		// An unknown type, or a custom class that fails to load, falls back to SimpleFormatter.
		return new SimpleFormatter();
	}

	/**
	 * Create a FileHandler instance.
	 * 
	 * @param logger the current Logger to add this Handler.
	 * @param pattern - FileHandler pattern. May be null.
	 * @param limit - FileHandler limit value(string). May be null.
	 * @param count - FileHandler count(string). May be null.
	 * @param append - FileHandler append flag(string). May be null.
	 * @return the file handler, or null if it could not be created.
	 */
	protected Handler createFileHandler(Logger logger, String pattern, String limit, String append, String count) {
		try {
			if (pattern == null)
				return new FileHandler();
			else if (append == null && limit == null)
				return new FileHandler(pattern);
			else if (append != null && limit == null)
				return new FileHandler(pattern, Boolean.valueOf(append).booleanValue());
			else if (append == null && limit != null && count != null)
				return new FileHandler(pattern, Integer.parseInt(limit), Integer.parseInt(count));
			else if (append != null && limit != null && count != null)
				return new FileHandler(pattern, Integer.parseInt(limit), Integer.parseInt(count), Boolean
					.valueOf(append).booleanValue());
			// Combinations not covered, such as a limit without a count, fall back to the handler
			// configured by LogManager.
			return new FileHandler();
		} catch (IOException ex) {
			// An I/O failure is only logged, and the caller skips a null handler.
			Logger.getLogger("").warning(ex.getMessage());
			return null;
		}
	}

	/**
	 * DOM's getAttribute returns "" for an absent attribute; this returns null for it.
	 */
	private static String getAttributeOrNull(Element elem, String name) {
		return elem.hasAttribute(name) ? elem.getAttribute(name) : null;
	}

	protected Level getLevel(Element loggerOrHandlerElem) {
		NodeList levels = loggerOrHandlerElem.getElementsByTagName("level");
		for (int i = 0; i < levels.getLength(); ++i) {
			Element levelElem = (Element)levels.item(i);
			// Only the element's own level counts, not that of a nested handler.
			if (levelElem.getParentNode() != loggerOrHandlerElem)
				continue;
			String name = levelElem.getAttribute("name");
			// Level.parse accepts names or integers. An empty or unknown name throws
			// IllegalArgumentException.
			return Level.parse(name);
		}
		return null;
	}
}
