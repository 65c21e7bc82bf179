/*
 * Combiner that copies the VIP state and level from a UserExpInfo onto the FriendSuggestion and
 * returns that same object rather than a copy.
 */
package app.friend;

import android.text.TextUtils;

import app.gift.trade.FriendSuggestion;
import app.home.model.UserExpInfo;
import app.util2.DateUtils;

import io.reactivex.functions.BiFunction;

/**
 * 合并好友信息和 VIP + 等级信息
 */
public class UserInfoCombiner implements BiFunction {

    public UserInfoCombiner(AddFriendViewModel viewModel) {
    }

    @Override
    public Object apply(Object o, Object o1) {
        FriendSuggestion userInfo = (FriendSuggestion) o;
        UserExpInfo expInfo = (UserExpInfo) o1;
        // 是否是 VIP
        userInfo.setVip(!TextUtils.isEmpty(expInfo.getVip_expiry_time()) && !DateUtils.isExpired(expInfo.getVip_expiry_time()));
        userInfo.setLevel(expInfo.getLevel());
        return userInfo;
    }
}
