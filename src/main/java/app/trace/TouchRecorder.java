/*
 * Process-wide singleton, created eagerly by its Holder class, that records touch statistics in
 * lists built with size five. beginRecord stores a press count and stamps a start time. endRecord
 * then counts a click, stores its index and the elapsed milliseconds, and resets the start time,
 * so the two calls must come in that order.
 */
package app.trace;

import android.view.View;

import com.ximalaya.ting.android.xmtrace.utils.FixSizeLinkedList;

public class TouchRecorder {
  public long startTime;
  public long lastTouch = 0;
  public long lastDown = 0;
  public long clickCount = 0;
  public long longClickCount = 0;

  public FixSizeLinkedList<Integer> touchX = new FixSizeLinkedList<>(5);
  public FixSizeLinkedList<Integer> touchY = new FixSizeLinkedList<>(5);
  public FixSizeLinkedList<Integer> pressTimes = new FixSizeLinkedList<>(5);
  public FixSizeLinkedList<Integer> clickIndexes = new FixSizeLinkedList<>(5);
  public FixSizeLinkedList<Long> latencies = new FixSizeLinkedList<>(5);
  public FixSizeLinkedList<String> clickViews = new FixSizeLinkedList<>(5);
  public FixSizeLinkedList<String> longClickViews = new FixSizeLinkedList<>(5);

  private TouchRecorder() {
  }

  public static class Holder {

    public static TouchRecorder instance;

    static {
      instance = new TouchRecorder();
    }
  }

  /**
   * Returns the view's on-screen position as "x,y", for example "120,480", or an empty string for
   * a null view.
   */
  public static String describeLocation(View view) {
    if (view == null) {
      return "";
    }
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    return location[0] + "," + location[1];
  }


  public synchronized void endRecord(int clickCount) {
    this.clickCount++;
    this.clickIndexes.add(clickCount);
    // Without a prior beginRecord, startTime is 0, so the stored latency equals the whole current
    // epoch time.
    long diffTime = System.currentTimeMillis() - this.startTime;
    latencies.add(diffTime);
    startTime = 0;
  }

  public synchronized void beginRecord(int pressTimes) {
    this.pressTimes.add(pressTimes);
    startTime = System.currentTimeMillis();
  }
}
