/*
 * Holds an immutable 16-byte identifier and converts it to and from the 36-character hex form,
 * grouped 4-2-2-2-6 bytes with dashes. The constructors and toBytes copy the array, so callers
 * never share the internal bytes. equals compares all sixteen bytes, while hashCode and compareTo
 * use only bytes 2 and 3.
 */
package com.quadetro.utils.guidgen;

import java.io.Serializable;

/**
 * Immutable 16 byte globally unique identifier.
 */
public final class AGUID 
		implements Serializable, Comparable
{
   static final long serialVersionUID = -5590482052584372208L;
	public static final int BYTE_ARRAY_LENGTH = 16;		
	/**
	 * Built by the private constructor, so every byte is zero.
	 */
	public static final AGUID NULL_GUID = new AGUID();


	private byte[] m_arGUID;
	private static final int HASH_MULTIPLIER = 59;



	/**
	 * Copies exactly 16 bytes; a shorter source makes System.arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	private final static byte[] createByteArrayClone(byte[] source) {
		byte[] clone = new byte[BYTE_ARRAY_LENGTH];
		System.arraycopy(source, 0,clone, 0, BYTE_ARRAY_LENGTH);
        return clone;
    }

	private AGUID(){
		m_arGUID = new byte[BYTE_ARRAY_LENGTH];
		for (int i = 0; i < m_arGUID.length; i++) {
			m_arGUID[i] = 0;
		}
	}

	/**
	 * fromString reads only the first 36 characters, so extra characters are ignored and a shorter
	 * string makes charAt throw.
	 */
	public AGUID( String sGUID ) {
		m_arGUID = new byte[BYTE_ARRAY_LENGTH];
		fromString( sGUID );
	}


	public AGUID( byte[] ar ) {

		if ( ar.length !=  BYTE_ARRAY_LENGTH) {
			throw new IndexOutOfBoundsException("array length must be "
			   + BYTE_ARRAY_LENGTH + " but was " + ar.length);
		}
		m_arGUID = createByteArrayClone(ar);
	}


	public final byte[] toBytes() {
		return createByteArrayClone(m_arGUID);
	}


	public final String toString() {
		StringBuffer guidStr = new StringBuffer(36+1);

		//group 1
		appendByte( guidStr, m_arGUID[0] );
		appendByte( guidStr, m_arGUID[1] );
		appendByte( guidStr, m_arGUID[2] );
		appendByte( guidStr, m_arGUID[3] );
		guidStr.append('-');

		//group 2
		appendByte( guidStr, m_arGUID[4] );
		appendByte( guidStr, m_arGUID[5] );
		guidStr.append('-');

		//group 3
		appendByte( guidStr, m_arGUID[6] );
		appendByte( guidStr, m_arGUID[7] );
		guidStr.append('-');

		//group 4
		appendByte( guidStr, m_arGUID[8] );
		appendByte( guidStr, m_arGUID[9] );
		guidStr.append('-');

		//group 5
		for (int i = 0; i < 6; i++) {
			appendByte( guidStr, m_arGUID[10+i] );
		}

		return new String( guidStr);
	}




    /**
     * Simple hashcode built from bytes 2 and 3 of the GUID.
     * 
     * @return the hashcode
     */
	public final int hashCode() {
		// Bytes are signed, so bytes 2=0x01 and 3=0xFF give 1*59 + (-1) = 58.
		return m_arGUID[2] * HASH_MULTIPLIER  + m_arGUID[3];

	}


	/**
	 * Orders by hashcode only; GUIDs with equal hashcodes compare as 0.
	 */
	public int compareTo(Object o) {
		if ( o == this ) {
			return 0;
		} else if ( o == null ) {
			return -1;
		} else {
			if ( o.getClass() != getClass() ) {
				return -1;
			} 
			else {
				AGUID guid = (AGUID)o;
				if ( guid.hashCode() != hashCode() ) {
					return (hashCode() < guid.hashCode()) ? -1 : 1;
				} else {
					return 0;
				}
			}
		}
	}


	private final void appendByte(StringBuffer sb, byte b) {
		// Masking before the unsigned shift yields 0..15, so 0xAB gives the characters "ab".
		sb.append(Character.forDigit((b&0xf0)>>>4 , 16));
		sb.append(Character.forDigit(b&0x0f,16));
	}


	private final void fromString( String s ) {
		int iPos = 0;
		for (int i = 0; i < 36; i++) {   // 36: length of a wellformed GUID string
			switch (i) {
			//separator positions
			case 8: 
			case 13: 
			case 18:
			case 23:
				if ( s.charAt( i ) != '-' ) {
					throw new IndexOutOfBoundsException("expecting '-' at position "+i);
				}
				break;				
			default:
				// The inner i++ consumes the high digit, and the loop's own i++ then steps past
				// the low digit, so 32 hex digits fill the 16 bytes.
				int high = Character.digit(s.charAt( i++ ),16);
				int low  = Character.digit(s.charAt( i ),16);
				// A non-hex character yields -1 from Character.digit and is rejected.
				if ( high < 0 || low < 0 ) {
					throw new NumberFormatException("expecting hex digits at position "+(i-1));
				}
				// For "3f", high=3 and low=15 give 0x3F.
				m_arGUID[iPos] = (byte)(high << 4 | low);
				iPos++;
			}
		}
	}
	
	/***@return found param equal to this*/
	public final boolean equals(Object o) {
    	if (this == o) {
        	return true;
    	}
        if (!(o instanceof AGUID)) {
        	return false;
        }
        
    	AGUID aGUID     = (AGUID)o;
    	byte[] otherArr = aGUID.m_arGUID;
    	
    	// Both arrays are always 16 bytes long, so indexing otherArr by this array's length stays
    	// in range.
    	for (int i = 0; i < m_arGUID.length; i++) {
    		if ( m_arGUID[i] != otherArr[i]) {
    			return false;
    		}
    	}
		return true;
	}
}
