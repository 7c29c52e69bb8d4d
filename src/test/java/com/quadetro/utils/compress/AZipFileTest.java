/*
 * Tests building zip archives from files and folders and extracting them again. Entry paths are
 * either relative to a base folder or kept as full paths. Extraction goes either to a given folder
 * or to the system temp folder.
 */
package com.quadetro.utils.compress;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AZipFileTest
{
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    private static String read(File file) throws Exception
    {
        // Reads the whole file as UTF-8 so it can be compared with the text written.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void zipsAFolderAndExtractsIt() throws Exception
    {
        File root = m_folder.newFolder("root");
        File sub = new File(root, "sub");
        sub.mkdir();
        Files.write(new File(root, "a.txt").toPath(), "alpha".getBytes("UTF-8"));
        Files.write(new File(sub, "b.txt").toPath(), "beta".getBytes("UTF-8"));

        String zip = new File(m_folder.getRoot(), "relative.zip").getPath();
        // With root as the base folder, entries are stored relative to it, so they come back
        // directly under the target as a.txt and sub/b.txt.
        AZipFile.genZip(new File[] { root }, zip, root);
        File target = m_folder.newFolder("target");
        List<String> files = AZipFile.extractZip(zip, target);
        // Only the two files are counted, not the sub folder.
        assertEquals(2, files.size());
        assertEquals("alpha", read(new File(target, "a.txt")));
        assertEquals("beta", read(new File(target, "sub/b.txt")));

        String fullZip = new File(m_folder.getRoot(), "full.zip").getPath();
        // Without a base folder the full path of sub stays in the entry name, so the file appears
        // under target2 followed by that whole path.
        AZipFile.genZip(new File[] { sub }, fullZip);
        File target2 = m_folder.newFolder("target2");
        AZipFile.extractZip(fullZip, target2);
        assertEquals("beta", read(new File(target2, new File(sub, "b.txt").getPath())));
    }

    @Test
    public void extractsToTheTempFolder() throws Exception
    {
        File dir = m_folder.newFolder();
        File file = new File(dir, "azipfiletest.txt");
        Files.write(file.toPath(), "gamma".getBytes("UTF-8"));
        String zip = new File(m_folder.getRoot(), "temp.zip").getPath();
        AZipFile.genZip(new File[] { file }, zip, dir);
        // Without a target folder, the archive is extracted into the folder named by
        // java.io.tmpdir. The returned list holds the paths of the extracted files.
        List<String> files = AZipFile.extractZip(zip);
        File extracted = new File(files.get(0));
        try
        {
            assertEquals(new File(System.getProperty("java.io.tmpdir"), "azipfiletest.txt").getPath(), extracted.getPath());
            assertEquals("gamma", read(extracted));
        }
        finally
        {
            // The extracted file lies outside the rule's temporary folder, so the test deletes it
            // itself.
            extracted.delete();
        }
    }
}
