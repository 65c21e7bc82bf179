package com.miroria.wearkid.core.imageloader;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

import app.core.main.log.Logger;
import app.core.main.support.DeviceUtils;

import app.utils.u;

import app.image.request.d_2;
import app.image.request.e_2;
import f.c.a.m.q.c0.f_2;
import f.c.a.m.s.c.k_2;
import f.c.a.o.a;

public class WearAppGlide extends a {

    @Override
    public void a(Context context, d_2 builder) {
        // Defaults for every image request. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's
        // 4, so a 200x200 bitmap takes 80,000 bytes rather than 160,000.
        f.c.a.q.d_2 options = new f.c.a.q.d_2()
                .h(DecodeFormat.PREFER_RGB_565)
                .s(k_2.i, Boolean.TRUE)
                .g(70)
                .v(25000);

        // Default request options.
        e_2 optionsFactory = new e_2(builder, options);
        u.r(optionsFactory, "Argument must not be null");
        builder.l = optionsFactory;

        // Low-device check; the options above do not depend on it.
        DeviceUtils.isLowDevice();

        // Disk cache, 20M.
        builder.h = new f_2(context, "image_manager_disk_cache", 20 * 1024 * 1024);
        Logger.log("WearAppGlide", "lowDevice:false", 0);
    }

}
