/*
 * Persists Serializable objects as files in one directory, one file per key, and caps the
 * directory by total bytes and file count by deleting the least recently used files first.
 * FileStore holds the shared bookkeeping: a synchronized map from file to last-use time, plus
 * atomic byte and file counters that DirectoryScanner seeds in the background. put serializes the
 * object and writeBytes stores it through recordFile. get refreshes the use time, drops expired
 * entries, strips an optional header and deserializes the rest.
 */
package app.audio.util;

import android.os.Process;

import app.utils.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 磁盘缓存
 */
public class DiskCache {
    public static Map<String, DiskCache> instances = new HashMap<>();
    public FileStore store;

    public DiskCache(File file, long maxSizeBytes, int maxFileCount) {
        if (!file.exists() && !file.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
        }
        store = new FileStore(file, maxSizeBytes, maxFileCount);
    }

    public static DiskCache getInstance(File path) {
        // A File concatenated to a string uses its path, so this lookup key matches the one stored
        // below.
        DiskCache instance = instances.get(path.getAbsoluteFile() + "_" + Process.myPid());
        if (instance == null) {
            //50mb, no file count limit.
            instance = new DiskCache(path, 50000000, Integer.MAX_VALUE);
            instances.put(path.getAbsolutePath() + "_" + Process.myPid(), instance);
        }
        return instance;
    }

    public Object get(String key) {
        RandomAccessFile raf = null;
        byte[] fileBytes = null;
        boolean expired = false;
        try {
            // touch returns the mapped file and, if it exists, marks it as just used so eviction
            // reaches it last.
            File file = store.touch(key);
            if (!file.exists()) return null;
            raf = new RandomAccessFile(file, "r");
            fileBytes = new byte[(int) raf.length()];
            raf.read(fileBytes);

            // An expired entry yields null. A header accepted by isValidHeader is stripped up to
            // and including the first space; otherwise the whole file is deserialized.
            if (CommonUtils.isExpired(fileBytes)) {
                expired = true;
            } else if (CommonUtils.isValidHeader(fileBytes)) {
                int dataStartIndex = CommonUtils.indexOfByte(fileBytes, ' ') + 1;
                fileBytes = CommonUtils.copyOfRange(fileBytes, dataStartIndex, fileBytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileBytes = null;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // expired entries are removed after the file is closed
        if (expired) {
            // Counters change only if the delete succeeds, which keeps them in step with what is
            // on disk.
            File expiredFile = store.fileFor(key);
            long expiredLength = expiredFile.length();
            if (expiredFile.delete()) {
                store.fileTimes.remove(expiredFile);
                store.totalSize.addAndGet(-expiredLength);
                store.fileCount.addAndGet(-1);
            }
            fileBytes = null;
        }
        if (fileBytes != null) {
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(fileBytes);
                ois = new ObjectInputStream(bis);
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bis != null) bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (ois != null) ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * If serialization fails, the error is printed and nothing is written, so any earlier entry
     * for the key stays as it was.
     */
    public void put(String key, Serializable object) {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            writeBytes(key, bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) oos.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    public void writeBytes(String key, byte[] obytes) {
        File file = store.fileFor(key);
        // An existing file is taken out of the counts first, because recordFile adds the rewritten
        // file back as a new one; without this step an overwrite would be counted twice.
        if (file.exists()) {
            store.fileTimes.remove(file);
            store.totalSize.addAndGet(-file.length());
            store.fileCount.addAndGet(-1);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(obytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileStore.recordFile(store, file);
        }
    }

    /**
     * 磁盘文件存储
     */
    public static class FileStore {
        public File directory;
        public final Map<File, Long> fileTimes;
        public final AtomicInteger fileCount;
        public final AtomicLong totalSize;
        public final long maxSize;
        public final int maxFileCount;

        public FileStore(File directory, long maxSize, int maxFileCount) {
            // Synchronized because DirectoryScanner fills it from its own thread while callers may
            // already be reading and writing.
            this.fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxFileCount = maxFileCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // The scan runs in the background, so the counters may read low right after
            // construction, and its totals are added on top of any writes made meanwhile.
            new Thread(new DirectoryScanner(this)).start();
        }

        //记录新写入的文件，超出限制时删除最早的文件
        public static void recordFile(FileStore store, File file) {
            //make room for it
            int currentFileCount = store.fileCount.get();
            // Evicts until one more file fits under the count limit, lowering the byte total by
            // each freed length.
            while (currentFileCount + 1 > store.maxFileCount) {
                long freedBytes = store.evictOldest();
                store.totalSize.addAndGet(-freedBytes);
                currentFileCount = store.fileCount.addAndGet(-1);
            }
            store.fileCount.addAndGet(1);

            long currentSize = store.totalSize.get();
            long fileLength = file.length();
            //make room for it
            while (currentSize + fileLength > store.maxSize) {
                long freedBytes = store.evictOldest();
                currentSize = store.totalSize.addAndGet(-freedBytes);
            }

            store.totalSize.addAndGet(fileLength);
            Long now = System.currentTimeMillis();
            // The file and the map get the same timestamp, so a store rebuilt from disk sees the
            // same eviction order.
            file.setLastModified(now);
            store.fileTimes.put(file, now);
        }

        //更新
        public final File touch(String hashKey) {
            File file = fileFor(hashKey);
            if (file.exists()) {
                Long now = System.currentTimeMillis();
                file.setLastModified(now);
                fileTimes.put(file, now);
            }
            return file;
        }

        //文件映射
        public final File fileFor(String key) {
            // The file name is the key's decimal hashCode, possibly negative, so keys with equal
            // hash codes share one file.
            return new File(directory, "" + key.hashCode());
        }

        //删除较早
        public final long evictOldest() {
            if (fileTimes.isEmpty()) return 0;
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            File oldest = null;
            Long oldestAge = null;
            // Iterating a synchronized map requires holding its lock; ties keep the first entry
            // met.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestAge = entry.getValue();
                    } else {
                        Long thisAge = entry.getValue();
                        if (thisAge < oldestAge) {
                            oldest = entry.getKey();
                            oldestAge = thisAge;
                        }
                    }
                }
            }
            // The length is read before deleting because File.length reports 0 for a file that no
            // longer exists.
            long fileLength = oldest.length();
            if (oldest.delete()) fileTimes.remove(oldest);
            return fileLength;
        }
    }
}
