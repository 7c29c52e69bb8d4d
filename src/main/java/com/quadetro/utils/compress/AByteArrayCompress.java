package com.quadetro.utils.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Komprimiert / Dekomprimiert ein Byte-Array
 */
public class AByteArrayCompress
{
    /**
     * Komprimierung des übergebenen Byte-Strings
     * 
     * @param buf           zu komprimierende Daten
     * @return              komprimierte Daten
     * @throws IOException
     */
    public static byte[] compress(byte[] buf) throws IOException
    {
        // A null buf throws NullPointerException here.
        return compress( buf, 0, buf.length );
    }

    /**
     * Komprimierung des übergebenen Byte-Strings
     * 
     * @param buf           zu komprimierende Daten
     * @param offset        Adresse des ersten Zeichens des Datenbereiches
     * @param length        Anzahl der zu komprimierenden Zeichen
     * @return              komprimierte Daten
     * @throws IOException
     */
    private static byte[] compress(byte[] buf, int offset, int length) throws IOException
    {
        ZipOutputStream zipout = null;
        ByteArrayInputStream bais = null;
        int iRead = 0;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        zipout = new ZipOutputStream(baos);
        zipout.setMethod( ZipOutputStream.DEFLATED );
        byte[] b = new byte[1000];

        // Pruefsumme berechnen
        CRC32 crc = new CRC32();
        bais = new ByteArrayInputStream(buf, offset, length);
        // The first pass only computes the CRC; the bytes are written to the archive in the second
        // pass below. The only caller passes 0 and buf.length, so both passes read the same bytes.
        while ((iRead = bais.read( b )) > -1)
            crc.update( b, 0, iRead );
        bais.close();
        bais = null;

        // A single entry with a fixed name; uncompress reads just the first entry, so the name
        // does not affect the round trip.
        ZipEntry entry = new ZipEntry( "aris.dat" );
        entry.setSize( buf.length );
        entry.setTime( (new Date()).getTime() );
        entry.setCrc( crc.getValue() );
        zipout.putNextEntry( entry );

        bais = new ByteArrayInputStream(buf);
        while ((iRead = bais.read( b )) > -1)
            zipout.write( b, 0, iRead );

        bais.close();
        bais = null;

        zipout.closeEntry();

        zipout.close();
        zipout = null;

        // The result is a complete zip archive with headers and central directory, so very small
        // inputs come out larger than they went in.
        buf = baos.toByteArray();
        baos = null;
        return buf;
    }


    /**
     * Dekomprimierung des übergebenen Byte-Strings
     * 
     * @param buf           komprimierte Daten
     * @return              dekomprimierte Daten
     * @throws IOException
     */
    public static byte[] uncompress(byte[] buf) throws IOException
    {
        ZipInputStream zipin = null;
        ByteArrayOutputStream baos = null;

        zipin = new ZipInputStream( new ByteArrayInputStream(buf) );
        baos = new ByteArrayOutputStream(1000);
        // Only the first entry is read. Input without a zip entry yields an empty array rather
        // than an exception.
        zipin.getNextEntry();
        byte[] b = new byte[1000];
        int iRead = 0;
        while ((iRead = zipin.read( b )) > -1)
            baos.write( b, 0, iRead );
    
        zipin.closeEntry();
        zipin.close();
        zipin = null;
    
        baos.flush();
        buf = baos.toByteArray();
        baos.close();
        baos = null;
        return buf;
    }
}
