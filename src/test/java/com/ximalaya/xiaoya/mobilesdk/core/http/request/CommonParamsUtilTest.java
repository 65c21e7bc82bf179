/*
 * Checks that getXYIntent merges the entries of both maps it is given into one slots object in the
 * JSON intent.
 */
package com.ximalaya.xiaoya.mobilesdk.core.http.request;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsUtilTest {

    @Test
    public void intentCarriesTheFieldsOfEverySlot() {
        String intent = CommonParamsUtil.getXYIntent(new Action("d", "c", 2),
                Collections.singletonMap("a", "1"), Collections.singletonMap("b", "2"));
        // The assertion message is the whole intent, which is shown when the check fails.
        assertTrue(intent, intent.contains("\"slots\":{\"a\":\"1\",\"b\":\"2\"}"));
    }
}
