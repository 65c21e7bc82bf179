/*
 * Describes a skin group by id, image, name and the ids of its skins, plus two client-set flags
 * for holding a new skin and being in use.
 */
package app.skin.y1;

import java.util.List;

//皮肤分组bean
public class SkinGroup {
    public long id;
    public String img_url;
    public String name;
    //本地区分当前组是否包含新皮肤的一个标志
    public boolean isContainNewSkin;
    //本地区分当组是否使用过的一个标志
    public boolean isUsingSkin;
    /**
     * Holds ids as Long, so membership checks need a boxed value; getSkinIds returns this list
     * itself, so edits through it change the group.
     */
    public List<Long> skin_id_list;

    public boolean isUsingSkin() {
        return isUsingSkin;
    }

    public void setUsingSkin(boolean usingSkin) {
        this.isUsingSkin = usingSkin;
    }

    public boolean isContainNewSkin() {
        return isContainNewSkin;
    }

    public void setContainNewSkin(boolean containNewSkin) {
        this.isContainNewSkin = containNewSkin;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return img_url;
    }

    public void setImgUrl(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public List<Long> getSkinIds() {
        return skin_id_list;
    }
}
