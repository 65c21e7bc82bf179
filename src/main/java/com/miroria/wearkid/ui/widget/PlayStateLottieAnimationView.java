/*
 * A Lottie animation view that can tint every layer with one colour and switch between playing and
 * a rewound first frame, and can stop itself when its host lifecycle stops. The colour is read
 * once in the constructor. hasColorFilter and colorFilterColor are then shared by stopAndReset,
 * setPlayState and the lifecycle observer, and each of them reapplies that colour before it
 * changes playback.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.miroria.wearkid.pro.R;

public class PlayStateLottieAnimationView extends LottieAnimationView {
    public boolean hasColorFilter = false;
    public int colorFilterColor;

    public PlayStateLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayStateLottieAnimationView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayStateLottieAnimationView);
        // The attribute defaults to false, so no lifecycle observer is added unless the layout
        // sets it to true.
        final boolean supportLifecycle = ta.getBoolean(R.styleable.PlayStateLottieAnimationView_supportLifecycle,
                false);
        // The filter colour is looked up in the LottieAnimationView styled array by its own
        // attribute index. When it is absent, colorFilterColor stays 0 and is never applied.
        TypedArray lottieTa = context.obtainStyledAttributes(attrs, R.styleable.LottieAnimationView);
        if (lottieTa.hasValue(R.styleable.LottieAnimationView_lottie_colorFilter)) {
            hasColorFilter = true;
            colorFilterColor =   lottieTa.getColor(R.styleable.LottieAnimationView_lottie_colorFilter, Color.WHITE);
        }
        lottieTa.recycle();
        ta.recycle();
        // The observer is added only when the constructor's context itself implements
        // LifecycleOwner. Any other context gets no automatic stop.
        if (supportLifecycle && context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {

                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Both ON_STOP and ON_DESTROY cancel playback and rewind to frame 0, so the
                    // view shows its first frame when the host returns.
                    if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                        if(hasColorFilter){
                            setAnimViewColor(colorFilterColor);
                        }
                        PlayStateLottieAnimationView.this.cancelAnimation();
                        PlayStateLottieAnimationView.this.setFrame(0);
                    }
                }
            });
        }
    }



    /**
     * The colour is reapplied whenever one was configured. Passing true also pauses and rewinds to
     * frame 0, while false leaves playback as it is.
     */
    public void stopAndReset(boolean disableColorFilter){
        if(hasColorFilter){
            setAnimViewColor(colorFilterColor);
        }
        if(disableColorFilter){
            pauseAnimation();
            setFrame(0);
        }
    }

    /**
     * The colour is reapplied on every call. False rewinds to frame 0, and true calls playAnimation().
     */
    public void setPlayState(boolean isPlaying) {
        if(hasColorFilter){
            setAnimViewColor(colorFilterColor);
        }
        if (!isPlaying) {
            pauseAnimation();
            setFrame(0);
        } else {
            playAnimation();
        }
    }

    public void setAnimViewColor(int color) {
        SimpleColorFilter filter = new SimpleColorFilter(color);
        // The "**" key path matches every content in the composition, so the filter tints all
        // layers. Each call adds another value callback.
        KeyPath keyPath = new KeyPath("**");
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<ColorFilter>(filter);
        addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
    }
}
