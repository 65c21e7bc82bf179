/*
 * Static helpers for the log directories. They list files and pick those ready for upload, meaning
 * all but the newest by modification time. They delete regular files whose names lack the "xmlog"
 * prefix, and trim a directory that exceeds a size limit by deleting its oldest files. Each
 * cleanup reports a short text to the upload data handler from XmLogger's config when one is set.
 */
package com.ximalaya.ting.android.xmlog.manager;

import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.XmLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtil {
   /**
    * Each stray file deleted sends its own report, so three stray files give three uploadData
    * calls.
    */
   public static void cleanUnFormalFile(String path) {
      File fileDir = new File(path);
      File[] files = fileDir.listFiles();
      if (files != null) {
         int count = files.length;

         for(int index = 0; index < count; ++index) {
            File file = files[index];
            if (file.isFile() && !file.getName().startsWith("xmlog")) {
               file.delete();
               XmLogConfig config = XmLogger.getConfig();
               if (config != null) {
                  IUploadXlogFileFullHandler handler = config.getUploadDataHandler();
                  if (handler != null) {
                     handler.uploadData("cleanUnFormalFile;");
                  }
               }
            }
         }
      }

   }

   /**
    * Counts only regular files; the running total is held in an int, so totals past
    * Integer.MAX_VALUE wrap around. The array must not be null.
    */
   public static int filesSize(File[] files) {
      int size = 0;

      for(int i = 0; i < files.length; ++i) {
         File f = files[i];
         if (f.isFile()) {
            size = (int)((long)size + f.length());
         }
      }

      return size;
   }

   /**
    * Returns null, not an empty list, when the path is not a readable directory or holds no
    * entries.
    */
   public static ArrayList<File> getAllFile(String pathname) {
      ArrayList<File> files = null;
      File fileDir = new File(pathname);
      File[] allFs = fileDir.listFiles();
      if (allFs != null && allFs.length > 0) {
         files = new ArrayList<>(allFs.length);
         files.addAll(Arrays.asList(allFs));
      }

      return files;
   }

   /**
    * Same as the path overload, but checks existence and directory type before listing.
    */
   public static ArrayList<File> getAllFile(File fileDir) {
      ArrayList<File> files = null;
      if (fileDir != null && fileDir.exists() && fileDir.isDirectory()) {
         File[] allFs = fileDir.listFiles();
         if (allFs != null && allFs.length > 0) {
            files = new ArrayList<>(allFs.length);
            files.addAll(Arrays.asList(allFs));
         }
      }

      return files;
   }

   /**
    * Needs at least two entries, else returns null. After the ascending sort the last entry is the
    * newest, e.g. files modified at 10, 20, 30 yield those from 10 and 20.
    */
   public static ArrayList<File> getCanUploadFiles(String pathname) {
      ArrayList<File> files = null;
      File fileDir = new File(pathname);
      File[] allFs = fileDir.listFiles();
      if (null != allFs && allFs.length > 1) {
         Arrays.sort(allFs, new FileUtil.FileLastModifiedSort());
         files = new ArrayList<>();
         files.addAll(Arrays.asList(allFs));
         // the newest file is still being written, keep it
         files.remove(files.size() - 1);
      }

      return files;
   }

   public static void removeSpaceCache(String pathname) {
      File fileDir = new File(pathname);
      File[] allFs = fileDir.listFiles();
      if (allFs != null) {
         // The limit is 15728640 bytes (15 * 1024 * 1024) or the configured cache maximum,
         // whichever is larger.
         int maxLen = Math.max(15728640, XmLogger.getConfig().getCacheMax());
         if (filesSize(allFs) > maxLen) {
            // delete the oldest 40% of the files
            int deletefNums = (int)Math.ceil((double)allFs.length * 0.4D);
            // The sort puts the oldest first, so the first deletefNums entries are the ones
            // removed; with 7 entries, ceil(2.8) = 3 are deleted. Directories count toward that
            // number but are skipped, so fewer files may go.
            Arrays.sort(allFs, new FileUtil.FileLastModifiedSort());
            long deletedLength = 0L;

            for(int j = 0; j < deletefNums; ++j) {
               File file = allFs[j];
               if (file.isFile()) {
                  deletedLength += file.length();
                  file.delete();
               }
            }

            XmLogConfig config = XmLogger.getConfig();
            if (config != null) {
               IUploadXlogFileFullHandler dataHandler = config.getUploadDataHandler();
               if (dataHandler != null) {
                  // The report carries 1 when the path contains "tmp", otherwise 0, plus the bytes
                  // freed.
                  dataHandler.uploadData("removeSpaceCache=" + (TextUtils.isEmpty(pathname) || !pathname.contains("tmp") ? 0 : 1) + ";deletedLength=" + deletedLength);
               }
            }
         }
      }

   }

   /**
    * Orders by modification time, oldest first; for equal times the larger file comes first.
    */
   public static class FileLastModifiedSort implements Comparator<File> {
      @Override
      public int compare(File file1, File file2) {
         if (file1.lastModified() > file2.lastModified()) {
            return 1;
         } else if (file1.lastModified() == file2.lastModified()) {
            return Long.compare(file2.length(), file1.length());
         } else {
            return -1;
         }
      }
   }
}
