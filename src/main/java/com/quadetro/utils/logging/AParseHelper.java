/*
 * Reads characters up to a closing brace or end of input, leaving the brace unconsumed for the
 * caller.
 */
package com.quadetro.utils.logging;

import com.quadetro.utils.text.AStringScanner;

final class AParseHelper {

	static String readUntilClosingBrace(AStringScanner scanner) {
		StringBuffer buff = new StringBuffer();
		while (true) {
			char c = scanner.peek();
			if (c == '}')
				break;
			if (scanner.atEnd())
				break;
			buff.append(scanner.nextChar());
		}
		return buff.toString();
	}

}
