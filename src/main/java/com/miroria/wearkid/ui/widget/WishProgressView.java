/*
 * Wraps an inflated cover layout that shows a rounded cover image, a progress mask and three
 * indicator icons, and forwards edit button taps to a listener. Callers set the listener, the
 * image URL and the progress. The view keeps no state beyond its binding and that listener.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageLoader;
import app.ui.binding.CoverProgressBaseBinding;
import app.util2.ThrottledClickListener;

public final class WishProgressView extends FrameLayout {

    public CoverProgressBaseBinding binding;
    public OnEditClickListener onEditClickListener;

    public WishProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = (CoverProgressBaseBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_wish_progress, null, false);
        // Taps pass through ThrottledClickListener before reaching onEditClickListener; with no
        // listener set they are ignored.
        binding.editButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (null != onEditClickListener) {
                    onEditClickListener.onClick(view);
                }
            }
        });
        // The root is inflated without a parent and attached here as the only child.
        addView(binding.getRoot());
    }

    public interface OnEditClickListener {
        void onClick(View view);
    }

    public final void setOnEditClickListener(OnEditClickListener listener) {
        onEditClickListener = listener;
    }

    public final void setImg(String url) {
        // The cover is loaded into coverImage with corners rounded by the radius from
        // AppUtils.getDimenByValue(10).
        ImageLoader.getInstance().loadRounded(getContext(), url, binding.coverImage, AppUtils.getDimenByValue(10));
    }

    public final void setProgress(int progress) {
        binding.progressMaskView.setProgress(progress);

        // All three icons are first shown and reset to the disabled image, so a lower value set
        // after a higher one clears earlier highlights.
        binding.progressOneImage.setVisibility(VISIBLE);
        binding.progressTwoImage.setVisibility(VISIBLE);
        binding.progressThreeImage.setVisibility(VISIBLE);

        binding.progressOneImage.setImageResource(R.drawable.ic_disable_dream);
        binding.progressTwoImage.setImageResource(R.drawable.ic_disable_dream);
        binding.progressThreeImage.setImageResource(R.drawable.ic_disable_dream);

        // Icons light up in order from the first: 2 lights the first two, 3 or more lights all
        // three, and 0 or below leaves all three disabled.
        if (progress >= 3) {
            binding.progressThreeImage.setImageResource(R.drawable.ic_dream);
        }

        if (progress >= 2) {
            binding.progressTwoImage.setImageResource(R.drawable.ic_dream);
        }

        if (progress >= 1) {
            binding.progressOneImage.setImageResource(R.drawable.ic_dream);
        }
    }
}
