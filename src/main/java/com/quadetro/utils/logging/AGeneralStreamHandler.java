package com.quadetro.utils.logging;

import java.io.OutputStream;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * 
 * This class is a substitute for StreamHandler.
 * It flushes after every published record and never closes
 * System.out or System.err.
 *
 */
public class AGeneralStreamHandler extends StreamHandler {

	private OutputStream m_Out;
	
	private boolean m_IsSystemStream;
	
	public AGeneralStreamHandler(OutputStream out) {
		m_Out = out;
		// The identity check against the system streams is made once here. A stream passed in
		// later through setOutputStream is not rechecked.
		m_IsSystemStream = (m_Out == System.out) || (m_Out == System.err);
		setOutputStream(out);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void publish(LogRecord record) {
		// Flushing after each record makes the output appear at once, at the cost of one flush per
		// message.
		super.publish(record);
		flush();
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void close() {
		// Closing System.out or System.err would silence every later writer in the process, so
		// close is skipped for them.
		if( m_IsSystemStream ) return ;
		super.close();
	}	

}
