/*
 * Each test writes values with AByteArrayDataOutput and reads them back from AByteArrayDataInput
 * in the same order with the matching read method. Together they show that the buffer grows past
 * its starting capacity, even from zero, and that small ints are stored in fewer than four bytes.
 */
package com.quadetro.utils.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AByteArrayDataInputTest
{
   @Test
   public void readsBackWhatWasWritten()
   {
      // A capacity of 2 is smaller than the data written, so the buffer has to grow several times.
      AByteArrayDataOutput out = new AByteArrayDataOutput(2);
      out.writeInt(5);
      out.writeInt(300);
      out.writeInt(-7);
      out.writeLong(-123456789012345L);
      out.writeDouble(2.5);
      out.writeFloat(-1.25f);
      out.writeBoolean(true);
      out.writeBoolean(false);
      // The é, the negative short and the euro sign cover characters and values that do not fit
      // one plain byte.
      out.writeUTF("h\u00e9llo");
      out.write(new byte[] { 1, -2, 3 });
      out.writeShort(-2);
      out.writeChar('\u20ac');

      AByteArrayDataInput in = new AByteArrayDataInput(out.toByteArray());
      assertEquals(5, in.readInt());
      assertEquals(300, in.readInt());
      assertEquals(-7, in.readInt());
      assertEquals(-123456789012345L, in.readLong());
      assertEquals(2.5, in.readDouble(), 0);
      assertEquals(-1.25f, in.readFloat(), 0);
      assertTrue(in.readBoolean());
      assertFalse(in.readBoolean());
      assertEquals("h\u00e9llo", in.readUTF());
      byte[] raw = new byte[3];
      in.readFully(raw);
      assertArrayEquals(new byte[] { 1, -2, 3 }, raw);
      assertEquals(-2, in.readShort());
      assertEquals('\u20ac', in.readChar());
   }

   /**
    * The timeout makes a write that never finishes on a zero-capacity buffer fail the test instead
    * of hanging it.
    */
   @Test(timeout = 5000)
   public void emptyOutputGrowsOnWrite()
   {
      AByteArrayDataOutput out = new AByteArrayDataOutput(0);
      out.writeInt(300);
      assertEquals(300, new AByteArrayDataInput(out.toByteArray()).readInt());
   }

   @Test
   public void smallIntsTakeOneByteAndUnsignedValuesStayPositive()
   {
      AByteArrayDataOutput out = new AByteArrayDataOutput(8);
      out.writeInt(127);
      out.writeByte(200);
      out.writeByte(200);
      // Each byte takes one byte, so 3 in total means the int 127 was stored in a single byte.
      assertEquals(3, out.toByteArray().length);
      out.writeShort(-1);
      AByteArrayDataInput in = new AByteArrayDataInput(out.toByteArray());
      assertEquals(127, in.readInt());
      // 200 written as a byte reads back as 200 unsigned and as 200 - 256 = -56 signed; likewise
      // short -1 read unsigned is 65535.
      assertEquals(200, in.readUnsignedByte());
      assertEquals(-56, in.readByte());
      assertEquals(65535, in.readUnsignedShort());
   }
}
