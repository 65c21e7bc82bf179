/*
 * Launch point for the second purchase screen. It packs the album fields into the extras
 * BaseBoughtActivity.onCreate reads and starts the screen for a result.
 */
package com.miroria.wearkid.ui.bought;

import android.app.Activity;
import android.content.Intent;

public class NotLoginBoughtAlbumActivity extends BaseNotLoginBoughtAlbumActivity {

    public static void startNotLoginBoughtAlbum(Activity launcher, long albumId, long albumSourceId, int albumType) {
        Intent intent = new Intent(launcher, NotLoginBoughtAlbumActivity.class);
        intent.putExtra("KEY_ALBUM_ID", albumId);
        intent.putExtra("KEY_ALBUM_SOURCE_ID", albumSourceId);
        intent.putExtra("KEY_ALBUM_TYPE", albumType);

        // The launcher receives request code 11120, the same value this screen's QrCodeScene
        // carries.
        launcher.startActivityForResult(intent, 11120);
    }
}
