/*
 * Checks SystemFileSystem against real files in a JUnit temporary folder: it writes a journal,
 * appends to it, renames it, reads it back, then empties the folder and deletes.
 */
package filesystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SystemFileSystemTest {
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private final SystemFileSystem fs = new SystemFileSystem();

    @Test
    public void writesAppendsReadsRenamesAndDeletesFiles() throws IOException {
        File dir = new File(temp.getRoot(), "cache");
        File journal = new File(dir, "journal.tmp");
        File done = new File(dir, "journal");
        // The cache directory is never made beforehand, so sink has to create missing parent
        // directories for this write to succeed.
        try (BufferedSink sink = Okio.buffer(fs.sink(journal))) {
            sink.writeUtf8("one\n");
        }
        try (BufferedSink sink = Okio.buffer(fs.appendingSink(journal))) {
            sink.writeUtf8("two\n");
        }
        // The result is 8 bytes, because "one\n" and "two\n" are four UTF-8 bytes each; the append
        // kept the first write.
        assertEquals(8, fs.size(journal));

        fs.rename(journal, done);
        assertFalse(fs.exists(journal));
        try (BufferedSource source = Okio.buffer(fs.source(done))) {
            assertEquals("one\ntwo\n", source.readUtf8());
        }

        // deleteContents has to clear this nested directory along with the file, while leaving dir
        // itself in place.
        new File(dir, "sub").mkdir();
        fs.deleteContents(dir);
        assertArrayEquals(new String[0], dir.list());
        fs.delete(done);
        assertTrue(fs.exists(dir));
    }
}
