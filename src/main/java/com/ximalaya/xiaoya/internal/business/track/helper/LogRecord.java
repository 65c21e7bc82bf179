/*
 * Holds one log entry as a prefilled query-style payload string plus a map of extra parameters.
 */
package com.ximalaya.xiaoya.internal.business.track.helper;

import java.util.HashMap;
import java.util.Map;

public final class LogRecord {

  /**
   * 已经拼接好的 payload 字符串。
   */
  public String payload;
  public Map<String, Object> params;

  /**
   * 缓存一个初始化的 payload
   */
  public LogRecord(String tag, String msg) {
    // For tag "A" and msg "B", the payload becomes "time=<millis>&&type=A&&subType=B&&logStr=".
    this.payload = "time=" + System.currentTimeMillis() + "&&type=" + tag + "&&subType=" + msg;
    this.payload = new StringBuilder(payload).append("&&logStr=").toString();
    this.params = new HashMap<>();
  }

}
