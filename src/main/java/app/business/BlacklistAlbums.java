package app.business;

import android.util.LongSparseArray;

public class BlacklistAlbums {

  /**
   * This map is process-wide, and LongSparseArray is not thread-safe.
   */
  public static final LongSparseArray<Integer> errorCodes = new LongSparseArray<>();

}
