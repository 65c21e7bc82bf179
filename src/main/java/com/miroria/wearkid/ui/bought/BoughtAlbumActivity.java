/*
 * Launch point for the purchase screen. It packs the album fields into the extras
 * BaseBoughtActivity.onCreate reads and starts the screen for a result.
 */
package com.miroria.wearkid.ui.bought;

import android.app.Activity;
import android.content.Intent;

public class BoughtAlbumActivity extends BaseBoughtAlbumActivity {

    public static void startBoughtAlbum(Activity launcher, long albumId, long albumSourceId, int albumType) {
        Intent intent = new Intent(launcher, BoughtAlbumActivity.class);
        intent.putExtra("KEY_ALBUM_ID", albumId);
        intent.putExtra("KEY_ALBUM_SOURCE_ID", albumSourceId);
        intent.putExtra("KEY_ALBUM_TYPE", albumType);
        // The launcher receives request code 11000; after a successful payment the result code is
        // qrParams.vipLevel.
        launcher.startActivityForResult(intent, 11000);
    }
}
