/*
 * Checks HashUtils against fixed inputs and its null results. A three-byte file and the same
 * string are hashed and compared with their known lower-case hex digests. A file path that does
 * not exist and a null string must both give null. Robolectric runs it with a plain Application,
 * and a TemporaryFolder gives each test its own directory.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File and string digests as lower-case hex, and the null results for missing input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HashUtilsTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so files written
     * here never outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileAndStringDigestsMatchKnownValues() throws Exception {
        File file = folder.newFile("abc.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as UTF-8, so the file holds exactly the three ASCII bytes the expected
            // digest is of.
            out.write("abc".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                HashUtils.sha256File(file.getPath()));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.md5("abc"));
    }

    @Test
    public void missingFileOrDataGivesNull() {
        // The path points inside the temporary folder, but nothing was created there.
        assertNull(HashUtils.sha256File(new File(folder.getRoot(), "none").getPath()));
        assertNull(HashUtils.hashString(null, HashUtils.HashAlgorithm.SHA_1));
    }
}
