/*
 * Launches the album settings screen, passing the album id under key_album_id for
 * BaseSettingActivity to read in onCreate.
 */
package com.miroria.wearkid.ui.setting;

import android.content.Context;
import android.content.Intent;

/**
 * 设置、订阅界面
 */
public class SettingActivity extends BaseSettingActivity {
    public static void startWithAlbum(Context context, long albumId) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("key_album_id", albumId);
        context.startActivity(intent);
    }
}
