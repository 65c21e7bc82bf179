/*
 * Binds leaderboard rows with the rank number, nickname, formatted listening time, avatar with
 * frame, and a like icon. formatListenTime turns a count of seconds into minute or hour text from
 * string resources. markLiked sets one row's liked flag and rebinds that row through setData. Taps
 * on like, avatar and name go out as child clicks, and recycled rows have their image load
 * cleared.
 */
package com.miroria.wearkid.ui.daily.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import app.text.AppUtils;
import app.business.UserSession;
import family.clockin.FamilyRank;
import app.image.ImageLoadMarker;
import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class DailyRankAdapter extends BaseQuickAdapter<FamilyRank.RankUserDetail, BaseViewHolder> {

    /**
     * Used for ranks of 100 and above. Lower ranks use rankTextSize.
     */
    public static final int topRankTextSize = AppUtils.getDimenByValue(10.0F);
    public static final int rankTextSize = AppUtils.getDimenByValue(11.0F);

    public static final DailyRankAdapter EMPTY = null;

    public DailyRankAdapter() {
        super(R.layout.daily_item_rank);
        int sex = UserSession.getInstance().getUserInfo().sex;
    }

    /**
     * Treats listenTime as seconds: minutes = listenTime / 60, which then splits into hours and
     * leftover minutes. For example, 5400 gives 90 minutes, which is hour 1 and min 30, so the
     * hour-minute string is used. 7200 gives hour 2 and min 0, so the hour-only string is used.
     */
    public static final String formatListenTime(Context context, int listenTime) {
        Intrinsics.checkNotNullParameter(context, "context");

        String formatted  = null;
        String format = null;
        // Any value from 1 to 59 seconds is shown as 1 minute rather than being truncated to 0.
        if (1 <= listenTime && listenTime < 60) {
            format = context.getString(R.string.daily_format_time_minute);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…daily_format_time_minute)");
            Object[] args = new Object[]{Integer.valueOf(1)};
            formatted = String.format(format, Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            return formatted;
        } else {
            // Reached for 0, for negatives and for 60 or more. Integer division truncates, so 119
            // seconds counts as 1 minute.
            int minutes = listenTime / 60;
            int min =  minutes % 60;
            int hour = minutes / 60;
            if (hour > 0 && min > 0) {
                format = context.getString(R.string.daily_format_time_hour_minute);
                Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…_format_time_hour_minute)");
                Object[] args = new Object[]{Integer.valueOf(hour), Integer.valueOf(min)};
                formatted = String.format(format, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                return formatted;
            } else if (hour > 0) {
                format = context.getString(R.string.daily_format_time_hour);
                Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.daily_format_time_hour)");
                Object[] args = new Object[]{Integer.valueOf(hour)};
                formatted = String.format(format, Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                return formatted;
            } else {
                // This is the minute-only case. For example, 1500 seconds gives 25 minutes.
                if (min > 0) {
                    format = context.getString(R.string.daily_format_time_minute);
                    Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…daily_format_time_minute)");
                    Object[] args = new Object[]{Integer.valueOf(min)};
                    formatted = String.format(format, Arrays.copyOf(args, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                    return formatted;
                }
                // Only values of 0 or below reach this line. For example, -120 gives min -2 and
                // hour 0, so it shows 0 minutes.
                format = context.getString(R.string.daily_format_time_minute);
                Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…daily_format_time_minute)");
                Object[] args = new Object[]{Integer.valueOf(0)};
                formatted = String.format(format, Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                return formatted;
            }
        }
    }

    /**
     * Indices outside 0..size-1 are ignored. setData replaces the item at i and notifies that
     * position, so convert redraws the like icon.
     */
    public final void markLiked(int i) {
        if (i < 0 || i >= this.mData.size()) {
            return;
        }
        FamilyRank.RankUserDetail item = getItem(i);
        if (item != null) {
            item.setHas_like(true);
            setData(i, item);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, FamilyRank.RankUserDetail data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");
        TextView orderView = holder.getView(R.id.tv_rank_index);
        // Concatenating with an empty string turns the int into a String, so setText treats it as
        // text and not as a resource id.
        orderView.setText(""+data.getRank());
        orderView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                data.getRank() >= 100 ? topRankTextSize : rankTextSize);

        holder.setText(R.id.tv_user_name, data.getNick_name());

        Context context = this.mContext;
        Intrinsics.checkNotNullExpressionValue(context, "mContext");
        String formatTime = formatListenTime(context, data.getVip_listen_time());
        holder.setText(R.id.tv_time, formatTime);

        UserIconWidget iconView = holder.getView(R.id.img_user_avatar);
        iconView.updateIcons(data.getLogo_pic(), data.getAvatar_frame_url(), false);

        // The icon follows has_like, which is why the rebind in markLiked switches it to the
        // selected image.
        if (data.getHas_like()) {
            holder.setImageResource(R.id.iv_like, R.drawable.daily_ic_like_selected);
        } else {
            holder.setImageResource(R.id.iv_like, R.drawable.daily_ic_like_normal);
        }
        // These ids feed the adapter's child-click listener, and the host tells the taps apart by
        // view id.
        holder.addOnClickListener(R.id.iv_like);
        holder.addOnClickListener(R.id.img_user_avatar);
        holder.addOnClickListener(R.id.tv_user_name);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        ImageLoadMarker loader = ImageLoader.getInstance();
        ((ImageLoader) loader).clear((ImageView) holder.getView(R.id.item_library_rank_avatar));
    }
}
