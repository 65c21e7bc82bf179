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

import f.a.a.a0.d_2;
import f.a.a.e0.c_2;
import f.a.a.p_2;
import f.a.a.w;
import app.wear.res.Styleable;

public class PlayStateLottieAnimationView extends LottieAnimationView {
    public boolean hasColorFilter = false;
    public int colorFilterColor;

    public PlayStateLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayStateLottieAnimationView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.PlayStateLottieAnimationView);
        final boolean supportLifecycle = ta.getBoolean(Styleable.PlayStateLottieAnimationView_supportLifecycle,
                false);
        // The filter colour is looked up in this view's own styled array by a LottieAnimationView
        // attribute index. When it is absent, colorFilterColor stays 0 and is never applied.
        if (ta.hasValue(Styleable.LottieAnimationView_lottie_colorFilter)) {
            hasColorFilter = true;
            colorFilterColor =   ta.getColor(Styleable.LottieAnimationView_lottie_colorFilter, Color.WHITE);
        }
        ta.recycle();
        // The observer is attached only if supportLifecycle is true and the context itself is a
        // LifecycleOwner. It is never removed.
        if (supportLifecycle && context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {

                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // On stop or destroy, reapply the colour and rewind to frame 0.
                    if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                        if(hasColorFilter){
                            setAnimViewColor(colorFilterColor);
                        }
                        PlayStateLottieAnimationView.this.c();
                        PlayStateLottieAnimationView.this.setFrame(0);
                    }
                }
            });
        }
    }



    public void stopAndReset(boolean disableColorFilter){
        if(hasColorFilter){
            setAnimViewColor(colorFilterColor);
        }
        // The flag only gates the stop-and-rewind. With false, the colour is reapplied and nothing
        // else happens.
        if(disableColorFilter){
            o();
            setFrame(0);
        }
    }

    /**
     * The colour is reapplied on every call. False rewinds to frame 0, and true calls p().
     */
    public void setPlayState(boolean isPlaying) {
        if(hasColorFilter){
            setAnimViewColor(colorFilterColor);
        }
        if (!isPlaying) {
            o();
            setFrame(0);
        } else {
            p();
        }
    }

    public void setAnimViewColor(int color) {
        w filter = new w(color);
        d_2 keyPath = new d_2("**");
        c_2<ColorFilter> callback = new c_2<ColorFilter>(filter);
        g.a(keyPath, p_2.E, callback);
    }
}
