/*
 * Mutable data holder for the exchange-limit dialog. It carries the item name, album, track, order
 * and exchange count that the dialog shows.
 */
package app.common.dialog.reward;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

/**
 * 兑换受限弹窗的信息：type 1 需购买专辑，2 需开通 VIP；subType 1 专辑、2 气泡、3 表情。
 */
public class RewardInfo {

    public int type;
    public int subType;
    public String name;
    public long albumId;
    public long trackId;
    public int sourceType;
    public OrderTrack orderTrack;
    public long exchangeCount;
}
