/*
 * Represents one skin shop entry with its name, package URL, version, ownership and use flags, VIP
 * and limited-free status, a link target and previews. Int status fields become booleans by
 * comparison with the constants, and compareTo puts the item in use first.
 */
package app.skin.y1;

import app.text.AppUtils;
import app.home.model.NewsNotice;

import java.util.Arrays;
import java.util.List;

/**
 * 皮肤商店  每个item对应的javabean 实体类
 */

public class SkinItem extends NewsNotice implements Comparable<SkinItem> {
    public static final int ENABLED = 1;
    /*皮肤应用状态*/
    public static final int SKIN_ENABLE = 0;
    /*vip皮肤*/
    public static final int VIP_SKIN = 1;
    /*限时免费*/
    public int is_limit_free;
    public long free_start_time;
    public long free_end_time;
    /*皮肤名称*/
    public String name;
    /*是否拥有功能的标志  1:拥有 0:未拥有*/
    public int have;
    /*是否正在使用中 1:正在使用 0:未使用*/
    public int in_use;
    /*皮肤包地址*/
    public String skin_package;
    /*版本号*/
    public int version;

    /*是否是vip皮肤*/
    public int is_vip_exclusive;

    /* 是否正在使用vip卡 */
    public int used_card_status;

    public String link_value;
    public int link_type;
    public String link_name;
    //    缩略图
    public String[] preview;

    public List<String> previewImageList;

    /**
     * 获取当前皮肤是否拥有
     *
     * @return 拥有 || 未拥有
     */
    public int getHave() {
        return have;
    }

    /**
     * 设置是否拥有
     *
     * @param have 拥有标志
     */
    public void setHave(int have) {
        this.have = have;
    }

    /**
     * 获取当前皮肤状态
     *
     * @return 使用状态 || 未使用状态
     */
    public int getIn_use() {
        return in_use;
    }

    /**
     * 是否正在使用中
     *
     * @return 正在使用
     */
    public boolean isUsingSkin() {
        return this.in_use == ENABLED;
    }

    /**
     * Writes 0 to in_use, so isUsingSkin then returns false; setSkinUsing writes 1 and flips it
     * back.
     */
    public void setSkinUseEnable() {
        this.in_use = SKIN_ENABLE;
    }

    public void setSkinUsing() {
        this.in_use = ENABLED;
    }

    /**
     * 皮肤名称
     *
     * @return 皮肤名称
     */
    public String getName() {
        return name;
    }

    /**
     * 皮肤包链接地址
     *
     * @return 皮肤包地址
     */
    public String getSkin_package() {
        return skin_package;
    }

    public int getVersion() {
        return version;
    }

    /**
     * 是否是VIP皮肤
     *
     * @return VIP皮肤
     */
    public boolean isVipSkin() {
        return this.is_vip_exclusive == VIP_SKIN;
    }

    /**
     * Both bounds are inclusive and share units with serverTime: with a start of 100 and an end of
     * 200, times 100 through 200 give true and 201 gives false. Any is_limit_free other than 1
     * gives false.
     */
    public boolean isLimitFree(long serverTime) {
        return this.is_limit_free == VIP_SKIN && serverTime >= this.free_start_time && serverTime <= this.free_end_time;
    }

    public String getLinkValue() {
        return link_value;
    }

    public String getLinkName() {
        return link_name;
    }

    public int getLinkType() {
        return link_type;
    }

    public boolean isUsingSkinCard() {
        return used_card_status == 1;
    }

    //    缩略图
    public String[] getPreview() {
        return preview;
    }

    /**
     * Built lazily from preview and cached; Arrays.asList gives a fixed-size list backed by the
     * array, so add or remove on it throws, and a null preview yields an empty list.
     */
    public List<String> getPreviewImageList (){
        if (AppUtils.isNullOrEmpty(previewImageList)){
            previewImageList = Arrays.asList(preview != null ? preview : new String[0]);
        }

        return previewImageList;
    }

    @Override
    public int compareTo(SkinItem o) {
        // The swapped arguments sort by in_use descending: an item with 1 compared to one with 0
        // gives compare(0, 1) = -1, so the skin in use sorts first.
        return Integer.compare(o.getIn_use(), in_use);
    }
}
