package com.miroria.wearkid.ui.widget.rotate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.main.ui.widget.tag.TagHelper;

public class NewTagView extends AppCompatImageView {

    public final TagHelper helper;

    public NewTagView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        TagHelper.Builder builder = new TagHelper.Builder(this);
        // Created once in the constructor and released on each detach.
        helper = new TagHelper(builder, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Released after super so the view finishes its own detach first.
        helper.release();
    }
}
