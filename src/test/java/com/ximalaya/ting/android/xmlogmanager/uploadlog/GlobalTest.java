/*
 * Checks that values given to Global.Builder appear in the origin global map under the keys that
 * Global.keyMap assigns.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    @Test
    public void builderValuesReachTheUploadedGlobal() {
        Global.setGlobal(null);
        Global global = new Global.Builder().setUid("42").setVersion("5.5.05.13-beta").build();
        assertEquals("42", global.getOriginGlobalMap().get(Global.keyMap.get("uid")));
        assertEquals("5.5.05", global.getOriginGlobalMap().get(Global.keyMap.get("version")));
    }
}
