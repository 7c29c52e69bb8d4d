package com.quadetro.utils;

import java.lang.reflect.Modifier;

/**
 * Assertion Klasse<br>
 * <br>
 * Ähnlich wie das Java Natve Assert, nur das hier die Assertions <b>immer</b> auch in
 * Release Builds ausgeführt werden - unabhängig vom Debug Level.<br>
 * Die Assertoins sollen im Einzelfall genutzt werden, sprich z.B. nicht in innerschleifen...
 */
public class Assertions
{


    /**
     * Assertion zum Testen von logischen Bedingungen
     * @param   bCondition  Die zu überprüfende Bedingung
     * @param   strMessage  Die Fehlermeldung
     * @throws  RuntimeException Tritt auf, wenn die Bedingung <b>nicht</b> erfüllt ist
     */
    public static void assertTrue(boolean bCondition, String strMessage)
    {
        if ( !bCondition )
        {
            throw new RuntimeException(strMessage);
        }
    }

    /**
     * Assertion zum Testen von logischen Bedingungen
     * @param   bCondition  Die zu überprüfende Bedingung
     * @throws  RuntimeException Tritt auf, wenn die Bedingung <b>nicht</b> erfüllt ist
     */
    public static void assertTrue(boolean bCondition)
    {
        // The message is an empty string, not null.
        assertTrue( bCondition, "" );
    }

    /**
     * Assertion zum Testen von Methodenparametern
     * @param   bCondition  Die zu überprüfende Bedingung
     * @param   strMessage  Die Fehlermeldung
     * @throws  IllegalArgumentException Tritt auf, wenn die Bedingung <b>nicht</b> erfüllt ist
     */
    public static void assertArgument(boolean bCondition, String strMessage)
    {
        if ( !bCondition )
        {
            throw new IllegalArgumentException(strMessage);
        }
    }

    /**
     * Assertion zum Testen von Methodenparametern
     * @param   bCondition  Die zu überprüfende Bedingung
     * @throws  IllegalArgumentException Tritt auf, wenn die Bedingung <b>nicht</b> erfüllt ist
     */
    public static void assertArgument(boolean bCondition)
    {
        assertArgument(bCondition, "");
    }

    /**
     * Assertion zum Testen von Klassen-Membern
     * @param   bCondition  Die zu überprüfende Bedingung
     * @param   strMessage  Die Fehlermeldung
     * @throws  IllegalStateException Tritt auf, wenn die Bedingung <b>nicht</b> erfüllt ist
     */
    public static void assertState(boolean bCondition, String strMessage)
    {
        if ( !bCondition )
        {
            throw new IllegalStateException(strMessage);
        }
    }

    /**
     * Assertion zum Testen von Klassen-Membern
     * @param   bCondition  Die zu überprüfende Bedingung
     * @throws  IllegalStateException Tritt auf, wenn die Bedingung <b>nicht</b> erfüllt ist
     */
    public static void assertState(boolean bCondition)
    {
        assertState(bCondition, "");
    }

    /**
     * Überprüft, ob eine Referenz nicht <code>null</code> ist
     * @param   object Die Referenz die überprüft werden soll
     * @param   strMessage  Die Fehlermeldung
     * @throws  NullPointerException Tritt auf, wenn die übergebene Referenz <code>null</code> ist
     */
    public static void assertNotNull(Object object, String strMessage)
    {
        if ( object == null )
        {
            throw new NullPointerException(strMessage);
        }    
    }

    /**
     * Überprüft, ob eine Referenz nicht <code>null</code> ist
     * @param   object Die Referenz die überprüft werden soll
     * @throws  NullPointerException Tritt auf, wenn die übergebene Referenz <code>null</code> ist
     */
    public static void assertNotNull(Object object)
    {
        assertNotNull(object, "");
    }
    
    /**
     * Überprüft, ob <code>cls1</code> von <code>cls2</code> erbt und nicht abstract ist
     * @param   cls1    Klasse die überprüft werden soll
     * @param   cls2    Basisklasse
     * 
     * @throws  IllegalArgumentException Tritt auf, wenn die übergebene Klasse nicht von von der Basisklasse erbt oder abstract ist
     */
    public static void assertIsConcreteSubClass(Class<?> cls1, Class<?> cls2)
    {
        // The hierarchy is checked first, so an unrelated class reports that and not its
        // abstractness.
        assertIsSubClass(cls1, cls2);
        // Interfaces carry the abstract modifier too, so an interface passed as cls1 is rejected
        // here.
        if (Modifier.isAbstract(cls1.getModifiers()) )
        {
            throw new IllegalArgumentException("The class '" + cls1.getName() + "' is abstract!");
        }
    }
    
    /**
     * Überprüft, ob <code>cls1</code> von <code>cls2</code> erbt
     * @param   cls1    Klasse die überprüft werden soll
     * @param   cls2    Basisklasse
     * 
     * @throws  IllegalArgumentException Tritt auf, wenn die übergebene Klasse nicht von von der Basisklasse erbt
     */
    public static void assertIsSubClass(Class<?> cls1, Class<?> cls2)
    {
        // The direction is cls2 from cls1: cls1 equal to cls2 passes, and cls2 may be an interface
        // that cls1 implements. A primitive class only matches itself.
        if (!cls2.isAssignableFrom(cls1))
        {
            throw new IllegalArgumentException("The class '" + cls1.getName() + "' is no subclass of '" + cls2.getName() + "'!");
        }
    }
    
    /**
     * Überprüft, ob das Objekt eine Instanz von der übergebenen Klasse ist
     * 
     * @param  obj      Das Objekt
     * @param  cls      Die Klasse
     * 
     * @throws IllegalArgumentException Tritt auf, wenn das Objekt <code>obj</code> keine Instanz von <code>cls</code> ist
     */
    public static void assertInstanceOf( Object obj, Class<?> cls )
    {
        // isInstance is false for null, so a null obj always fails, with "null" in the message. A
        // non-null obj is turned into text via toString only to build the message. A null cls
        // throws NullPointerException instead.
        if ( !cls.isInstance( obj ) )
            throw new IllegalArgumentException("The object '" + obj + "' is not an instance of '" + cls.getName() + "'!");
    }
}
