/*
 * Opens an activity of this app from a colon-separated descriptor. The first field names the
 * activity class, the second holds an id and the third a title. Extras are attached for only two
 * kinds of target. The intent is resolved against the package manager before launch, so a class
 * name that no activity matches is skipped instead of being started.
 */
package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityRouter {

    /**
     * Fully qualified activity class names; nothing in this class reads the array.
     */
    public static final String[] activityClasses = {
            "com.miroria.wearkid.ui.welfare.WelfareActivity",
            "com.miroria.wearkid.ui.heat.HeatActivity",
            "com.miroria.wearkid.ui.play.ListenListActivity",
            "com.miroria.wearkid.ui.category.IPWallActivity",
    };

    public static void launchActivity(Context context, String activityInfo) {
        // For example, "pkg.IPWallActivity::Songs" splits into ["pkg.IPWallActivity", "",
        // "Songs"], because String.split drops only trailing empty fields.
        String[] splits = activityInfo.split(":");

        if (splits.length == 0) {
            return;
        }

        // Keys keep each field's original position, and empty fields get no entry. In the example
        // above, keys 0 and 2 are present and map.get(1) is null.
        Map<Integer, String> map = new HashMap<>(splits.length);

        for (int i = 0; i < splits.length; i++) {
            if (!TextUtils.isEmpty(splits[i])) {
                map.put(i, splits[i]);
            }
        }

        String themeTypeId = null;
        String themeId = null;
        String themeName = null;

        if (map.size() >= 1) {
            themeTypeId = map.get(0);
        }
        if (map.size() >= 2) {
            themeId = map.get(1);
        }
        if (map.size() >= 2) {
            themeName = map.get(2);
        }

        if (TextUtils.isEmpty(themeTypeId)) {
            return; // 没有主题类型ID不能跳。
        }

        Intent intent = new Intent();
        // The component is in this app's own package, so the first field must be a class name
        // inside it.
        intent.setComponent((new ComponentName(context.getPackageName(), themeTypeId)));
        // Required because the context may be an Application or a service rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(themeId) && !TextUtils.isEmpty(themeName) && themeTypeId.contains("TaldaRoThemeActivity")) {
            // A non-numeric id becomes 0 through parseLong.
            intent.putExtra("theme_id", JsonUtils.parseLong(themeId));
            intent.putExtra("theme_name", themeName);
        } else if (!TextUtils.isEmpty(themeName) && themeTypeId.contains("IPWallActivity")) {
            intent.putExtra("keyTitle", themeName);
        }
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        boolean actExists = (resolveInfos != null && !resolveInfos.isEmpty());

        if (actExists) {
            context.startActivity(intent);
        }
    }
}
