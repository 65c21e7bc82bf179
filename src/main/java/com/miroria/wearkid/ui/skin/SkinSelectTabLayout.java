/*
 * A TabLayout whose tabs are built from a list of title strings, each shown through a SkinTabView
 * custom view. The constructor reads the text size once from the XML attributes, and setTabTitles
 * rebuilds every tab with that size. The nested listener then tells each SkinTabView whether it is
 * selected, so the view changes its own look.
 */
package com.miroria.wearkid.ui.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import app.text.AppUtils;
import app.skin.dialog.SkinTabView;

import java.util.List;

public class SkinSelectTabLayout extends TabLayout {

    /**
     * Computed once when the class loads. It is the initial textSize and also the fallback when
     * the XML gives no android:textSize.
     */
    public static final int DEFAULT_TEXT_SIZE = AppUtils.getDimenByValue(15.0F);

    public int textSize = DEFAULT_TEXT_SIZE;

    public SkinSelectTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {

            // Only android:textSize is read, through the TextAppearance styleable. The TypedArray
            // is recycled in finally even if the read throws.
            TypedArray ta = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.TextAppearance);
            try {
                textSize = ta.getDimensionPixelSize(androidx.appcompat.R.styleable.TextAppearance_android_textSize, DEFAULT_TEXT_SIZE);
            } finally {
                ta.recycle();
            }

        }
    }

    public void setTabTitles(List<String> tabTitles) {
        // The listener is added before any tab, so adding the first tab as selected already
        // reaches onTabSelected and marks its view.
        addOnTabSelectedListener(new TabSelectedListener());

        removeAllTabs();
        for (int index = 0; index < tabTitles.size(); index++) {

            final Tab tab = newTab();
            String title = tabTitles.get(index);

            SkinTabView tabView = new SkinTabView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(title);
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tabView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            // Each new tab starts white at 0.36 alpha; after that the listener's
            // updateSelectedState calls change it.
            tabView.setAlpha(0.36f);

            tab.setCustomView(tabView);

            // Only index 0 is added as selected, so an empty list leaves no tab and no selection.
            addTab(tab, index == 0);
        }
    }

    public static final class TabSelectedListener implements OnTabSelectedListener {
        @Override
        public void onTabSelected(Tab tab) {
            if (tab.getCustomView() instanceof SkinTabView) {
                ((SkinTabView) tab.getCustomView()).updateSelectedState(true);
            }

        }

        @Override
        public void onTabUnselected(Tab tab) {
            if (tab.getCustomView() instanceof SkinTabView) {
                ((SkinTabView) tab.getCustomView()).updateSelectedState(false);
            }
        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    }
}
