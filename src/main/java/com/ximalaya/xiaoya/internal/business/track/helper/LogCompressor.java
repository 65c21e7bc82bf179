/*
 * Gzip-compresses a payload made of a two-byte length prefix followed by the source string encoded
 * in the given charset.
 */
package com.ximalaya.xiaoya.internal.business.track.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.zip.GZIPOutputStream;

public final class LogCompressor {

  /**
   * 先写入两个字节的 unCompressLen，再写入 source，整体 gzip 压缩。
   */
  public static byte[] compress(String source, short unCompressLen, String charset) {
    // Null or empty input returns null rather than an empty gzip stream.
    if (source == null || source.length() == 0) {
      return null;
    }

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    GZIPOutputStream gzip = null;
    try {
      gzip = new GZIPOutputStream(out);
      gzip.write(shortToBytes(unCompressLen));
      gzip.flush();
      gzip.write(source.getBytes(charset));
      gzip.flush();
      // Closing writes the gzip trailer into out, so it must happen before toByteArray.
      gzip.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return out.toByteArray();
  }

  /**
   * short 到字节数组的转换.
   */
  public static byte[] shortToBytes(short number) {
    final byte[] bytes = new byte[2];
    // The low byte is put first. For 0x1234 this gives {0x34, 0x12}. When the native order is
    // big-endian, the array is reversed to {0x12, 0x34}.
    bytes[0] = (byte) (number & 0xff);
    bytes[1] = (byte) ((number >> 8) & 0xff);
    if (ByteOrder.nativeOrder() != ByteOrder.BIG_ENDIAN) {
      return bytes;
    }
    final byte[] reBytes = new byte[2];
    for (int i = 0; i < reBytes.length; i++) {
      reBytes[i] = bytes[bytes.length - i - 1];
    }
    return reBytes;
  }

}
