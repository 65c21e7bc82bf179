/*
 * Uses reflection over a fixed list of classes that hold resource ids as public int fields.
 * Through the app's Resources, it checks that each number resolves to an entry with the field's
 * own name. A wrong id fails with a message naming the holder class, or throws NotFoundException
 * if the number names no resource at all.
 */
package com.miroria.wearkid;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids pinned in res/values/public.xml: each number the code holds names the resource of its name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    /**
     * Loaded by name with Class.forName, so a renamed or removed holder fails the test with
     * ClassNotFoundException rather than at compile time.
     */
    static final String[] HOLDERS = {"com.miroria.wearkid.R$id", "com.miroria.wearkid.R$color",
        "app.binding.ViewIds", "app.databinding2.ViewIds", "app.res.IdRes", "app.resources2.ViewIds",
        "app.taldaro.ViewIds", "app.theme.ViewIds", "app.databinding2.ResourceIds", "app.iconfont.ColorIds",
        "app.resources2.ColorRes", "app.taldaro.ColorRes", "app.theme.ColorRes", "app.binding.StringIds",
        "app.databinding2.StringResources", "app.resources.StringIds", "app.resources2.StringIds",
        "app.taldaro.StringRes", "app.theme.StringResources"};

    @Test
    public void pinnedIdsNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int n = 0;
        for (String holder : HOLDERS) {
            for (Field f : Class.forName(holder).getFields()) {
                // Only int fields are checked, and getInt(null) reads them as static fields.
                if (f.getType() == int.class) {
                    assertEquals(holder, f.getName(), res.getResourceEntryName(f.getInt(null)));
                    n++;
                }
            }
        }
        // app_name is also checked through the pro package's R class.
        assertEquals("app_name", res.getResourceEntryName(com.miroria.wearkid.pro.R.string.app_name));
        // The count is only printed, never asserted, so a holder with no int fields still passes.
        System.out.println(n + " pinned resource ids checked");
    }
}
