/*
 * Implements OkHttp's FileSystem interface directly on java.io.File and Okio streams. Both sinks
 * create missing parent directories and retry once. Deletion treats an already missing file as
 * success, and deleteContents recurses depth-first, stopping at the first entry it cannot remove.
 * rename deletes an existing target before moving the source.
 */
package filesystem;

import okhttp3.internal.io.FileSystem;
import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import strings.StringDecoder;

/** A basic filesystem built on {@link File} semantics. */
class SystemFileSystem implements FileSystem {

    @Override
    public Sink appendingSink(File file) throws FileNotFoundException {
        // If opening fails, for example because parent directories are missing, they are created
        // and the open is retried once; a second failure propagates.
        try {
            return Okio.appendingSink(file);
        } catch (FileNotFoundException e) {
            file.getParentFile().mkdirs();
            return Okio.appendingSink(file);
        }
    }

    @Override
    public void delete(File file) throws IOException {
        // Succeeds when the file is removed or never existed, and throws only when it still exists
        // after the attempt.
        if (!file.delete() && file.exists()) {
            throw new IOException(StringDecoder.decode(new byte[]{}, "") + file);
        }
    }

    @Override
    public void deleteContents(File directory) throws IOException {
        // listFiles returns null when the path is not a readable directory, and that case becomes
        // an IOException.
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, "") + directory);
        }
        for (File file : files) {
            // Children are emptied first because File.delete cannot remove a non-empty directory;
            // the top directory itself is kept.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecoder.decode(new byte[]{}, "") + file);
            }
        }
    }

    @Override
    public boolean exists(File file) {
        return file.exists();
    }

    @Override
    public void rename(File from, File to) throws IOException {
        // The target is deleted first because File.renameTo can fail when it exists; if the rename
        // then fails, the old target is already gone.
        delete(to);
        if (!from.renameTo(to)) {
            throw new IOException(StringDecoder.decode(new byte[]{}, "") + from + StringDecoder.decode(new byte[]{}, "")
                    + to);
        }
    }

    @Override
    public Sink sink(File file) throws FileNotFoundException {
        try {
            return Okio.sink(file);
        } catch (FileNotFoundException e) {
            file.getParentFile().mkdirs();
            return Okio.sink(file);
        }
    }

    @Override
    public long size(File file) {
        // File.length returns 0 for a missing file rather than throwing.
        return file.length();
    }

    @Override
    public Source source(File file) throws FileNotFoundException {
        // Unlike the sinks, this creates no directories, so a missing file throws
        // FileNotFoundException.
        return Okio.source(file);
    }

}
