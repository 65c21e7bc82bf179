package app.wear.base.dialog.info;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

import app.common.dialog.reward.RewardInfo;

/**
 * Reward dialog info for the playing album: dialog type 1 buys the album, 2 opens VIP; the note
 * amount is what one exchange costs.
 */
public class AlbumVipDialogInfo extends RewardInfo {

    public AlbumVipDialogInfo(AlbumVipDialogInfoParams params, String name) {
        this.type = params.dialogType;
        this.subType = params.subType;
        this.name = name;
        this.albumId = params.albumId;
        this.trackId = params.albumSourceId;
        this.sourceType = params.type;
        this.orderTrack = params.orderTrack;
        this.exchangeCount = params.noteAmount;
    }

    public static class AlbumVipDialogInfoParams {
        public final int dialogType;
        public final int subType;
        public int noteAmount;
        public OrderTrack orderTrack;
        public long albumId;
        public long albumSourceId;
        /** Program type of the playing track. */
        public int type;

        public AlbumVipDialogInfoParams(int dialogType, int subType) {
            this.dialogType = dialogType;
            this.subType = subType;
        }
    }
}
