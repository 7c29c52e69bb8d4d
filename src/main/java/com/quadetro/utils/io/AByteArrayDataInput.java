/*
 * Reads back, in order, the values that AByteArrayDataOutput writes into a byte array. Every
 * int-sized value (char, short, int, float bits) is a 7-bit variable-length group sequence, a long
 * is two such ints with the high word first, and a string is a length followed by its chars. Each
 * read advances one shared position. Reading past the end throws ArrayIndexOutOfBoundsException
 * from the array access. readLine is not supported.
 */
package com.quadetro.utils.io;

import java.io.DataInput;

public final class AByteArrayDataInput implements DataInput
{
   /**
    * The caller's array is used directly, so later changes to it are seen by later reads.
    */
   private byte[] m_array;
   private int m_position;
   
   public AByteArrayDataInput(byte[] array)
   {
      m_array = array;
      m_position = 0;
   }
   
   public byte readByte() 
   {
      return m_array[m_position++];
   }

   public boolean readBoolean() 
   {
      return readByte() != 0;
   }

   /**
    * Moves the position with no bounds check and always reports n as skipped; a negative n moves
    * backwards.
    */
   public int skipBytes(int n) 
   {
      m_position += n;
      return n;
   }
   
   public final char readChar() 
   {
      // Chars are stored as variable-length ints, and the cast keeps the low 16 bits.
      return (char)readInt();
   }

   public final int readInt() 
   {
      int sh = 0;
      int ret = 0;

      while(true)
      {
         int read = m_array[m_position++] & 0xFF;
         // Groups arrive lowest first. For example, bytes 0xAC 0x02 give 44, then 2 << 7 = 256,
         // for a total of 300.
         ret += (read & 0x7F) << (sh * 7);

         if ((read & 0x80) == 0)
         {
            break;
         }
         else
         {
            sh++;  
         }
      }
      return ret;
   }

   public String readUTF() 
   {
      // The length and each char are separate variable-length ints, the layout writeChars
      // produces.
      int len = readInt();
      char[] array = new char[len];
      for (int i = 0; i < len; i++)
      {
         array[i] = readChar();
      }
      return new String(array);
   }
   
   public void readFully(byte[] buf) 
   {
      this.readFully(buf, 0, buf.length);
   }
   
   public void readFully(byte[] buf, int off, int len) 
   {
      System.arraycopy(m_array, m_position, buf, off, len);
      m_position += len;
   }

   /**
    * The byte is returned without sign extension, as a value from 0 to 255.
    */
   public int readUnsignedByte() 
   {
      return readByte() & 0xFF;
   }

   public short readShort() 
   {
      return (short)readInt();
   }
   
   public int readUnsignedShort() 
   {
      return readInt() & 0xFFFF;
   }

   public long readLong() 
   {
      // The low word is masked so a negative int is not sign-extended into the high half; for
      // example, a low word of -1 adds 0xFFFFFFFF rather than -1.
      return ((long)readInt() << 32L) + ((long)readInt() & 0x00000000ffffffffL);
   }

   public float readFloat() 
   {
      return Float.intBitsToFloat(readInt());
   }

   public double readDouble() 
   {
      return Double.longBitsToDouble(readLong());
   }
   
   public String readLine() 
   {
      throw new UnsupportedOperationException("Method readLine() not yet implemented.");
   }
}
