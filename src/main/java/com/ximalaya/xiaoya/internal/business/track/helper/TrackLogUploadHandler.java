/*
 * Queues log messages in a blocking queue of at most 150 entries and uploads them one at a time on
 * a lazily created single-thread executor. EnqueueTask puts a message in the queue and then calls
 * schedule, which submits an UploadWorker. The worker drains the queue. It puts the JSON of the
 * uploader's Global in front of each message, compresses the result, XORs it and hands both the
 * plain text and the XOR'd bytes to the uploader.
 */
package com.ximalaya.xiaoya.internal.business.track.helper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import okhttp3.Response;

public final class TrackLogUploadHandler {

  public ExecutorService threadPool;

  public BlockingQueue<String> queue;

  public ThreadPoolExecutor executor;

  public LogUploader uploader;

  public TrackLogUploadHandler(final LogUploader uploader) {
    this.uploader = uploader;
    threadPool = Executors.newCachedThreadPool();
    // With a capacity of 150, put in EnqueueTask blocks while 150 messages are waiting.
    queue = new LinkedBlockingQueue<>(150);
  }

  public final class EnqueueTask implements Callable<Object> {

    public BlockingQueue<String> queue;
    public String message;

    public EnqueueTask(BlockingQueue<String> queue, String message) {
      this.queue = queue;
      this.message = message;
    }

    private Void putAndNotify() {
      // The loop ends only after both put and schedule have returned, so each message that is
      // queued also submits one worker.
      while (true) {
        try {
          queue.put(message);
          schedule(TrackLogUploadHandler.this);
          break;
        } catch (InterruptedException ex) {
          Thread.currentThread().interrupt();
        } catch (Exception ex) {

        }
      }
      return null;
    }

    @Override
    public Object call() {
      return putAndNotify();
    }
  }

  public static void schedule(TrackLogUploadHandler handler) {
    // The executor is created at most once, by double-checked locking on the handler instance.
    if (handler.executor == null) {
      synchronized (handler) {
        if (handler.executor == null) {
          final ThreadFactory r = new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
              return new Thread(r, "xiaoya logupload 线程");
            }
          };
          // With a core size of 0, a maximum of 1 and an unbounded queue, the pool starts one
          // thread when it is needed and queues the other workers behind it. Uploads therefore run
          // one at a time, in the order they were submitted.
          handler.executor = new ThreadPoolExecutor(
              0, 1,
              0L, TimeUnit.MILLISECONDS,
              new LinkedBlockingQueue<Runnable>(),
              r
          );
        }
      }
    }

    // Every call submits a new worker. A worker that finds the queue already drained by an earlier
    // one ends at once.
    handler.executor.execute(handler.new UploadWorker());
  }

  public final class UploadWorker implements Runnable {
    @Override
    public final void run() {
      // Drains until the queue is empty. A message queued after this check is picked up by the
      // worker that its own enqueue scheduled.
      while (queue.size() > 0) {
        try {
          final String content = queue.take();
          byte[] compressContent = null;
          Global global = null;
          try {
            global = uploader.getGlobal();
          } catch (Exception e) {
            e.printStackTrace();
          }
          String param = null;
          // Stays 0 when no Global is available, so the written prefix length is zero and origin
          // is the bare content.
          short shortParamByte = 0;
          if (global != null) {
            param = global.createJsonStr();
            try {
              // The length counts UTF-8 bytes, not characters, so 10 Chinese characters count as
              // 30. The short cast keeps only the low 16 bits, so a length of 40000 becomes
              // -25536.
              shortParamByte = (short) param.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }
          // Global 的 JSON 拼在日志内容前面，其字节长度写在压缩数据开头
          final String origin = param != null ? (param + content) : content;

          final byte[] contentCompressByte =
              LogCompressor.compress(origin, shortParamByte, "UTF-8");
          if (contentCompressByte == null) {
            // A null compression result ends this worker. The messages still queued stay there
            // until the next worker that is scheduled.
            return;
          }
          compressContent = XorCipher.xor(contentCompressByte, "LOG_XOR_KEY_PLACEHOLDER");
          try {
            Response response = null;
            if (uploader != null) {
              response = uploader.upload(origin, compressContent);
            }

            String log = "uploadLog fail: response is null";
            if (response != null) {
              // A successful response has its body read as a string, which consumes it. A failed
              // response is closed explicitly.
              if (response.isSuccessful()) {
                log = "uploadLog success: " + response.body().string();
              } else {
                log = "uploadLog fail: code=" + response.code() + ", msg=" + response.message();
                response.close();
              }
            }
            LogUtils.debug("SyncLogUploadHandler", log);
          } catch (IOException e) {
            LogUtils.debug("SyncLogUploadHandler", "uploadLog fail: 网络不可用." + e.getMessage());
          } catch (Exception e) {
            e.printStackTrace();
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        } catch (Exception e) {

        }
      }
    }
  }

}
