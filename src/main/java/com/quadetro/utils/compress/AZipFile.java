package com.quadetro.utils.compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * ZipFile Erzeugung / Dekompression
 * 
 * Hier gibt es die ganzen Zip / unzip Funktionen
 */
public final class AZipFile
{
    /**
     * Erzeugt ein Komprimiertes ZIP-File
     * 
     * @param filesToZip    alle Files die gezipt werden sollen
     * @param nameZipFile   NamedesZIPfiles
     * @param rootPath      das Basisverzeichniss, dies soll <b>vorne</b> rausgeschnitten werden <br>
     *                      dann ergibt sich der relative Pfad dies, dann in der Ziped File wird der
     *                      komplette Pfad ohne den Rootpath stehen
     */
    public static final void genZip( File filesToZip[], String nameZipFile, File rootPath ) throws IOException
    {
        // Null or empty input creates no file at all, not even an empty archive.
        if ( filesToZip == null || filesToZip.length == 0 )
            return;
        
        // An existing file of that name is overwritten. The close in finally releases it even when
        // an entry fails, leaving a partial archive.
        ZipOutputStream zipout = new ZipOutputStream( new FileOutputStream( nameZipFile ) );
        try {
            for ( File file : filesToZip ) {
                addEntryToZip( zipout, file, rootPath );
            }
            
        }
        finally {
            zipout.close();
        }
    } // gen Zip

    /**
     * Erzeugt ein Komprimiertes ZIP-File ohne Basisverzeichnis
     * 
     * @param filesToZip    alle Files die gezipt werden sollen
     * @param nameZipFile   NamedesZIPfiles
     */
    public static final void genZip( File filesToZip[], String nameZipFile ) throws IOException
    {
        // Without a root, entry names are the file paths exactly as given, relative or absolute.
        genZip( filesToZip, nameZipFile, null );
    } // gen Zip
    
    /**
     * add a File entry the Ziped file <code>ZipOutputStream</code>.
     * 
     * 
     * @param    zipout       stream, the entries written to
     * @param    file         file to be zipped
     * @throws    IOException
     */
    private static final void addEntryToZip(ZipOutputStream zipout, File file, File rootPath) throws IOException 
    {
        if (file.isDirectory()) {
            // Directories get no entry of their own, so empty directories are not kept in the
            // archive.
            File[] fs = file.listFiles();
            for (File f : fs) {
                addEntryToZip( zipout, f, rootPath );
            }
            return;
        }
        
        FileInputStream fIn = null;
        try{
            fIn = new FileInputStream( file );
            addEntryToZip( zipout, file, fIn, rootPath );
        }
        finally {
            if (fIn != null) try { fIn.close(); } catch (Exception e) {}
        }
    } // add Entry
    
    /**
     * add a File entry the EZiped File <code>ZipOutputStream</code>.
     * 
     * @param    zipout            stream, the entries written to
     * @param    file          file to be zipped
     * @param    input            the file
     * @param    rootPath        str to be removed
     */
    private static final void addEntryToZip(ZipOutputStream zipout, File file, FileInputStream input, File rootPath)
        throws IOException
    {
        String    entryPath = file.getPath();
        
        if( rootPath != null ) 
        {
            // Canonical paths resolve ".." and links, so the prefix test below works for different
            // spellings of the same location.
            entryPath = file.getCanonicalPath();
            // The separator is appended so a root of /data/in does not match /data/input/x.
            // Example: root /data/in and file /data/in/sub/x.txt give the entry sub/x.txt. Files
            // outside the root keep their full canonical path.
            String    strRootPath = rootPath.getCanonicalPath()+File.separator;
            if( strRootPath.length() > 0 && entryPath.startsWith( strRootPath ) == true )
                entryPath = entryPath.substring( strRootPath.length() );
        }
        // Entry names use the platform separator. A name already written makes putNextEntry throw
        // ZipException.
        ZipEntry entry = new ZipEntry( entryPath );
        entry.setMethod( ZipEntry.DEFLATED );
        zipout.putNextEntry( entry );

        byte[] b = new byte[1024];
        int size = 0;
        try {
            while ((size=input.read(b)) != -1)
                zipout.write( b, 0, size );
        } catch (IOException e) {
            // Exception wird unterdrückt, damit nicht die Erstellung der Zip-Datei abgebrochen wird
        }
        
        zipout.closeEntry();
    }  

    /**
     * Entpackt eine komplette Zip File in das "Temp" Verzeichnis.
     * 
     * @param    nameZipFile    File to be extracted
     */
    public static final List<String> extractZip(String nameZipFile) throws IOException
    {
        File zipFile = new File(nameZipFile);
        List<String> lstRetFiles = new ArrayList<String>();
        // A missing file or one that is not a regular file returns an empty list, without an
        // exception.
        if (zipFile.isFile()) {
            String tmpPath = System.getProperty("java.io.tmpdir");
            lstRetFiles = extractZip(nameZipFile, new File(tmpPath));
        }
        return lstRetFiles;
    }

    /**
     * Gentpackt eine komplette Zip File in ein Bestimmtes Verzeichniss
     * 
     * @param    nameZipFile    File to be extracted
     */
    public static final List<String> extractZip(String nameZipFile, File pathExtracted) throws IOException
    {
        final int BUFFER = 1024;
        List<String> lstRetFiles = new ArrayList<String>();
        ZipInputStream zipin = null;

        try {
            zipin = new ZipInputStream( new FileInputStream( nameZipFile ) );
            // Computed once; each entry's canonical path is compared against it.
            String canonicalTarget = pathExtracted.getCanonicalPath();
            ZipEntry entry = null;
            // Each entry in zip file extracted 
            while ((entry = zipin.getNextEntry()) != null) {
                String entryName = entry.getName();
                File extractedFile = new File(pathExtracted.getPath() + File.separator + entryName);
                // Einträge, die aus dem Zielverzeichnis herausführen, werden übersprungen
                String canonicalEntry = extractedFile.getCanonicalPath();
                // Example with target /tmp/out: entry ../etc/x resolves to /tmp/etc/x and is
                // skipped, while a/../b resolves to /tmp/out/b and is kept. The equality test lets
                // an entry that names the target itself through.
                if (!canonicalEntry.equals(canonicalTarget)
                        && !canonicalEntry.startsWith(canonicalTarget + File.separator)) {
                    continue;
                }
                if(entry.isDirectory()){
                    // mkdir creates only the last level; missing parents of files are created with
                    // mkdirs below. Directories are listed in the result too.
                    extractedFile.mkdir();
                    lstRetFiles.add(extractedFile.getPath());
                    continue;
                }
                if (extractedFile.getParentFile() != null && ! extractedFile.getParentFile().exists()) {
                    extractedFile.getParentFile().mkdirs();
                }
                // An existing file at that path is overwritten.
                FileOutputStream fout = new FileOutputStream(extractedFile);
                
                try {
                    byte[] buffer = new byte[BUFFER];
                    int count = 0;
                    // read returns -1 at the end of the entry and never 0 for a non-empty buffer,
                    // so this loop copies the whole entry.
                    while ((count = zipin.read( buffer )) > 0) {
                        fout.write( buffer , 0 , count  );
                    }
                    fout.flush();
                }
                finally {
                    try {fout.close();} catch (IOException ex) {}
                    fout = null;
                }
                // Paths are reported as built, not canonical, in archive order.
                lstRetFiles.add(extractedFile.getPath());
            }
        }
        finally {
            // Closing the ZipInputStream also closes the underlying FileInputStream.
            if (zipin!=null) { try {zipin.close();} catch (IOException ex) {} zipin = null;}
        }
        return lstRetFiles;
    }
    

}
