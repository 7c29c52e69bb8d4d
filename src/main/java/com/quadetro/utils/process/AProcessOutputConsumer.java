package com.quadetro.utils.process;

import com.quadetro.utils.IUtilsLogger;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Drains a process's stdout and stderr on two threads so the child is not blocked on full pipe
 * buffers, echoing each line to the given printer.
 */
public final class AProcessOutputConsumer
{
	/**
	 * thread class to consume output of processes stdout and stderr
	 */
	private final class AProcessOutputConsumerThread extends Thread
	{
		private final BufferedReader	m_Reader;

		public AProcessOutputConsumerThread(String p_sName, InputStream p_Is)
		{
			super(p_sName);
			// A 40 KB buffer (1024 * 40 characters) using the platform default charset for
			// decoding.
			m_Reader = new BufferedReader(new InputStreamReader(p_Is), 1024 * 40);
		}

		public void run()
		{
			for (;;)
			{
				// The stop flag is only checked between lines, so a thread blocked in readLine
				// keeps waiting until data or end of stream arrives.
				if (m_bStop)
					break;
				String sLine;
				try
				{
					sLine = m_Reader.readLine();
					// Null means the process closed the stream, which is the normal way the loop
					// ends.
					if (sLine == null)
						break;
					m_printer.println(m_sOutPrompt + sLine);
				}
				catch (EOFException eof)
				{
					IUtilsLogger.Logger.warning(eof, "ignored exception");
					break;
				}
				catch (IOException ioe)
				{
					IUtilsLogger.Logger.warning(ioe, "ignored exception");
					break;
				}
			}
			try
			{
				// Closed on every exit path of the loop, including the stop flag and read errors.
				m_Reader.close();
			}
			catch (IOException ioe)
			{
				IUtilsLogger.Logger.warning(ioe, "ignored exception");
			}
		}
	}

	private final String											m_Outprefix;
	private final Process											m_Process;
	private final PrintStream									m_printer;
	private final AProcessOutputConsumerThread	m_outConsumer;
	private final AProcessOutputConsumerThread	m_errConsumer;
	private final String											m_sOutPrompt;
	/**
	 * Volatile so the consumer threads see the flag set by stop without further locking.
	 */
	private volatile boolean											m_bStop;

	/** build object - create process output consumers */
	public AProcessOutputConsumer(String p_Outprefix, Process p_Process, PrintStream p_Printer)
	{
		m_Outprefix = p_Outprefix;
		m_Process = p_Process;
		m_printer = p_Printer;
		m_bStop = false;
		// A null or empty prefix gives no prompt; for example a prefix "db" yields lines like
		// "[db] text".
		m_sOutPrompt = ((m_Outprefix == null) || (m_Outprefix.length() <= 0)) ? "" : "[" + m_Outprefix + "] ";
		/* build out/err consuming threads */
		m_outConsumer = new AProcessOutputConsumerThread(m_Outprefix + "[out]", m_Process.getInputStream());
		m_errConsumer = new AProcessOutputConsumerThread(m_Outprefix + "[err]", m_Process.getErrorStream());
	}

	/* starts the process output consumers */
	public void start()
	{
		m_outConsumer.start();
		m_errConsumer.start();

	}

	/*
	 * stops the process output consumer - must be call to cleanup threads - better
	 * use in finally block
	 */
	public void stop()
	{
		try
		{
			// Each join waits at most 500 ms, so stop returns within about a second even if a
			// reader is still blocked. The flag is set after the joins, so output that the
			// process has already written is still drained.
			m_outConsumer.join(500L);
		}
		catch (InterruptedException ie)
		{
			IUtilsLogger.Logger.warning(ie, "ignored exception");
		}
		try
		{
			m_errConsumer.join(500L);
		}
		catch (InterruptedException ie)
		{
			IUtilsLogger.Logger.warning(ie, "ignored exception");
		}
		m_bStop = true;
	}

}
