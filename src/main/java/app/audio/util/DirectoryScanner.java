package app.audio.util;

import java.io.File;

/**
 * 目录扫描器
 */
public class DirectoryScanner implements Runnable {

    public final DiskCache.FileStore store;

    public DirectoryScanner(DiskCache.FileStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // Seeds the store from files already on disk, using each file's modified time as its age.
        // The totals are added to the counters rather than replacing them.
        File[] files = store.directory.listFiles();
        if (files != null) {
            int totalsize = 0;
            int count = 0;
            for (File file : files) {
                totalsize += file.length();
                count++;
                store.fileTimes.put(file, file.lastModified());
            }
            store.totalSize.addAndGet(totalsize);
            store.fileCount.addAndGet(count);
        }
    }
}
