package f.c.a;

import android.content.Context;

import f.c.a.n.l_2;
import f.c.a.n.m_2;

import app.image.AppRequestManager;

public final class a implements l_2.b {
    /**
     * Each call returns a new AppRequestManager built from the four given arguments.
     */
    @Override public i_2 a(c_2 thumbSizeMultiplier, f.c.a.n.h_2 requestTracker, m_2 targetTracker, Context context) {
        return new AppRequestManager(thumbSizeMultiplier, requestTracker, targetTracker, context);
    }
}
