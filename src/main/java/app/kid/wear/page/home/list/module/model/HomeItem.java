/*
 * Plain data holder for one home list card item; every field is public and mutable, and only label
 * has a getter.
 */
package app.kid.wear.page.home.list.module.model;

/**
 * 首页列表卡片里的一项（专辑、链接等）。
 */
public class HomeItem {

    public String title;
    public String label;
    public String link;
    public String coverUrl;
    public String albumId;
    public String thematicType;
    public int contentType;
    public int imageStyle;
    public boolean traceable;
    public boolean useCustomCover;

    public String getLabel() {
        return label;
    }
}
