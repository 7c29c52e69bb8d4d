/*
 * Serializes values into a growing byte array in a compact form that AByteArrayDataInput reads
 * back. Ints, chars, shorts, float bits and single write(int) values become little-endian 7-bit
 * groups with a continuation flag, and longs and doubles become two such ints. Strings become a
 * length followed by their chars. Every write first reserves space through ensureFree, then
 * advances m_position. toByteArray returns only the bytes written so far.
 */
package com.quadetro.utils.io;

import java.io.DataOutput;

public final class AByteArrayDataOutput implements DataOutput
{
   /**
    * A 32-bit value split into 7-bit groups needs at most 5 bytes.
    */
   private static final int MAX_INT_SIZE = 5;
   
   private byte[] m_array;
   /**
    * Kept equal to m_array.length.
    */
   private int m_size;
   /**
    * Count of bytes written, which is also the next write index.
    */
   private int m_position;
   
   public AByteArrayDataOutput(int size)
   {
      m_size = size;
      m_array = new byte[m_size];
      m_position = 0;
   }
   
   public byte[] toByteArray()
   {
      byte[] copy = new byte[m_position];
      System.arraycopy(m_array, 0, copy, 0, copy.length);
      return copy;
   }
   
   /**
    * Doubles capacity (at least one byte) until the write fits; uses >= so at least one byte
    * always stays free.
    */
   private void ensureFree(int slots)
   {
      while(m_position + slots >= m_size)
      {
         // Math.max lets a buffer created with size 0 grow to 1 instead of staying at 0.
         byte[] grown = new byte[Math.max(m_size * 2, 1)];
         System.arraycopy(m_array, 0, grown, 0, m_position);
         m_size = grown.length;
         m_array = grown;
      }
   }
   
   public void writeBoolean(boolean v) 
   {
      this.writeByte(v?1:0);
   }

   public void writeByte(int v) 
   {
      ensureFree(1);
      m_array[m_position++] = (byte)(v & 0xff);
   }

   public void writeInt(int v)
   {
      // Reserves the worst case up front, so the loop below stores bytes without checking space.
      ensureFree(MAX_INT_SIZE);
      
      do
      {
         byte entry = (byte)(v & 0x7F);
         // The unsigned shift makes negative values end. For example, -1 takes five bytes, four
         // 0xFF and one 0x0F.
         v >>>= 7;
         if (v == 0)
         {
            m_array[m_position++] = entry;
            break;
         }
         
         // Adding 128 sets the continuation bit that the reader tests with 0x80.
         entry += 128;
         m_array[m_position++] = entry;
      }
      while(true); 
   }

   public void writeChar(int v)
   {
      this.writeInt(v);
   }

   public void writeUTF(String str)
   {
      this.writeChars(str);
   }

   /**
    * writeUTF and writeBytes also land here, so all three produce this length-then-chars layout.
    */
   public void writeChars(String str) 
   {
      int len = str.length();
      this.writeInt(len);
      
      for (int i = 0; i < len; i++) 
      {
         this.writeChar(str.charAt(i));
      }
   }

   public void write(int b) 
   {
      // Goes through writeInt, so values above 127 take more than one byte.
      this.writeInt(b);
   }

   public void write(byte[] b) 
   {
      this.write(b, 0, b.length);
   }

   public void write(byte[] b, int off, int len) 
   {
      ensureFree(len);
      System.arraycopy(b, off, m_array, m_position, len);
      m_position += len;
   }

   public void writeShort(int v) 
   {
      this.writeInt(v);
   }

   public void writeLong(long v) 
   {
      // The high word is written first, the order readLong expects.
      this.writeInt((int)((v >>> 32) & 0x00000000ffffffffL));
      this.writeInt((int)(v & 0x00000000ffffffffL));
    }

   public void writeFloat(float v)
   {
      this.writeInt(Float.floatToIntBits(v));
   }

   public void writeDouble(double v) 
   {
      this.writeLong(Double.doubleToLongBits(v));
   }

   public void writeBytes(String s) 
   {
      this.writeChars(s);
   }
}
