/*
 * Checks AGUIDGenerator, which keeps a node id in a properties file, or through a pluggable
 * persistence manager, and puts it at the end of each GUID. The first test reads the file the
 * constructor has written, checks the version digit, the node suffix and uniqueness over 2000 ids,
 * and shows that a second generator on the same file reuses the node. The other tests swap in stub
 * managers: a failing load leads to a different node per generator, and a failing save makes the
 * constructor throw AGUIDGeneratorException.
 */
package com.quadetro.utils.guidgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AGUIDGeneratorTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    @Test
    public void generatesDistinctVersion1Guids() throws Exception {
        String dir = m_folder.getRoot().getPath();
        AGUIDGenerator generator = new AGUIDGenerator("guid.properties", dir);
        Properties props = new Properties();
        // The file is read before any GUID is made, so the constructor itself must have written
        // it; its NodeID is the text every GUID should end with.
        FileInputStream in = new FileInputStream(new File(dir, "guid.properties"));
        props.load(in);
        in.close();
        String node = props.getProperty("NodeID");

        Set<String> guids = new HashSet<String>();
        for (int i = 0; i < 2000; i++) {
            String guid = generator.createNewGUID().toString();
            // In the 8-4-4-4-12 text form, index 14 is the first digit of the third group; each
            // GUID from this generator is expected to carry '1' there.
            assertEquals('1', guid.charAt(14));
            assertTrue(guid.endsWith("-" + node));
            guids.add(guid);
        }
        // A set size of 2000 means no duplicates, even though the ids were made in a tight loop.
        assertEquals(2000, guids.size());
        String guid = generator.createNewGUIDAsString();
        // The string form must survive a parse and print through AGUID unchanged.
        assertEquals(new AGUID(guid).toString(), guid);
        assertTrue(guids.add(guid));

        AGUIDGenerator second = new AGUIDGenerator("guid.properties", dir);
        // The second generator reads the stored NodeID instead of making a new one.
        assertTrue(second.createNewGUIDAsString().endsWith(node));
        assertEquals(16, second.createNewGUIDAsByteArray().length);
    }

    @Test
    public void freshGeneratorsGetTheirOwnNodeIds() {
        // Loading always fails and saving does nothing, so each generator starts with no stored
        // state.
        AGUIDGenerator.IPropertiesPersistanceManager none = new AGUIDGenerator.IPropertiesPersistanceManager() {
            public void load(Properties properties, String fileName) throws IOException {
                throw new IOException("no state");
            }

            public void save(Properties properties, String fileName) {
            }
        };
        Set<String> nodes = new HashSet<String>();
        for (int i = 0; i < 5; i++) {
            // Offset 24 starts the last 12-digit group, the node part of the text.
            nodes.add(new AGUIDGenerator("g", "d", none).createNewGUIDAsString().substring(24));
        }
        assertEquals(5, nodes.size());
    }

    @Test
    public void failingSaveIsReported() {
        AGUIDGenerator.IPropertiesPersistanceManager failing = new AGUIDGenerator.IPropertiesPersistanceManager() {
            public void load(Properties properties, String fileName) {
            }

            public void save(Properties properties, String fileName) throws IOException {
                throw new IOException("read-only");
            }
        };
        // The exception comes from the constructor, so saving happens while the generator is
        // built.
        assertThrows(AGUIDGenerator.AGUIDGeneratorException.class, () -> new AGUIDGenerator("g", "d", failing));
    }
}
