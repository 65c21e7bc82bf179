/*
 * Holds a skin card count and a draw chance with plain accessors; toString prints both, e.g.
 * SkinCard{skinCardCount=3, chance=1}.
 */
package app.skin.y1;

import com.google.gson.annotations.SerializedName;

/**
 * 皮肤卡信息
 *
 */
public class SkinCard {
    /** 皮肤卡数数量*/
    @SerializedName("skin_card_count")
    public int skinCardCount;

    /** 皮肤卡抽中的皮肤机会*/
    public int chance;

    public int getChance() {
        return chance;
    }

    /**
     * skinCardCount is filled from the JSON key skin_card_count, while chance maps by its own
     * name.
     */
    public int getSkinCardCount() {
        return skinCardCount;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public void setSkinCardCount(int skinCardCount) {
        this.skinCardCount = skinCardCount;
    }

    @Override
    public String
    toString() {
        return "SkinCard{" +
                "skinCardCount=" + skinCardCount +
                ", chance=" + chance + '}';
    }
}
