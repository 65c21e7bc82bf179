/*
 * Holds what is needed to fetch one skin package: the skin id, version and package path, plus a
 * link name, value and type.
 */
package app.skin.y1;

/**
 * 皮肤包信息 资源包 ,链接 ,无动作
 */
public class SkinPackageInfo {
    /**
     * 皮肤id
     */
    public long skin_id;
    /**
     * 版本号
     */
    public int version;
    /**
     * 包路径
     */
    public String skin_package;
    /**
     * 链接的名字
     */
    public String link_name;

    /**
     * 链接
     */
    public String link_value;
    /**
     * 链接类型
     */
    public Integer link_type;

    public String getLink_name() {
        return link_name;
    }

    /**
     * link_type is a boxed Integer and can be null; unboxing the result into an int would then
     * throw NullPointerException.
     */
    public Integer getLink_type() {
        return link_type;
    }

    public String getLink_value() {
        return link_value;
    }

    public long getSkin_id() {
        return skin_id;
    }

    public String getSkin_package() {
        return skin_package;
    }

    public int getVersion() {
        return version;
    }
}
