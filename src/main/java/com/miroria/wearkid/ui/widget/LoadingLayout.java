/*
 * Switches a frame layout between one content child and lazily inflated loading, empty and
 * network-error layouts, showing one at a time. Styled attributes supply the layout ids, images,
 * texts and text colour. When there is at least one child, onFinishInflate keeps the first as
 * content and starts in the loading state. Every shown view is cached in the views map, keyed by
 * layout resource id or by the content child's view id. showView hides all cached views before it
 * reveals the requested one. The retry button forwards clicks through internalClickListener to
 * retryListener, which callers set directly.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoadingLayout extends FrameLayout {
    public AnimationDrawable loadingAnimation;
    /**
     * -1 marks an image that was not set, so the inflated layout keeps its own image.
     */
    public int emptyImageResId = -1;
    public int networkErrorImageResId = -1;
    public CharSequence emptyText;
    public CharSequence networkErrorMessage;
    public CharSequence retryButtonText;

    public int emptyLayoutId = -1;
    public int loadingLayoutId = -1;
    public int networkErrorLayoutId = -1;
    public int contentViewId = -1;
    public int textColor = -1;
    public final LayoutInflater inflater;
    public final Map<Integer, View> views = new HashMap<>();

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout);

        // Attributes are read by index into the LoadingLayout styleable, so each index must match
        // that styleable's attribute order.
        emptyImageResId = a.getResourceId(0, -1);
        emptyText = a.getString(2);
        networkErrorImageResId = a.getResourceId(3, -1);
        networkErrorMessage = a.getString(5);
        retryButtonText = a.getString(7);

        // Layout ids fall back to the bundled layouts, so each state can be shown even without
        // attributes; text colour falls back to white.
        emptyLayoutId = a.getResourceId(1, R.layout.loading_layout_empty_no_data);
        loadingLayoutId = a.getResourceId(6, R.layout.loading_layout);
        networkErrorLayoutId = a.getResourceId(4, R.layout.loading_layout_network_retry);
        textColor = a.getColor(8, Color.WHITE);

        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        // Only the first child is kept as content, and any further XML children are removed.
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }
        setContentView(getChildAt(0));
        showLoading();
    }

    private void setContentView(View contentView) {
        contentViewId = contentView.getId();
        views.put(contentViewId, contentView);
    }

    /**
     * Stores the text for later inflation. If the empty layout already exists, its empty_text view
     * is updated at once. Returns this for chaining.
     */
    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        View emptyView = views.get(emptyLayoutId);
        if (emptyView != null) {
            TextView emptyTextTV = emptyView.findViewById(R.id.empty_text);
            if (emptyTextTV != null) {
                emptyTextTV.setText(text);
            }
        }
        return this;
    }

    public final View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View.OnClickListener listener = LoadingLayout.this.retryListener;
            if (listener != null) {
                listener.onClick(v);
            }
        }
    };
    public OnClickListener retryListener;

    /**
     * Hidden views are set INVISIBLE, not GONE, so they keep their space in the frame.
     */
    public final void showView(int layoutId) {
        Set<Integer> keySet = views.keySet();
        for (Integer id : keySet) {
            View view = views.get(id);
            view.setVisibility(INVISIBLE);
        }

        View layout;
        if (views.containsKey(layoutId)) {
            layout = views.get(layoutId);
        } else {
            // Each layout id is inflated once, with this as parent for layout params but not
            // attached, then added GONE and configured. Later calls reuse the cached view, so the
            // fields are applied only on first inflation.
            layout = inflater.inflate(layoutId, this, false);
            layout.setVisibility(GONE);
            addView(layout);
            views.put(layoutId, layout);
            if (layoutId == emptyLayoutId) {
                ImageView emptyIV = layout.findViewById(R.id.empty_img);
                if (emptyIV != null && emptyImageResId != -1) {
                    emptyIV.setImageResource(emptyImageResId);
                }
                TextView emptyTextTV = layout.findViewById(R.id.empty_text);
                if (emptyTextTV != null) {
                    emptyTextTV.setTextColor(textColor);
                    if (emptyText != null) {
                        emptyTextTV.setText(emptyText);
                    }
                }
            } else if (layoutId == networkErrorLayoutId) {
                ImageView networkErrorIV = layout.findViewById(R.id.iv_network_error);
                if (networkErrorIV != null && networkErrorImageResId != -1) {
                    networkErrorIV.setImageResource(networkErrorImageResId);
                }
                TextView networkErrorTV = layout.findViewById(R.id.tv_network_error_message);
                if (networkErrorTV != null) {
                    networkErrorTV.setTextColor(textColor);
                    if (networkErrorMessage != null) {
                        networkErrorTV.setText(networkErrorMessage);
                    }
                }
                TextView retryTV = layout.findViewById(R.id.btn_error_retry);
                if (retryTV != null) {
                    if (retryButtonText != null) {
                        retryTV.setText(retryButtonText);
                    }
                    retryTV.setOnClickListener(internalClickListener);
                    // Retry button visibility is fixed at first inflation: retryListener must be
                    // set before the first showNetworkError, or the button stays invisible.
                    retryTV.setVisibility(retryListener != null ? VISIBLE : INVISIBLE);
                }
            }
        }
        layout.setVisibility(VISIBLE);
    }

    public void showContent() {
        stopAnimation();
        showView(contentViewId);
    }

    public void showEmpty() {
        stopAnimation();
        showView(emptyLayoutId);
    }

    public void showNetworkError() {
        stopAnimation();
        showView(networkErrorLayoutId);
    }

    /**
     * Unlike the other states, this does not call stopAnimation.
     */
    public void showLoading() {
        showView(loadingLayoutId);
    }

    /**
     * Stops loadingAnimation if one was assigned and drops the reference, so a second call does
     * nothing.
     */
    public final void stopAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }

}
