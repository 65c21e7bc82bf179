/*
 * Watches a log directory for file creation and moves finished log files into its sibling
 * "tmp_<name>" directory, whose contents then go to the config's upload handler. Work runs on a
 * HandlerThread that each constructor starts, and each constructor also replaces the static
 * handler. EVENT_MOVE, sent after a CREATE event, moves all files but the newest. EVENT_FLUSH,
 * sent by asyncFlush, flushes the logger and moves every file. Each move pass ends in
 * checkAndUploadFile, which first migrates files from an older "tmp" sibling directory.
 */
package com.ximalaya.ting.android.xmlog.manager;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.XmLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LogFileObserver extends FileObserver {
   public static final int EVENT_FLUSH = 1;
   public static final int EVENT_MOVE = 2;
   /**
    * Static and shared; it refers to the most recently constructed observer, whose thread handles
    * the messages.
    */
   public static FileMoveHandler fileMoveHandler;
   public static final String TAG = LogFileObserver.class.getSimpleName();
   public String logDirPath;
   /**
    * Empty until initTmpLogDir computes it; it stays empty if the log directory cannot be created,
    * and the next call tries again.
    */
   public String tmpLogDir = "";
   public XmLogConfig config;

   public LogFileObserver(Context context, String logDirPath, XmLogConfig config) {
      super(logDirPath, FileObserver.CREATE);
      this.config = config;
      this.logDirPath = logDirPath;
      HandlerThread fileMoveThread = new HandlerThread("xlog file move thread");
      fileMoveThread.start();
      fileMoveHandler = new LogFileObserver.FileMoveHandler(fileMoveThread.getLooper());
   }

   /**
    * Uploads the whole tmp directory, not just the newly moved files, and only when an upload
    * handler is set and file writing is enabled.
    */
   private void checkAndUploadFile() {
      this.initTmpLogDir();
      if (!TextUtils.isEmpty(this.tmpLogDir)) {
         this.compatibleOld();
         File fileDir = new File(this.tmpLogDir);
         File[] allFs = fileDir.listFiles();
         if (allFs != null && allFs.length > 0) {
            List<File> files = Arrays.asList(allFs);
            if (this.config.getUploadHandler() != null && this.config.isWritFileEnable()) {
               this.config.getUploadHandler().uploadFileList(files);
            }

         }
      }
   }

   //将旧的tmp文件夹下的文件移动到tmp_文件夹，然后删除旧文件夹
   private void compatibleOld() {
      try {
         File file = new File(this.logDirPath);
         String parent = file.getParent();
         // E.g. a log directory /a/xlog has the old directory /a/tmp and the new one /a/tmp_xlog.
         String oldTmpDir = parent + File.separator + "tmp";
         File oldDir = new File(oldTmpDir);
         if (!oldDir.exists() || !oldDir.isDirectory()) {
            return;
         }

         List<File> files = FileUtil.getAllFile(oldDir);
         if (files != null && files.size() > 0) {
            Iterator<File> iterator = files.iterator();

            File newFile;
            while(iterator.hasNext()) {
               File child = iterator.next();
               if (child.exists() && child.isFile()) {
                  // An existing file of the same name is deleted first so the moved file replaces
                  // it.
                  newFile = new File(this.tmpLogDir, child.getName());
                  if (newFile.exists()) {
                     newFile.delete();
                  }

                  child.renameTo(newFile);
               }
            }

            // Deleting a directory only succeeds when it is empty, so files that failed to rename
            // keep the old directory in place.
            oldDir.delete();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void flushAndMoveFile() {
      // Flushing first writes buffered log data to the files before they are moved.
      XmLogger.flush(true);
      this.flushFile();
   }

   private void flushFile() {
      if (!this.config.canUpload()) {
         return;
      }

      this.initTmpLogDir();
      if (!TextUtils.isEmpty(this.tmpLogDir)) {
         try {
            File tmpDir = new File(this.tmpLogDir);
            if (!tmpDir.exists() && !tmpDir.isDirectory()) {
               boolean isSuccess = tmpDir.mkdirs();
               if (!isSuccess) {
                  return;
               }
            }

            // Moves every file, including the newest, unlike the EVENT_MOVE path, since the flush
            // has just completed it.
            List<File> files = FileUtil.getAllFile(this.logDirPath);
            this.moveFile(files, this.tmpLogDir);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   public static FileMoveHandler getFileMoveHandler() {
      return fileMoveHandler;
   }

   /**
    * Also creates the log directory if it is missing, but never the tmp directory; callers create
    * that themselves.
    */
   private void initTmpLogDir() {
      if (TextUtils.isEmpty(this.tmpLogDir)) {
         File file = new File(this.logDirPath);
         if (file.exists() && file.isDirectory()) {
            this.tmpLogDir = file.getParent() + File.separator + "tmp_" + file.getName();
         } else {
            boolean result = file.mkdirs();
            if (result) {
               this.tmpLogDir = file.getParent() + File.separator + "tmp_" + file.getName();
            } else {
               this.tmpLogDir = "";
            }
         }
      }
   }

   private void moveFile(List<File> files, String destDir) {
      if (files != null && files.size() > 0) {
         Iterator<File> iterator = files.iterator();

         while(iterator.hasNext()) {
            File src = iterator.next();
            if (src.exists() && src.isFile()) {
               String fileName = src.getName();
               // 46 is the '.' character; a name without a dot makes substring throw. E.g.
               // "log_1.xlog" becomes "log_1_<millis>.xlog".
               int lastIndex = fileName.lastIndexOf(46);
               fileName = fileName.substring(0, lastIndex);
               // The millisecond suffix keeps repeated moves of the same name from overwriting
               // each other.
               fileName = fileName + "_" + System.currentTimeMillis() + ".xlog";
               File dest = new File(destDir, fileName);
               if (dest.exists()) {
                  dest.delete();
               }

               src.renameTo(dest);
            }
         }
      }

      // Runs even when nothing was moved, so files left in the tmp directory are offered for
      // upload again.
      this.checkAndUploadFile();
   }

   /**
    * Queues EVENT_FLUSH on the move thread after the given delay; it is only valid after a
    * constructor has set the static handler.
    */
   public void asyncFlush(long timeout) {
      // timeout is in milliseconds.
      fileMoveHandler.sendMessageDelayed(fileMoveHandler.obtainMessage(EVENT_FLUSH), timeout);
   }

   @Override
   public void onEvent(int event, String path) {
      // When uploading is off or sending is suppressed, any event only triggers Xlog.checkLogDir.
      if (this.config.canUpload() && !XmLogger.Control.isNotSend()) {
         if (event == FileObserver.CREATE) {
            // Stray files are removed before the move so they are neither moved nor uploaded.
            FileUtil.cleanUnFormalFile(this.logDirPath);
            if (fileMoveHandler != null) {
               fileMoveHandler.sendMessage(fileMoveHandler.obtainMessage(EVENT_MOVE));
            }
         }

      } else {
         Xlog.checkLogDir();
      }
   }

   public class FileMoveHandler extends Handler {
      public FileMoveHandler(Looper looper) {
         super(looper);
      }

      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         if (msg.what == EVENT_FLUSH) {
            LogFileObserver.this.flushAndMoveFile();
         } else if (msg.what == EVENT_MOVE) {
            // The newest file is left out because it is still being written.
            ArrayList<File> list = FileUtil.getCanUploadFiles(LogFileObserver.this.logDirPath);
            if (list != null && list.size() > 0) {
               LogFileObserver.this.initTmpLogDir();
               File tmpDir = new File(LogFileObserver.this.tmpLogDir);
               if (!tmpDir.exists() && !tmpDir.mkdirs()) {
                  return;
               }
               LogFileObserver.this.moveFile(list, LogFileObserver.this.tmpLogDir);
            }
         }

      }
   }
}
