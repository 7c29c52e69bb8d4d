package com.quadetro.utils.logging;

import com.quadetro.utils.text.AStringScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Can be used as Formatter in log.config files. Supported conversion
 * characters are:
 * <ul>
 * <li> %C{precision} - qualified classname</li>
 * <li> %d{pattern | ISO8601} - current time</li>
 * <li> %e - stacktrace ( if any )</li>
 * <li> %h - host name</li>
 * <li> %H - host address</li>
 * <li> %i - ID of thread that invoke log</li>
 * <li> %l{precision} - name of logger (class name in most cases)</li>
 * <li> %L - log level</li>
 * <li> %m - message</li>
 * <li> %M - name of method that invoke log</li>
 * <li> %n - newline</li>
 * <li> %S - event millis</li>
 * <li> %q - event sequence number</li>
 * <li> %s - system millis</li>
 * <li> %t - threadname</li>
 * <li> %u - user name</li>
 * <li> %% - %</li>
 * </ul>
 */
public final class APatternFormatter extends Formatter {

	private String m_Pattern;

	private List<APatternBase> m_patternList;

	/**
	 * Create the formatter.
	 */
	public APatternFormatter() {
		// A null pattern parses to an empty list, so every record formats to an empty string.
		this(null);
	}

	/**
	 * Create the formatter.
	 * 
	 * @param pattern pattern in printf style.
	 */
	public APatternFormatter(String pattern) {
		setPattern(pattern);
	}

	public String getPattern() {
		return m_Pattern;
	}

	public void setPattern(String pattern) {
		m_Pattern = pattern;
		// The pattern is parsed once here. A malformed number, such as %C{x}, throws at this point
		// rather than during logging.
		m_patternList = parsePattern();
	}

	/**
	 * Calls all the pattern objects in m_patternList and returns their
	 * concatenated results.
	 */
	@Override
	public String format(LogRecord record) {
		StringBuffer buff = new StringBuffer();
		for (APatternBase pattern : m_patternList)
			pattern.apply(record, buff);
		return buff.toString();
	}

	/**
	 * Parses m_Pattern into a list of "Pattern" objects.
	 */
	private List<APatternBase> parsePattern() {
		List<APatternBase> result;

		if (m_Pattern == null || m_Pattern.length() == 0)
			return new ArrayList<APatternBase>(0);
		result = new ArrayList<APatternBase>();
		StringBuffer buff = new StringBuffer();

		AStringScanner scanner = new AStringScanner(m_Pattern);
		while (!scanner.atEnd()) {

			char c = scanner.nextChar();
			if (c != '%') {
				buff.append(c);
				continue;
			}

			// Pending literal text is flushed before the conversion, so output order follows the
			// pattern order.
			if (buff.length() > 0) {
				result.add(new AOutputPattern(buff.toString()));
				buff = new StringBuffer();
			}

			APatternFormat format = null;
			c = scanner.peek();
			// The width options come before the conversion character. For example, "%-10.20m"
			// means pad to 10 with the '-' flag and truncate to 20.
			if (c == '.' || c == '-' || Character.isDigit(c))
				format = parseFormatting(scanner);
			// A trailing '%' at the end of the pattern reads whatever nextChar returns at the end,
			// which falls to the default case.
			c = scanner.nextChar();

			APatternBase pattern = null;
			// -1 means no precision, so the whole qualified name is printed.
			int maxLength = -1;
			switch (c) {
				case 'C': {
					if (scanner.peek() == '{') {
						scanner.nextChar();
						// The braces hold the number of trailing name components. For example,
						// %C{2} on a.b.Foo prints "b.Foo".
						maxLength = Integer.parseInt(readUntilClosingBrace(scanner));
						scanner.nextChar();
					}
					pattern = new AClassPattern(maxLength);
					break;
				}
				case 'l': {
					if (scanner.peek() == '{') {
						scanner.nextChar();
						maxLength = Integer.parseInt(readUntilClosingBrace(scanner));
						scanner.nextChar();
					}
					pattern = new ALoggerPattern(maxLength);
					break;
				}
				case 'd': {
					// Without braces, %d uses the ISO8601 layout.
					String dateFormat = ADatePattern.ISO8601;
					if (scanner.peek() == '{') {
						scanner.nextChar();
						dateFormat = readUntilClosingBrace(scanner);
						scanner.nextChar();
					}
					pattern = new ADatePattern(dateFormat);
					break;
				}
				case 's': {
					pattern = new ASystemMillisPattern();
					break;
				}
				case 'S': {
					pattern = new AEventMillisPattern();
					break;
				}
				case 'q': {
					pattern = new ASequencePattern();
					break;
				}
				case 'm': {
					pattern = new AMessagePattern();
					break;
				}
				case 'L': {
					pattern = new APriorityPattern();
					break;
				}
				case 'M': {
					pattern = new AMethodPattern();
					break;
				}
				case 'e': {
					pattern = new AThrowablePattern();
					break;
				}
				case 'i': {
					pattern = new AThreadIDPattern();
					break;
				}
				case 'n': {
					pattern = new ANewlinePattern();
					break;
				}
				case 't': {
					pattern = new AThreadPattern();
					break;
				}
				case 'h': {
					pattern = new AHostNamePattern();
					break;
				}
				case 'H': {
					pattern = new AHostAddressPattern();
					break;
				}
				case 'u': {
					pattern = new AUserNamePattern();
					break;
				}
				// The '%' is kept but the character after it is dropped, so "%%" yields "%" and
				// "%x" yields "%". A width parsed before the unknown character is discarded.
				default: {
					// unknown conversion: only the '%' itself is kept
					buff.append('%');
				}
			}

			// Conversions without explicit options get a no-op format: no padding and no
			// truncation.
			if (format == null)
				format = new APatternFormat(false, -1, Integer.MAX_VALUE);
			if (pattern != null) {
				pattern.setFormat(format);
				result.add(pattern);
			}
		}
		// Trailing literal text is added as a final output pattern.
		if (buff.length() > 0)
			result.add(new AOutputPattern(buff.toString()));
		return result;
	}

	private String readUntilClosingBrace(AStringScanner scanner) {
		return AParseHelper.readUntilClosingBrace(scanner);
	}

	/**
	 * The first number is the minimum width and the number after '.' is the maximum. For example,
	 * ".5" sets only the maximum to 5. A '-' anywhere in the options selects the other padding
	 * side.
	 */
	private APatternFormat parseFormatting(AStringScanner scanner) {
		int minWidth = -1;
		int maxWidth = Integer.MAX_VALUE;
		boolean rightPad = false;

		boolean finished = false;
		boolean nextIsMaximum = false;
		while (!finished) {
			char c = scanner.peek();
			if (c == '-') {
				rightPad = true;
				scanner.nextChar();
			} else if (c == '.') {
				nextIsMaximum = true;
				scanner.nextChar();
			} else if (Character.isDigit(c)) {
				int n = readNumber(scanner);
				if (!nextIsMaximum) {
					minWidth = n;
					nextIsMaximum = true;
				} else
					maxWidth = n;
			} else
				finished = true;
		}
		return new APatternFormat(rightPad, minWidth, maxWidth);
	}

	private int readNumber(AStringScanner scanner) {
		StringBuffer buff = new StringBuffer();
		while (Character.isDigit(scanner.peek()))
			buff.append(scanner.nextChar());
		// This is only called when a digit was peeked, so the buffer is never empty. A very long
		// run of digits overflows int and throws.
		return Integer.parseInt(buff.toString());
	}
}
