package com.quadetro.utils;

public class AFlagHelper {
    /**
     * Utility Klasse
     */
    private AFlagHelper()
    {
    }

    /**
     * Liefert den Zustand eines Flags
     * @param   nAllFlags    alle Flags
     * @param   nSingleFlag  der abzufragende Flag
     * @return  true, falls der abzufragende Flag gesezt ist,<br>
     *          false, sonst
     */
    public static boolean getFlag(int nAllFlags, int nSingleFlag)
    {
        // True when any bit of nSingleFlag is set in nAllFlags, so a mask of several bits counts
        // as set on a single match; a zero mask always gives false.
        return (nAllFlags & nSingleFlag) != 0;
    }

    /**
     * Setzt ein Flag
     * @param   nAllFlags    alle Flags
     * @param   nSingleFlag  der zu setzende Flag
     * @return  alle Flags mit dem gesetzten Flag
     */
    public static int setFlag(int nAllFlags, int nSingleFlag)
    {
        return nAllFlags | nSingleFlag;
    }

    /**
     * Setzt ein Flag zurück
     * @param   nAllFlags    alle Flags
     * @param   nSingleFlag  der zurückzusetzende Flag
     * @return  alle Flags mit dem gelöschten Flag
     */
    public static int clearFlag(int nAllFlags, int nSingleFlag)
    {
        // Clears only the bits of the mask and keeps all others, e.g. 0b0110 with mask 0b0100
        // gives 0b0010.
        return nAllFlags & ~nSingleFlag;
    }

    /**
     * Setzt oder löscht ein Flag 
     * @param   nAllFlags    alle Flags
     * @param   nSingleFlag  der zu setzende/zu löschende Flag
     * @param   bSetFlag     true, wenn das Flag gesetzt werden soll<br>
     *                       false, wenn das Flag gelöscht werden soll
     * @return  alle Flags mit dem gesetzten/gelöschten Flag
     */
    public static int changeFlag(int nAllFlags, int nSingleFlag, boolean bSetFlag)
    {
        return bSetFlag ? setFlag(nAllFlags, nSingleFlag) : clearFlag(nAllFlags, nSingleFlag);
    }
}
