/*
 * Moves microphone audio to the speech service through a bounded queue, which two executor tasks
 * work. writeLoop starts the AudioRecord and wraps each read in a pooled AudioFrame. It queues
 * that frame and also feeds the bytes to the SDK output buffer. When the recorder stops, writeLoop
 * queues a silent end frame. readLoop takes frames in order and sends their bytes as binary
 * messages; on the end frame it sends a text end message and exits. A VAD observer stops the
 * recorder when speech or a long silence ends. AudioRecorder shares the flags, counter and futures
 * here, and starts and cancels both tasks.
 */
package com.ximalaya.xiaoya;

import android.media.AudioRecord;
import android.os.Process;

import com.ximalaya.xiaoya.internal.business.asr.IAsrSdk;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;
import com.ximalaya.xiaoya.internal.core.websocket.DebugAudioData;
import com.ximalaya.xiaoya.observer.ObserverManager;
import com.ximalaya.xiaoya.observer.VadResultObserver;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AudioRingBuffer {
    /**
     * At 512 bytes per frame the queue holds 512,000 bytes, about 16 s of 16 kHz 16-bit mono
     * audio. Once it is full, put blocks the write loop.
     */
    public final int queueCapacity = 1000;

    public AudioRingBuffer(AudioRecord audioRecord) {
        writeRunnable = this::writeLoop;
        readRunnable = this::readLoop;
        this.audioRecord = audioRecord;
        ObserverManager.getInstance().addVADResultObserver(new VadResultObserver() {
            @Override
            public void onVoiceDetectStart(int timestamp) {
                AudioRingBuffer.this.activeVoiceCount++;
                LogUtils.debug("RecorderRingBuffer", "VADResultObserver: onVoiceDetectStart" + timestamp);
            }

            @Override
            public void onVoiceDetectEnd() {
                LogUtils.debug("RecorderRingBuffer", "VADResultObserver: onVoiceDetectEnd" + AudioRingBuffer.this.running);
                // activeVoiceCount is reset to 0 in AudioRecorder.start and goes up by one on each
                // detect start. Only a session with exactly one detected start stops on this
                // event; after two or more starts, the recorder keeps running.
                if (AudioRingBuffer.this.activeVoiceCount == 1) {
                    stopRecorder(AudioRingBuffer.this);
                }
            }

            @Override
            public void onVoiceLongSlienceEnd() {
                LogUtils.debug("RecorderRingBuffer", "VADResultObserver: onVoiceLongSlienceEnd" + AudioRingBuffer.this.running);
                if (AudioRingBuffer.this.activeVoiceCount == 1) {
                    stopRecorder(AudioRingBuffer.this);
                }
            }
        });

    }

    public ArrayBlockingQueue<AudioFrame> audioQueue = new ArrayBlockingQueue<>(queueCapacity);
    /**
     * Its 512 zero bytes become the payload of the end frame.
     */
    public final byte[] silenceBuffer = new byte[512];
    public final String endMessage = "{\"pkg_num\":2,\"code\":2,\"msg\":\"end\"}";
    public AudioRecord audioRecord;
    /**
     * With an unbounded work queue, ThreadPoolExecutor never grows past its 2 core threads, one
     * for each loop. Any third task waits in the queue.
     */
    public ExecutorService executor = new ThreadPoolExecutor(2, 10, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    public volatile boolean running;
    public volatile boolean recording;
    public volatile int activeVoiceCount;
    public volatile Future<?> writeFuture;
    public volatile Future<?> readFuture;
    public final Runnable writeRunnable;
    public final Runnable readRunnable;

    private void writeLoop() {
        String tag = "mWriteRunnable[" + Process.myTid() + "]";
        LogUtils.debug(tag, "===================== mWriteRunnable begin ==================");
        running = true;
        while (true) {
            // While the recorder is not initialized, this loop spins without sleeping and keeps
            // checking running.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                LogUtils.debug(tag, "AudioRecord 开始录音");
                audioRecord.startRecording();
                recording = true;
                // The queue is cleared after recording starts, so frames left over from an earlier
                // session are never sent.
                audioQueue.clear();
                byte[] buffer = new byte[512];
                byte[] out_data = XiaoyaSDK.getInstance().getOutputBuffer()[0];
                while (true) {
                    int readCount = audioRecord.read(buffer, 0, buffer.length);
                    try {
                        if (readCount > 0) {
                            // obtain copies the bytes, so the shared read buffer can be
                            // overwritten by the next read.
                            audioQueue.put(AudioFrame.obtain(buffer, readCount, false));
                            AudioRingBuffer.feedOutput(readCount, buffer, out_data);
                            LogUtils.debug(tag, "从AudioRecord获取一帧录音数据，size=" + readCount);
                        } else if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                            // The end frame carries 512 zero bytes with endFlag set. readLoop
                            // sends that silence first and then the end message.
                            audioQueue.put(AudioFrame.obtain(silenceBuffer, silenceBuffer.length, true));
                            recording = false;
                            LogUtils.debug(tag, "AudioRecord 结束录音, 退出");
                            break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogUtils.debug(tag, "捕获线程中断，退出");
                        break;
                    }
                }
                // The task ends after one recording session and is never reused.
                // AudioRecorder.start submits a new one each time.
                break;
            } else {
                LogUtils.debug(tag, "等待AudioRecord初始化");
            }
            if (!running) {
                LogUtils.debug(tag, "已经结束，不再等待, return");
                return;
            }
        }
        LogUtils.debug(tag, "===================== mWriteRunnable end ==================");
    }

    private void readLoop() {
        String threadName = "mReadRunnable[" + Process.myTid() + "]";
        LogUtils.debug(threadName, "===================== mReadRunnable begin ==================");
        // Pairs a debug PCM writer with the current ASR session id. Each frame that is sent is
        // written to it, and the writer is closed when the loop exits.
        DebugAudioData debugAudioData = new DebugAudioData(com.ximalaya.xiaoya.internal.business.asr.IAsrSdk.Holder.getIns().getSessionId());
        while (true) {
            try {
                AudioFrame audioFrame = audioQueue.take();
                // A frame with null or empty data is not sent, but its end flag is still honoured.
                if (audioFrame.data != null && audioFrame.data.length != 0) {
                    com.ximalaya.xiaoya.internal.business.asr.IAsrSdk.Holder.getIns().sendBinaryMessage(audioFrame.data);
                    LogUtils.debug(threadName, "发送一帧录音数据，size=" + audioFrame.data.length);
                    debugAudioData.writePcm(audioFrame.data);
                }
                if (audioFrame.endFlag) {
                    com.ximalaya.xiaoya.internal.business.asr.IAsrSdk.Holder.getIns().sendTextMessage(endMessage);
                    // The end frame is recycled here because the break skips the recycle at the
                    // bottom of the loop.
                    audioFrame.recycle();
                    LogUtils.debug(threadName, "发送尾包，退出");
                    break;
                }
                audioFrame.recycle();
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogUtils.debug(threadName, "捕获线程中断，退出");
                break;
            }
        }
        debugAudioData.close();
        LogUtils.debug(threadName, "===================== mReadRunnable end ==================");
    }

    /**
     * The state check turns a second VAD end event into a no-op.
     */
    public static void stopRecorder(AudioRingBuffer ringBuffer) {
        if (ringBuffer.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
            ringBuffer.audioRecord.stop();
        }
    }

    /**
     * cancel(true) interrupts the running loop, and clearing the field lets later cancels skip it.
     * Both cancel methods lock this buffer.
     */
    public final synchronized void cancelWriteTask() {
        if (writeFuture != null) {
            writeFuture.cancel(true);
            writeFuture = null;
        }
    }

    public final synchronized void cancelReadTask() {
        if (readFuture != null) {
            readFuture.cancel(true);
            readFuture = null;
        }
    }

    // Copies the recorded frame into the SDK output buffer chunk by chunk, zero-padding the tail, and feeds each chunk
    public static void feedOutput(int len, byte[] frame, byte[] mOutputBuffer) {
        // The chunk count is (len + 255) >> 8, because + binds tighter than >>. Examples: 512
        // gives 2 chunks, 300 gives 2, and 100 gives 1.
        for (int index = 0; index < len + 255 >> 8; index++) {
            // Chunk index covers frame bytes index*L to index*L+L-1, where L is the output buffer
            // length, and bytes at or past len are zeroed. For example, with L of 256 and len of
            // 300, chunk 1 copies bytes 256 to 299 and zeroes its last 212.
            for (int i = 0; i < mOutputBuffer.length; i++) {
                if (index * mOutputBuffer.length + i >= len) {
                    mOutputBuffer[i] = 0;
                } else {
                    mOutputBuffer[i] = frame[index * mOutputBuffer.length + i];
                }
            }
            // feed runs once for each chunk, after the output buffer holds that chunk.
            XiaoyaSDK.getInstance().feed();
        }
    }

}
