/*
 * XORs each byte of the array in place with a repeating key. Applying it twice with the same key
 * restores the input.
 */
package com.ximalaya.xiaoya.internal.business.track.helper;

import java.io.UnsupportedEncodingException;

public final class XorCipher {

  /**
   * 用 key 的 UTF-8 字节循环异或 src，直接修改并返回 src。
   */
  public static byte[] xor(byte[] src, String key) {
    try {
      final byte[] keyBytes = key.getBytes("UTF-8");
      final int srcLen = src.length;
      for (int i = 0; i < srcLen; i++) {
        // The key repeats by index: with a 3-byte key, src[4] uses keyBytes[1]. An empty key makes
        // the modulo throw ArithmeticException.
        final byte keyByte = keyBytes[i % keyBytes.length];
        final byte srcByte = src[i];
        src[i] = (byte) (keyByte ^ srcByte);
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return src;
  }
}
