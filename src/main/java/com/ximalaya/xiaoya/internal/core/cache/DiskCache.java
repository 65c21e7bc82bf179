/*
 * Stores each key as a file of the same name in one directory. edit returns an Editor whose stream
 * writes to key.tmp. completeEdit closes that stream, then either renames the temporary file over
 * the key's file or deletes it. get opens the key's file as a Snapshot with one stream. close only
 * sets a flag, after which get and edit return null. delete also removes the files in the
 * directory.
 */
package com.ximalaya.xiaoya.internal.core.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk cache: one file a key in a directory; an edit is written to a temporary file and takes the
 * key's place when committed.
 */
public final class DiskCache {

    private final File directory;
    private boolean closed;

    private DiskCache(File directory) {
        this.directory = directory;
    }

    public static DiskCache open(File directory) throws IOException {
        // Passes when the directory already exists or mkdirs creates it. Any other case throws.
        if (!directory.exists() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        return new DiskCache(directory);
    }

    public synchronized Snapshot get(String key) throws IOException {
        File file = new File(directory, key);
        // Returns null when the cache is closed or no regular file exists for the key. An
        // uncommitted edit does not count, because it writes to key.tmp.
        if (closed || !file.isFile()) return null;
        // The stream is opened here and left for the caller to close.
        return new Snapshot(new InputStream[]{new FileInputStream(file)});
    }

    public synchronized Editor edit(String key) throws IOException {
        if (closed) return null;
        // No per-key lock is kept. Each call makes a fresh Editor over the same key.tmp path.
        return new Editor(new Entry(key));
    }

    /**
     * Commits only when success is true and key.tmp exists. An editor that never opened a stream
     * has no temporary file and so commits nothing. hasErrors is not checked here.
     */
    public static void completeEdit(DiskCache cache, Editor editor, boolean success) throws IOException {
        File tmp = new File(cache.directory, editor.entry.key + ".tmp");
        if (editor.out != null) editor.out.close();
        if (success && tmp.isFile()) {
            File target = new File(cache.directory, editor.entry.key);
            // The old file is removed first because File.renameTo is platform dependent and can
            // fail onto an existing file. Between the two steps, get returns null for the key.
            target.delete();
            if (!tmp.renameTo(target)) throw new IOException("cannot commit " + target);
        } else {
            tmp.delete();
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file existed for the key.
        return new File(directory, key).delete();
    }

    public void flush() {
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Only get and edit check this flag. remove, completeEdit and streams already handed out
        // keep working.
        closed = true;
    }

    public void delete() throws IOException {
        close();
        File[] files = directory.listFiles();
        if (files != null) {
            // Only files directly inside the directory are deleted. The directory itself remains.
            for (File f : files) f.delete();
        }
    }

    public static final class Entry {
        public final String key;

        Entry(String key) {
            this.key = key;
        }
    }

    public static final class Snapshot {
        public final InputStream[] inputStreams;

        Snapshot(InputStream[] inputStreams) {
            this.inputStreams = inputStreams;
        }
    }

    public final class Editor {
        public final Entry entry;
        public boolean hasErrors;
        public boolean committed;
        private OutputStream out;

        Editor(Entry entry) {
            this.entry = entry;
        }

        public OutputStream newOutputStream() throws FileNotFoundException {
            // Opening key.tmp truncates any earlier content. Inside this anonymous class, out
            // names FilterOutputStream's own wrapped FileOutputStream, not the Editor's field.
            // Write failures are swallowed and recorded in hasErrors, so hasErrors is the only
            // sign that a write failed.
            out = new FilterOutputStream(new FileOutputStream(new File(directory, entry.key + ".tmp"))) {
                @Override
                public void write(byte[] b, int off, int len) {
                    try {
                        out.write(b, off, len);
                    } catch (IOException e) {
                        hasErrors = true;
                    }
                }

                @Override
                public void write(int b) {
                    try {
                        out.write(b);
                    } catch (IOException e) {
                        hasErrors = true;
                    }
                }
            };
            return out;
        }
    }
}
