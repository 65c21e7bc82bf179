/*
 * Updates the favorite button from favorite results. A success first clears any pending countdown
 * state, then picks the filled or empty icon and the cancel or favorite label from the Boolean. An
 * error shows the server message or a fallback tip and sets inCountdown, so the next success calls
 * toggleCountdown and resets the flag.
 */
package app.setting;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.setting.BaseSettingActivity;

import app.skin.SkinResources;
import app.ui.binding.PlaySettingBinding;
import app.util2.ToastUtils;

import androidx.lifecycle.Observer;

public class SettingFavoriteObserver implements Observer<Resource<Boolean>> {

    public final BaseSettingActivity activity;

    public SettingFavoriteObserver(BaseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {

        if (resource.status == Resource.Status.SUCCESS) {
            // In this file inCountdown is set true only by the error branch, so this runs on the
            // first success after an error.
            if (activity.inCountdown) {
                BaseSettingActivity.toggleCountdown(activity);
                activity.inCountdown = false;
            }
            // Null data counts as not liked.
            final boolean like = resource.data != null && resource.data;
            final TextView textviewLike = ((PlaySettingBinding) activity.binding).favoriteButton;
            final int iconResId = like ? R.drawable.icon_favorite_player_nor :
                    R.drawable.icon_no_favorite_player_nor;
            final Drawable drawable;
            // A zero id would mean no icon; the bounds are set because setCompoundDrawables draws
            // a drawable only within bounds it already has.
            if (iconResId != 0) {
                drawable = SkinResources.getDrawable(activity, iconResId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
            } else drawable = null;
            textviewLike.setCompoundDrawablesRelative(drawable, null, null, null);
            textviewLike.setCompoundDrawables(drawable, null, null, null);
            ((PlaySettingBinding) activity.binding).favoriteButton.setText
                    (like ? R.string.setting_cancel_favorite : R.string.setting_favorite);
        } else if (resource.status == Resource.Status.ERROR){
            // A null or empty server message falls back to the generic server tip.
            ToastUtils.showToast(
                    !TextUtils.isEmpty(resource.message) ? resource.message :
                            activity.getString(R.string.tip_server_over),
                    Toast.LENGTH_SHORT);
            activity.inCountdown = true;
        }
    }
}
