package com.quadetro.utils.guidgen;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Random;

/**generator generates globally unique identifiers (GUIDs).
 *
 * <p>
 * This is achieved by using a randomly generated node id and a combination of the current time
 * and a locally stored clock sequence that changes whenever the clock is found to have gone backwards.
 * The state is persisted through an {@link IPropertiesPersistanceManager}.
 * </p>
 * 
 * <p>
 * GUID format:
 * <code>
 *    c3b96d49-91fb-1e8f-8234-ba33f6777b7a
 * </code>
 * <code>
 *   xxxxxxxx-xxxx-Myyy-Nsss-pppppppppppp
 *   \Time Low/ \T. Mid/ \/ \Cl.Seq./\Node ID/
 *</code>    
 * 
 * The timestamp is the number of 100-nanosecond intervals that have  
 * elapsed since October 15, 1582.
 * </p> 
 */
public class AGUIDGenerator
{
    private static final String PROP_LAST_TIME = "LastTime";
    private static final String PROP_CLOCK_SEQ = "ClockSeq";
    private static final String PROP_NODE_ID   = "NodeID";
    
    
    /**
     * Node ID is actually only 48-bits.  Just like an Ethernet address.
     */
    private byte[] m_node;
    
    /**
     * Long.MAX_VALUE = 9223372036854775807  = 64-bits      
     */
    private long m_lLastTimeStamp;
    
    /**
     * masked to 15 bits, so the sign bit is allways 0.
     */
    private short m_clockseq;
    
    private int   m_nGUIDCounter;
    
    
    private String m_sFileName;
    private Date   m_date1582;
    private static final int SAVE_PROPS_FILE_TIMEINTERVAL = 60;

	private final IPropertiesPersistanceManager m_propertiesPersistanceManager;
	private long m_LastSaveTime;

	public interface IPropertiesPersistanceManager {
    	public abstract void load(Properties properties, String fileName) throws IOException;
    	public abstract void save(Properties properties, String fileName) throws IOException;
    }

    /**default implementation saving to plain properties file.<p>
     *
     * There is no lock on the file content. The latest version will allways win.
     */
    private static class ADefaultPropertiesPersistanceManager 
    implements IPropertiesPersistanceManager
    {
	
		public void load(Properties properties, String fileName) throws IOException {
			FileInputStream fis = new FileInputStream(fileName);
			try {
				properties.load(fis);
			} finally {
				fis.close();
			}
		}
		
		public void save(Properties properties, String fileName) throws IOException {
			FileOutputStream fos = new FileOutputStream(fileName);
			try {
				properties.store(fos, fileName);
			} finally {
				fos.close();
			}
		}
    }




    public static class AGUIDGeneratorException extends RuntimeException {
        AGUIDGeneratorException(String message,Throwable cause) {
            super(message,cause);
        }
    }

    /**
     * Not synchronized itself; the synchronized byte array method guards generator state.
     */
    public AGUID createNewGUID() throws AGUIDGeneratorException  {
        return new AGUID( createNewGUIDAsByteArray() );
    }

    public synchronized byte[] createNewGUIDAsByteArray() throws AGUIDGeneratorException {
        return createGUIDAsByteArray();
    }

    public synchronized String createNewGUIDAsString() throws AGUIDGeneratorException {
        return toString( createGUIDAsByteArray() );
    }



    
    /**
     * Constructor may throw should run within a (bootstrap) initialization statement. 
     * 
     * @param propertiesFileName
     * @param directory
     */
	public AGUIDGenerator(String propertiesFileName,String directory) {
		// Uses the file based persistence with a '/' joined path.
		this(propertiesFileName, directory,new ADefaultPropertiesPersistanceManager());
	}

	/**may throw
	 * 
	 */
	public AGUIDGenerator( 
		final String propertiesFileName, 
		final String directory, 
		final IPropertiesPersistanceManager propertiesPersistanceManager ){

        m_propertiesPersistanceManager = propertiesPersistanceManager;

        // The path is directory + '/' + file name, built without any check on either part.
        StringBuffer sbFileName = new StringBuffer(100);
        sbFileName.append(directory);
        sbFileName.append('/');
        sbFileName.append(propertiesFileName);
        m_sFileName =  sbFileName.toString();
        
        
        //start of the Gregorian calendar
        m_date1582  = new GregorianCalendar().getGregorianChange();
        
        m_nGUIDCounter   = 0;
        
        // A failed load yields null, so a fresh node id and clock sequence are generated.
        Properties props = readPropertiesFromFile();
        if (props == null) {
            //no readable state: start fresh
            props = createNewProperties();
        }
        initFromProperties(props);
        // Persists at once, so a restart sees the clock sequence and timestamp chosen here.
        saveState();
        m_LastSaveTime = System.currentTimeMillis();
    }
    

	private Properties readPropertiesFromFile() {
		Properties props = new Properties();
		try {
			m_propertiesPersistanceManager.load(props,getFileName());
			
			boolean allPropsInit = true;
			
			// All three keys must be present and the node id exactly 12 characters, otherwise
			// state is regenerated.
			boolean lastTimeIsSet = false;
			String value          = props.getProperty(PROP_LAST_TIME);
            lastTimeIsSet = value != null;
            
            //if it is the first start?
			allPropsInit = allPropsInit && lastTimeIsSet;
			
			boolean clockSeqIsSet = false;
			value = props.getProperty(PROP_CLOCK_SEQ);
			clockSeqIsSet = value != null;
			allPropsInit = allPropsInit && clockSeqIsSet;
			
			boolean nodeIsSet = true;
			value = props.getProperty(PROP_NODE_ID);
			nodeIsSet = value != null;
			if (nodeIsSet) {
			   nodeIsSet = value.length() == 12;
			}
			allPropsInit = allPropsInit && nodeIsSet;
			
			if ( !allPropsInit ) {
				//ensure that no corrupted state in Props
				props = createNewProperties();
				
				//len of nodeIS == 12
				if ( nodeIsSet ) {
					// A well formed node id is kept even when the other keys are regenerated, so
					// the node identity survives.
					props.put(PROP_NODE_ID, value);
				}
			}

		} catch (IOException ioEx) {
			props = null;
		}
		return props;
	}


    private void initFromProperties(Properties props) {
		//init from properties
		m_lLastTimeStamp = Long.parseLong( props.getProperty(PROP_LAST_TIME) );
		m_clockseq       = Short.parseShort( props.getProperty(PROP_CLOCK_SEQ) );
		m_node           = new byte[6];
		String nodeid    = props.getProperty(PROP_NODE_ID);
		
		// Reads 12 hex characters as 6 bytes; the inner i++ plus the loop's i++ step two
		// characters per byte.
		for (int i = 0, k = 0; i < 12; i++,k++) {
			//non-hex digits are not detected here
			m_node[k] = (byte)Character.digit(nodeid.charAt(i++),16);
			m_node[k] <<= 4;
			m_node[k] |= (byte)Character.digit(nodeid.charAt(i),16);
		}
		
		long timeStamp = timeSince1582ad();
		// A stored time later than now means the clock went back, so the sequence changes to keep
		// GUIDs distinct.
		if ( m_lLastTimeStamp > timeStamp ) {
			m_clockseq++;
			// Wraps 0x7FFF back to 0 and keeps the value non-negative.
			m_clockseq &= 0x7FFF; //sign bit should always be 0
		}
		m_lLastTimeStamp = timeStamp;
	}


	private byte[] createGUIDAsByteArray() {
        byte[] guidBytes = new byte[ AGUID.BYTE_ARRAY_LENGTH ];  //the final value

    	updateTimeStamp();

        byte[] timestamp = longToByte( m_lLastTimeStamp );

        // Reorders the big-endian timestamp: low 32 bits first, then middle 16, then high 16.
        guidBytes[0] = timestamp[4];
        guidBytes[1] = timestamp[5];
        guidBytes[2] = timestamp[6];
        guidBytes[3] = timestamp[7];
        guidBytes[4] = timestamp[2];
        guidBytes[5] = timestamp[3];
        guidBytes[6] = timestamp[0];
        guidBytes[7] = timestamp[1];


        // bits 4-7 of time-high-and-version set to version 1
        guidBytes[6] &= 0x0F;
        guidBytes[6] |= 0x10;


        // top bit of the clock sequence high byte cleared
        guidBytes[8] = (byte) (m_clockseq >>> 8);
        // Leaves 15 bits of clock sequence in bytes 8 and 9.
        guidBytes[8] &= 0x7F; 
        guidBytes[9] = (byte) (m_clockseq & 0xFF);
        
        for (int i = 0; i < 6; i++) {
            guidBytes[10+i] = m_node[i];
        }
        
    	long now = System.currentTimeMillis();
        
        // State is written at most about every 60 seconds during generation, not per GUID.
        if ((now - m_LastSaveTime) > SAVE_PROPS_FILE_TIMEINTERVAL *1000) {
        	saveState();
        	m_LastSaveTime = now;
        }
        
        return guidBytes;
    }
    


    private void updateTimeStamp()  {
    	
    	//Check if last timestamp is older than or equal to the current time.
        long timeStamp = timeSince1582ad();
        
        //last timestamp resolution to millis.
        
        
        long roundedLastTimeStamp = m_lLastTimeStamp / 10000 * 10000;
        
        // Saved right away so that a later restart also uses the new sequence.
        if (roundedLastTimeStamp > timeStamp ) {
            /*****
             * The current time stamp is not greater than the last one, 
             * i.e. the system clock has been set back: change the clock sequence.
             */
            m_clockseq++;
            m_clockseq &= 0x7FFF; //sign bit should always be 0
            saveState();
        }

        // Within one millisecond each GUID adds 1 to the counter, giving distinct timestamps;
        // above 9999 calls per millisecond it reaches the next millisecond's range.
        if ( roundedLastTimeStamp == timeStamp ) {
            //Millis are not fine enough, so a counter offset
            //is used within the same millisecond.
            m_nGUIDCounter++;

        } else {
            m_nGUIDCounter = 0;
        }

        //current timestamp plus counter offset
        m_lLastTimeStamp = timeStamp + m_nGUIDCounter;
    }


	/**
     * 100-nanos seit 15. Okt. 1582 von "heute".
     * 
     * @return 100er-Nanos
     */
	private final long timeSince1582ad() {
		// Millisecond difference times 10000, e.g. 1 ms after the epoch gives 10000.
		return (new Date().getTime() - m_date1582.getTime()) * 10000;
	}

	private Properties toProperties() {
        Properties props = new Properties();
        props.put(PROP_NODE_ID, byteArrayToString( m_node ));
        props.put(PROP_LAST_TIME, Long.toString(m_lLastTimeStamp));
        props.put(PROP_CLOCK_SEQ, Short.toString(m_clockseq));
        return props;
    }


    /**
     * Save failures are rethrown unchecked, including from the constructor and from GUID creation.
     */
    private synchronized void saveState() {

        Properties props = toProperties();
        try {
			m_propertiesPersistanceManager.save(props, getFileName());
        } catch (IOException e) {
            throw new AGUIDGeneratorException("could not store GUID data.", e);
        }
    }

	//Create parameters for new GUID
    private Properties createNewProperties() {
        Properties props = new Properties();
        
        // Self-seeded, so two generators created in the same millisecond still get different
        // node ids and clock sequences.
        Random rand = new SecureRandom();
        
        byte[] currentNode = new byte[6];
        rand.nextBytes(currentNode);
		// Sets the lowest bit of the first node byte, which is clear in every unicast hardware address.
		currentNode[0] |= 0x01;    //Multicast bit
		props.put(PROP_NODE_ID, byteArrayToString(currentNode));
        
        long timestamp = timeSince1582ad();
        props.put(PROP_LAST_TIME, Long.toString(timestamp));
      
        //random clock sequence
        byte[] randBytes = new byte[2];
        rand.nextBytes( randBytes );
        // Combines two random bytes; the 0xFF mask stops sign extension of the low byte.
        short initialClockSeq = (short) ( randBytes[0] << 8 );
        initialClockSeq |= (0xFF & randBytes[1]);
        
        //only 15 bits
        initialClockSeq &= 0x7FFF; 
        props.put(PROP_CLOCK_SEQ, Short.toString(initialClockSeq));
        return props;
    }


	private String getFileName() {
		return m_sFileName;
	}


	/**
     * Convert a long value to a byte array using big-endian.
     * 
     * @param value
     *            to convert
     * @return byte array
     */
    private static final byte[] longToByte( long value ) {

        byte[] result = new byte[8];
        // Fills from the last index so result[0] is the most significant byte; e.g. 0x0102 ends in
        // bytes 01 02.
        for ( int i = 7; i >= 0; i-- ) {
            //be carefull take only last byte
            result[i] = (byte) ( value & 0xFF );
            value >>>= 8;
        }

        return result;

    }

    /**
     * Convert a byte array to a hex string
     * 
     * @param values bytes to convert
     * @return hex string
     */
    private final static String byteArrayToString( byte[] values ) {
        // Two lowercase hex characters per byte; 6 node bytes give the 12 characters read back on
        // load.
        StringBuffer buf = new StringBuffer( 2 * values.length );

        for ( int i = 0; i < values.length; i++ ) {
            char char1 = Character.forDigit(
                    ( values[i] & 0xF0 ) >>> 4,
                    16 );
            char char2 = Character.forDigit(
                    values[i] & 0x0F,
                    16 );
            buf.append( char1 ).append( char2 );
        }

        return buf.toString();
    }


    private String toString( byte[] arGUID ) {
		StringBuffer guidStr = new StringBuffer(36+1);

		//group 1
		appendByte( guidStr, arGUID[0] );
		appendByte( guidStr, arGUID[1] );
		appendByte( guidStr, arGUID[2] );
		appendByte( guidStr, arGUID[3] );
		guidStr.append('-');

		//group 2
		appendByte( guidStr, arGUID[4] );
		appendByte( guidStr, arGUID[5] );
		guidStr.append('-');

		//group 3
		appendByte( guidStr, arGUID[6] );
		appendByte( guidStr, arGUID[7] );
		guidStr.append('-');

		//group 4
		appendByte( guidStr, arGUID[8] );
		appendByte( guidStr, arGUID[9] );
		guidStr.append('-');

		//group 5
		for (int i = 0; i < 6; i++) {
			appendByte( guidStr, arGUID[10+i] );
		}

		return guidStr.toString();
	}


	private void appendByte(StringBuffer sb, byte b) {
		sb.append(Character.forDigit((b&0xf0)>>>4 , 16));
		sb.append(Character.forDigit(b&0x0f,16));
	}


}
