/*
 * Keeps the dynasty page background and list margins in step with horizontal scrolling. Each
 * scroll event runs four passes in a fixed order. First it picks a background draw mode from a
 * position band, then sets the background margins, then shifts and wraps the two decoration
 * offsets by dx, and finally sets the list margins. Bands come from the AppUtils predicates, and
 * the background view's public fields hold the state that these passes share with its drawing
 * code.
 */
package app.history.dynasty;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;
import app.history.databinding.AbstractDynastyBinding;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.history.home.HistoryDynastyAdapter;
import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyRecyclerView;

public class DynastyScrollListener extends RecyclerView.OnScrollListener {

    public final HistoryDynastyActivity activity;

    public DynastyScrollListener(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((AbstractDynastyBinding) this.activity.binding).dynastyList.getLayoutManager();
        // Without a layout manager no pass runs, so the background and margins keep their last
        // values.
        if (layoutManager == null) {
            return;
        }

        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // This pass counts items from the adapter; the list-margin pass at the end counts them
        // from the layout manager instead.
        int itemCount = this.activity.adapter.getItemCount();

        // When scrolling back from the last item, treat it as the third from the end
        int position = lastPosition;
        // Example: with 10 items, scrolling left while the value from findLastVisibleItemPosition() is 9 uses position 7.
        if (dx < 0 && lastPosition == itemCount - 1) {
            // With only 2 items this gives -1, and that value is passed on to the band predicates
            // as it is.
            position = itemCount - 3;
        }

        HistoryDynastyActivity dynastyActivity = this.activity;
        {
            HistoryDynastyBackgroundView backgroundView = ((AbstractDynastyBinding) dynastyActivity.binding).backgroundView;
            // The bands are tried in order and the first match wins. A position that matches none
            // leaves the draw mode and offsets as they were.
            boolean b = AppUtils.isInFirstThree(position);
            if (b) {
                backgroundView.resetBackground();
            } else if (AppUtils.isInMiddleRange(position, itemCount)) {
                // Mode 3 puts the left bitmap fully off-screen and the right bitmap just past the
                // right edge, and the band covers the whole width.
                backgroundView.leftBitmapOffset = -backgroundView.decorateWidth;
                backgroundView.rightBitmapOffset = backgroundView.getWidth();
                backgroundView.bandStart = 0;
                backgroundView.bandEnd = backgroundView.getWidth();
                backgroundView.drawMode = 3;
                backgroundView.invalidate();
            } else if (AppUtils.isInRangeExclusive(position, itemCount)) {
                // Mode 4 pulls the right bitmap inside the view. For example, with a width of 400
                // and decorateWidth of 60, rightBitmapOffset is 340 and bandEnd is 400 - 30 = 370.
                backgroundView.leftBitmapOffset = -backgroundView.decorateWidth;
                backgroundView.rightBitmapOffset = backgroundView.getWidth() - backgroundView.decorateWidth;
                backgroundView.bandStart = 0;
                backgroundView.bandEnd = backgroundView.getWidth() - backgroundView.decorateWidth / 2;
                backgroundView.drawMode = 4;
                backgroundView.invalidate();
            }
        }


        {
            int i;
            int backgroundRightMargin;
            int backgroundLeftMargin;

            // Margins use only the first-three and exclusive-range bands. A position outside both,
            // including a middle-band one, gets zero on both sides.
            boolean b = AppUtils.isInFirstThree(position);
            if (b) {
                backgroundLeftMargin = HistoryDynastyBackgroundView.decorInset;
                backgroundRightMargin = 0;
            } else {
                i = 0;
                boolean b1 = AppUtils.isInRangeExclusive(position, itemCount);
                if (b1) {
                    backgroundRightMargin = HistoryDynastyBackgroundView.decorInset;
                    backgroundLeftMargin = 0;
                } else {
                    backgroundLeftMargin = i;
                    backgroundRightMargin = i;
                }
            }

            HistoryDynastyBackgroundView backgroundView = ((AbstractDynastyBinding) this.activity.binding).backgroundView;

            boolean isChangedLTE = false;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) backgroundView.getLayoutParams();
            if (marginLayoutParams != null) {
                if (marginLayoutParams.leftMargin != backgroundLeftMargin) {
                    marginLayoutParams.leftMargin = backgroundLeftMargin;
                    isChangedLTE = true;
                }

                if (marginLayoutParams.rightMargin != backgroundRightMargin) {
                    marginLayoutParams.rightMargin = backgroundRightMargin;
                    isChangedLTE = true;
                }

                // setLayoutParams is called only when a margin actually changed, because it
                // requests a new layout and this runs on every scroll frame.
                if (isChangedLTE) {
                    backgroundView.setLayoutParams(marginLayoutParams);
                }
            }
        }



        HistoryDynastyAdapter historyDynastyAdapter = dynastyActivity.adapter;

        int itemCount1 = historyDynastyAdapter.getItemCount();
        HistoryDynastyBackgroundView backgroundView = ((AbstractDynastyBinding) dynastyActivity.binding).backgroundView;
        // Both decorations move against the scroll; for example, decorLeft 100 with dx 15 becomes
        // 85. The compound assignment stores the field and also yields the new value.
        int dx2 = backgroundView.decorLeft -= dx;
        int i1 = dx2;
        int i3 = backgroundView.decorRight -= dx;


        // These checks use the unadjusted lastPosition. In the middle band, a decoration that
        // reaches 0 jumps to width plus cornerWidth and re-enters from the right.
        boolean b2 = AppUtils.isInMiddleRange(lastPosition, itemCount1) && i1 <= 0;
        if (b2) {
            backgroundView.decorLeft = backgroundView.getWidth() + backgroundView.cornerWidth;
        } else if (backgroundView.isPastRightEdge(backgroundView.decorLeft, lastPosition, itemCount1)) {
            backgroundView.decorLeft = 0;
        } else {
            // In the first three, the left decoration wraps once it reaches decorateWidth. The
            // right decoration, below, wraps at three times that, so with decorateWidth 60 the
            // limits are 60 and 180.
            boolean b3 = AppUtils.isInFirstThree(lastPosition) && backgroundView.decorLeft <= backgroundView.decorateWidth;
            if (b3) {
                backgroundView.decorLeft = backgroundView.getWidth() + backgroundView.cornerWidth;
            }
        }


        boolean b4 = AppUtils.isInMiddleRange(lastPosition, itemCount1) && i3 <= 0;
        if (b4) {
            backgroundView.decorRight = backgroundView.getWidth() + backgroundView.cornerWidth;
        } else if (backgroundView.isPastRightEdge(backgroundView.decorRight, lastPosition, itemCount1)) {
            backgroundView.decorRight = 0;
        } else {
            boolean b5 = AppUtils.isInFirstThree(lastPosition) && backgroundView.decorRight <= backgroundView.decorateWidth * 3;
            if (b5) {
                backgroundView.decorRight = backgroundView.getWidth() + backgroundView.cornerWidth;
            }
        }

        // One invalidate covers both offset changes.
        backgroundView.invalidate();

        HistoryDynastyRecyclerView dynastyList = ((AbstractDynastyBinding) this.activity.binding).dynastyList;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) dynastyList.getLayoutManager();

        if (linearLayoutManager != null) {
            // Applies the same third-from-the-end adjustment, using the value from getItemCount() as the
            // count.
            int listPosition = linearLayoutManager.findLastVisibleItemPosition();
            int j = linearLayoutManager.getItemCount();
            if (dx < 0 && listPosition == j - 1) {
                listPosition = j - 3;
            }
            boolean b1 = AppUtils.isInFirstThree(listPosition);
            // i holds the right margin. The first-three band gets a left gap, the exclusive band
            // gets a right gap, and the middle band keeps both at 0 through the empty branch.
            int i = 0;
            int leftMargin = 0;
            if (b1) {
                leftMargin = HistoryDynastyRecyclerView.defaultSpacing;
            } else {
                boolean inMiddleRange = AppUtils.isInMiddleRange(listPosition, j);
                if (inMiddleRange) {
                } else {
                    boolean b3 = AppUtils.isInRangeExclusive(listPosition, j);
                    if (b3) {
                        i = HistoryDynastyRecyclerView.defaultSpacing;
                    } else {
                        leftMargin = 0;
                    }
                }
            }
            // As with the background, layout params are set again only when a margin differs.
            boolean b6 = false;
            final ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) dynastyList.getLayoutParams();
            if (marginLayoutParams1 != null) {
                boolean b7 = false;
                if (marginLayoutParams1.leftMargin != leftMargin) {
                    marginLayoutParams1.leftMargin = leftMargin;
                    b7 = true;
                }
                if (marginLayoutParams1.rightMargin != i) {
                    marginLayoutParams1.rightMargin = i;
                    b7 = true;
                }
                b6 = b7;
            }
            if (b6) {
                dynastyList.setLayoutParams(marginLayoutParams1);
            }
        }
    }
}
