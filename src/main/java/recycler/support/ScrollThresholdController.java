/*
 * View model holding a cap on the first visible item position, where -1 means no cap. With
 * threshold 5, isBeyondThreshold(6) is true and isBeyondThreshold(5) is false.
 */
package recycler.support;

import android.app.Application;

import androidx.annotation.NonNull;

import app.resources2.TimestampViewModel;

public class ScrollThresholdController extends TimestampViewModel {
    /**
     * firstVisibleItem的最大值，-1 表示未设置
     */
    public int threshold = -1;

    public ScrollThresholdController(@NonNull Application application) {
        super(application);
    }

    public boolean isBeyondThreshold(int firstVisibleItem) {
        return threshold != -1 && firstVisibleItem > threshold;
    }
}
