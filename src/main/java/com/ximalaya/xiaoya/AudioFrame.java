/*
 * Holds one chunk of recorded PCM bytes and an end marker, and keeps a static free list of at most
 * 50 frames for reuse. obtain pops a frame from that list under poolLock, or builds a new one when
 * the list is empty, and then copies the input into it. recycle pushes a frame back onto the list.
 * The next field links frames only while they sit in the list.
 */
package com.ximalaya.xiaoya;

public final class AudioFrame {
    public byte[] data;
    public boolean endFlag;
    public AudioFrame next;
    public static final int POOL_SIZE = 50;
    public static final Object poolLock = new Object();
    public static AudioFrame poolHead;
    public static int poolSize;

    /**
     * Puts this frame at the head of the free list. Once 50 frames are held, any further frame is
     * just left for the garbage collector. After recycling, the caller must not use the frame,
     * because a later obtain may hand it out again.
     */
    public final void recycle() {
        synchronized (poolLock) {
            int i = poolSize;
            if (i < POOL_SIZE) {
                this.next = poolHead;
                poolHead = this;
                poolSize = i + 1;
            }
        }
    }

    public AudioFrame(byte[] source, int readCount, boolean isEnd) {
        if (readCount > 0) {
            // The array is sized to the whole source, not to readCount. A 300-byte read into a
            // 512-byte buffer therefore gives a 512-byte frame whose last 212 bytes are zero.
            this.data = new byte[source.length];
            copyData(source, this.data, readCount);
        }
        this.endFlag = isEnd;
    }

    public static AudioFrame obtain(byte[] data, int readCount, boolean endFlag) {
        AudioFrame val;
        synchronized (poolLock) {
            val = poolHead;
            if (val != null) {
                poolHead = val.next;
                val.next = null;
                poolSize--;
            }
        }

        if (val == null) {
            return new AudioFrame(data, readCount, endFlag);
        }

        // A reused frame keeps the array length it had before. copyData fills that whole length:
        // it takes readCount bytes from the input and zeroes the rest.
        copyData(data, val.data, readCount);
        val.endFlag = endFlag;
        return val;
    }

    // Copies the first readCount bytes and zero-fills the rest of the target
    public static void copyData(byte[] source, byte[] target, int readCount) {
        for (int index = 0; index < target.length; index++) {
            if (index < readCount) {
                target[index] = source[index];
            } else {
                target[index] = 0;
            }
        }
    }
}
