/*
 * Coordinates marquee scrolling between a title and a subtitle so only one scrolls at a time.
 * updateMarquee gives the marquee to a title of 9 or more characters, otherwise to a subtitle of
 * 12 or more, and for a long title starts a once-a-second poll on marqueeHandler. The poll reads
 * the TextView's private marquee fields by reflection. Once the title has reached its end or been
 * seen at its start more than three times, the poll stops the title and hands the marquee to a
 * long subtitle. Pending polls are cleared on destroy.
 */
package com.miroria.wearkid.ui.play.helper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.ui.widget.MarqueeTextView;

import app.log.Logger2;

import java.lang.reflect.Field;

public class PlayTitleMarqueeHelper implements LifecycleEventObserver {

    public final MarqueeTextView titleView;
    public final MarqueeTextView subtitleView;

    public PlayTitleMarqueeHelper(@NonNull LifecycleOwner lifecycleOwner,
                                  @NonNull MarqueeTextView titleView,
                                  @NonNull MarqueeTextView subtitleView) {
        lifecycleOwner.getLifecycle().addObserver(this);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @SuppressLint("HandlerLeak")
    public final Handler marqueeHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 0 is the only one handled; it serves as both the first poll and each
            // re-scheduled one.
            if (msg.what == 0) {
                // reads the private marquee state of TextView to see whether the title has scrolled to its end
                boolean isMarqueeEnd;
                try {
                    Field marqueeField = TextView.class.getDeclaredField("mMarquee");
                    marqueeField.setAccessible(true);
                    Object marquee = marqueeField.get(titleView);
                    // A missing marquee object counts as a pass, so a title that never starts
                    // scrolling still stops once the count passes three.
                    if (marquee == null) {
                        titleView.marqueeOffset++;
                        isMarqueeEnd = false;
                    } else {
                        Class<?> marqueeClass = marquee.getClass();
                        Field maxScrollField = marqueeClass.getDeclaredField("mMaxScroll");
                        maxScrollField.setAccessible(true);
                        float maxScroll = (Float) maxScrollField.get(marquee);
                        Field scrollField = marqueeClass.getDeclaredField("mScroll");
                        scrollField.setAccessible(true);
                        float scroll = (Float) scrollField.get(marquee);
                        // Each poll that sees the scroll at zero counts as one pass from the
                        // start.
                        if (scroll == 0.0F) {
                            titleView.marqueeOffset++;
                        }
                        isMarqueeEnd = scroll == maxScroll;
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    Logger2.error("MarqueeTextView", "isMarqueeEnd error: " + e.getMessage());
                    isMarqueeEnd = false;
                }
                // Tracing a title with no marquee: offsets 1, 2 and 3 reschedule, and the fourth
                // poll, about three seconds after the first, reaches 4 and stops.
                if (!isMarqueeEnd && titleView.marqueeOffset <= 3) {
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    removeMessages(0);
                    titleView.setMarqueeEnabled(false);

                    // Uses the same 12-character threshold as updateMarquee, so a short subtitle
                    // stays still.
                    if (subtitleView.getText().length() >= 12) {
                        subtitleView.setMarqueeEnabled(true);
                    }
                }
            }
        }
    };

    public void updateMarquee() {
        boolean isTitleLong = titleView.getText().length() >= 9;
        if (isTitleLong) {
            // Resetting the count gives a new title the full set of passes.
            titleView.marqueeOffset = 0;
            titleView.setMarqueeEnabled(true);
            subtitleView.setMarqueeEnabled(false);
        } else {
            boolean isTitleMarqueeEnabled = titleView.getEllipsize() == TextUtils.TruncateAt.MARQUEE;
            if (isTitleMarqueeEnabled) {
                titleView.setMarqueeEnabled(false);
            }
        }

        boolean isSubtitleLong = subtitleView.getText().length() >= 12;
        if (!isTitleLong && isSubtitleLong) {
            subtitleView.marqueeOffset = 0;
            subtitleView.setMarqueeEnabled(true);
        } else {
            boolean isSubtitleMarqueeEnabled = subtitleView.getEllipsize() == TextUtils.TruncateAt.MARQUEE;
            if (isSubtitleMarqueeEnabled) {
                subtitleView.setMarqueeEnabled(false);
            }
        }

        // Removing queued polls first keeps only one poll loop alive across repeated updates.
        marqueeHandler.removeMessages(0);
        if (isTitleLong) marqueeHandler.sendEmptyMessage(0);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            marqueeHandler.removeCallbacksAndMessages(null);
        }
    }
}
