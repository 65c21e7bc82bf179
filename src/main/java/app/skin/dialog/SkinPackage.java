/*
 * Describes a resolved skin package by skin id and file path, plus two flags that the purchase and
 * download handlers set after creation.
 */
package app.skin.dialog;

/**
 * 皮肤资源文件
 **/

public class SkinPackage {

    public final long skinId;
    /**
     * 皮肤包路径，为空说明恢复到默认皮肤
     */
    public final String filePath;

    /**
     * 是否刚购买完皮肤
     */
    public boolean downloaded;

    /**
     * 是否自动显示使用
     */
    public boolean autoUse;

    public SkinPackage(long id, String path) {
        skinId = id;
        filePath = path;
    }
}
