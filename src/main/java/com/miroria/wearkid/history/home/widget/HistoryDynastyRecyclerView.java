/*
 * A RecyclerView that only adds a public spacing constant from AppUtils.getDimenByValue(10.0F) and
 * otherwise behaves as the base class.
 */
package com.miroria.wearkid.history.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

public class HistoryDynastyRecyclerView extends RecyclerView {

    public static final int defaultSpacing = AppUtils.getDimenByValue(10.0F);
    public HistoryDynastyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
