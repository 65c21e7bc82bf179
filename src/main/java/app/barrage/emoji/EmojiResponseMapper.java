/*
 * Unwraps the emoji list API response to its data list, which BarrageEmojiViewModel zips with the
 * VIP info; getData() is returned as is.
 */
package app.barrage.emoji;

import java.util.List;

import app.home.model.ApiResponse;
import app.user.model.barrage.BadgeItem;

import io.reactivex.functions.Function;

public class EmojiResponseMapper implements Function<ApiResponse<List<BadgeItem>>, List<BadgeItem>> {

    public EmojiResponseMapper(BarrageEmojiViewModel barrageEmojiViewModel) {
    }

    @Override public List<BadgeItem> apply(ApiResponse<List<BadgeItem>> listApiResponse) {
        return listApiResponse.getData();
    }
}
