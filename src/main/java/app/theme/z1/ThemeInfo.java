/*
 * Describes one theme by id, name, image URL and content update time, plus an isNewTheme flag that
 * callers set with setNewTheme.
 */
package app.theme.z1;

public class ThemeInfo {
    /** 主题 id */
    public long theme_id;
    /** 主题名称 */
    public String name;

    /** 图片地址url */
    public String img_url;
    /** 更新时间， 用于判断更新内容 */
    public long content_update_time;
    /**
     * Not derived inside this class; it stays false until setNewTheme(true) is called.
     */
    public boolean isNewTheme;

    public long getTheme_id() {
        return theme_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public long getContentUpdateTime() {
        return content_update_time;
    }

    public boolean isNewTheme() {
        return isNewTheme;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTheme(boolean newTheme) {
        isNewTheme = newTheme;
    }
}
