/*
 * Carries one goods entry, a NewsNotice subtype with display names, an image, a link target and
 * exchange data such as price, an exchange limit and whether it has been exchanged, all read
 * through final getters.
 */
package app.note.trade;

import app.home.model.NewsNotice;

/**
 * 商品相关实体
 */
public final class GoodsItem extends NewsNotice {
    /**
     * Each of the five final String fields must be assigned exactly once here; starting them as
     * empty strings means a default-constructed item returns "" rather than null from those
     * getters.
     */
    public GoodsItem() {
        img_url = "";
        name = "";
        short_name = "";
        link_value = "";
        link_name = "";
    }

    public final String img_url;

    public final String name;

    public final String short_name;

    public final String link_value;

    public final String link_name;

    public int link_type;

    public int exchange_limit;

    public long spu_id;

    public int price;

    public int item_category_id;

    public boolean has_exchange;

    public final String getImg_url() {
        return this.img_url;
    }

    public final String getName() {
        return this.name;
    }

    public final String getShort_name() {
        return this.short_name;
    }

    public final String getLink_value() {
        return this.link_value;
    }

    public final int getLink_type() {
        return this.link_type;
    }

    public final String getLink_name() {
        return this.link_name;
    }

    public final int getExchange_limit() {
        return this.exchange_limit;
    }

    public final long getSpu_id() {
        return this.spu_id;
    }

    public final int getPrice() {
        return this.price;
    }

    public final int getItem_category_id() {
        return this.item_category_id;
    }

    public final boolean getHas_exchange() {
        return this.has_exchange;
    }
}
