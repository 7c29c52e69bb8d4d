package com.quadetro.utils.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Hilfsklasse für Komprimierung / Dekomprimierung von Objekten
 */
public class AObjectCompress
{
    /**
     * Serialisiert ein Objekt in einen Bytestream.
     * 
     * @param serializableObject      Das Top-Level-Objekt
     * @return                        der Byte-String oder <code>null</code> bei Fehler
     */
    public static byte[] serializeObject(Serializable serializableObject)
    {
        byte[] serializedObject = null;
        try 
        {
            // 32768 is only the starting capacity; the buffer grows as needed.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(32768);
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(serializableObject);
            serializedObject = baos.toByteArray();
            baos.close();
        }
        catch (IOException ex) {}
        
        return serializedObject;
    }
    
    
    /**
     * DeSerialisiert ein Objekt aus einen Bytestream. Eine Dekomprimierung wird nicht
     * durchgeführt - lediglich eine Rekonstruktion des ursprünglichen Objektes findet hier statt...
     * 
     * @param serializedObject      Der Byte-String
     * @return                      das ordentliche Objekt oder <code>null</code> bei Fehler
     */
    public static Object unSerializeObject(byte[] serializedObject)
    {
        Object objRetObject = null;

        try
        {
            // Null input returns null without an exception.
            if (serializedObject != null) 
            {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serializedObject);
                ObjectInputStream oin = new ObjectInputStream( byteArrayInputStream );
                objRetObject = oin.readObject();
            }
        }
        catch (ClassNotFoundException ex) {}
        catch (IOException ex) {}
        // Null here means failure, null input or a stored null; callers cannot tell these apart.
        return objRetObject;
    }
    
    
    /**
     * Komprimiert das Objekt.
     * 
     * Es wird erst eine Serialisierung durchgeführt, dann komprimiert
     * 
     * @param serializableObject       Das Top-Level-Objekt
     * @return                        der Byte-String oder <code>null</code> bei Fehler
     */
    public static byte[] zipObject(Serializable serializableObject)
    {
        byte[] byteZiped = null;
        // A failed serialization is passed on as null and skips compression.
        byte[] serializedObject = serializeObject(serializableObject);
        try
        {
            if (serializedObject != null)
                byteZiped = AByteArrayCompress.compress( serializedObject );
        }
        catch (IOException ex) {}
        return byteZiped;
    }


    /**
     * DeKomprimiert ein Objekt - dieses Byte-Array sollte mit zipObject erzeugt sein.
     * es wird erst eine Dekomprimierung und dann - um das Objekt zu rekonsturieren - eine
     * DeSerialisierung durchgeführt.
     *
     * @param byteZiped       Der Byte-String
     * @return                das ordentliche Objekt
     */
    public static Object unZipObject(byte[] byteZiped)
    {
        Object objRetObject = null;

        if (byteZiped != null)
        {
            try
            {
                // Non-zip input decompresses to an empty array; ObjectInputStream then fails
                // reading its header, and the result is null.
                objRetObject = unSerializeObject( AByteArrayCompress.uncompress( byteZiped ) );
            }
            catch (IOException ex) {}
        }

        return objRetObject;
    }
}
