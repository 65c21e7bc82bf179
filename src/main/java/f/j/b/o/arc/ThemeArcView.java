/*
 * Custom view that prepares its sizes, paths and paints when constructed, for two stroked arcs: a
 * wide item arc and a thin super arc, each with its own color resource. Every size is converted
 * through AppUtils.getDimenByValue, and the screen width is read from the display metrics. All of
 * this state sits in public fields.
 */
package f.j.b.o.arc;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.text.AppUtils;
import app.taldaro.ColorRes;

public class ThemeArcView extends View {
  public int screenWidth;

  public Path itemPath;
  public Path superPath;
  public Paint itemArcPaint;
  public Paint superArcPaint;

  public int itemStrokeWidth;
  public int superStrokeWidth;

  public int itemRadius;
  public int superRadius;
  public int centerRadius;

  public ThemeArcView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public void init(Context context) {
    screenWidth = context.getResources()
        .getDisplayMetrics().widthPixels;
    // The super arc's stroke is built from the value 4 and the item arc's from 20, so the item
    // band is five times as thick.
    superStrokeWidth = AppUtils.getDimenByValue(4.0F);
    itemStrokeWidth = AppUtils.getDimenByValue(20.0F);

    itemRadius = AppUtils.getDimenByValue(23.0F);
    superRadius = AppUtils.getDimenByValue(22.0F);
    // Integer division halves the converted 60 and rounds down an odd result; for example, 165
    // gives 82.
    centerRadius = AppUtils.getDimenByValue(60.0F) / 2;
    // Paint.ANTI_ALIAS_FLAG smooths the arc edges.
    itemArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    itemArcPaint.setColor(context.getResources()
        .getColor(ColorRes.super_scholar_color_item_theme_arc_bg));
    // STROKE paints only along the path, so each arc appears as a band of the stroke width instead
    // of a filled shape.
    itemArcPaint.setStyle(Paint.Style.STROKE);
    itemArcPaint.setStrokeWidth(itemStrokeWidth);
    superArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    superArcPaint.setColor(context.getResources()
        .getColor(ColorRes.super_scholar_color_super_theme_bg));
    superArcPaint.setStyle(Paint.Style.STROKE);
    superArcPaint.setStrokeWidth(superStrokeWidth);
    itemPath = new Path();
    superPath = new Path();
  }

}
