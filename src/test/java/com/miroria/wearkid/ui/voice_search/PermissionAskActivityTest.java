/*
 * Walks PermissionAskActivity's confirm button through both outcomes. Without the microphone
 * permission, confirm requests it with code 2, and a denial answers 1001. With the permission
 * already granted on the application, a fresh instance answers 1002 straight from the click.
 */
package com.miroria.wearkid.ui.voice_search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.miroria.wearkid.pro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Confirming the mic question answers 1002 once the microphone is granted, 1001 when it is refused. */
@RunWith(RobolectricTestRunner.class)
public class PermissionAskActivityTest {

    @Test
    public void confirmAnswersGrantedOrDenied() {
        String[] mic = {Manifest.permission.RECORD_AUDIO};
        PermissionAskActivity asked = Robolectric.buildActivity(PermissionAskActivity.class).setup().get();
        asked.findViewById(R.id.btn_note_exchange_confirm).performClick();
        assertEquals(2, shadowOf(asked).getLastRequestedPermission().requestCode);
        // Robolectric shows no dialog, so the denial is delivered by calling
        // onRequestPermissionsResult with the same code 2.
        asked.onRequestPermissionsResult(2, mic, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1001, shadowOf(asked).getResultCode());

        // The grant is made on the application shadow before a second activity is built, so the
        // new instance sees the permission from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionAskActivity granted = Robolectric.buildActivity(PermissionAskActivity.class).setup().get();
        granted.findViewById(R.id.btn_note_exchange_confirm).performClick();
        assertEquals(1002, shadowOf(granted).getResultCode());
    }
}
