/*
 * Tab label for skin categories. It swaps between a selected and an empty icon as its compound
 * drawable, bolds the text when selected and dims unselected tabs to 36% opacity. The static sizes
 * are converted once through AppUtils.getDimenByValue when the class loads. Each tab starts out
 * showing the empty icon with a 3dp gap, and updateSelectedState must be called to switch it.
 */
package app.skin.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.utils.CommonUtils;

public class SkinTabView extends AppCompatTextView {

    public final static int PADDING_TINY = AppUtils.getDimenByValue(2f);
    public final static int INDICATOR_WIDTH = AppUtils.getDimenByValue(30f);
    public final static int PADDING_SMALL = AppUtils.getDimenByValue(4f);
    public final Paint paint;
    public final Rect textBounds = new Rect();
    public final RectF indicatorRect = new RectF();

    public SkinTabView(Context context) {
        super(context, null, 0);
        // Anti-aliasing smooths the edges of any shape drawn with this paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.color_FA6400));

        // Both icons are loaded once per view, so a selection change only swaps the drawable
        // references.
        selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_skin_select);
        unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_skin_empty);
        CommonUtils.setCompoundDrawablesCompat(this, unselectedIcon);
        // 将 drawable 和 text 之间的间距设置为 3dp
        setCompoundDrawablePadding(AppUtils.getDimenByValue(3f));
    }

    /**
     * These fields are declared after the constructor but assigned inside it, before
     * updateSelectedState can be called.
     */
    public Drawable selectedIcon;
    public Drawable unselectedIcon;

    public void updateSelectedState(boolean isSelect) {
        // Fake bold thickens the current typeface's strokes without loading a bold font.
        getPaint().setFakeBoldText(isSelect);
        if (isSelect) {
            CommonUtils.setCompoundDrawablesCompat(this, selectedIcon);
            // The 3dp gap is set again after each drawable swap, so both states keep the same
            // spacing.
            setCompoundDrawablePadding(AppUtils.getDimenByValue(3f));
        } else {
            CommonUtils.setCompoundDrawablesCompat(this, unselectedIcon);
            setCompoundDrawablePadding(AppUtils.getDimenByValue(3f));
        }
        // Alpha applies to the whole view, so the icon dims together with the text.
        setAlpha(isSelect ? 1f : 0.36f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
