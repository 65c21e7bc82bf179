/*
 * One static map from long keys to Integer values, shared process-wide.
 */
package app.business;

import android.util.LongSparseArray;

public class TimeMarks {

  public static final LongSparseArray<Integer> timeMarks = new LongSparseArray<>();

}
