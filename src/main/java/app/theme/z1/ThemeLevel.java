/*
 * Describes one level in a theme: its name, image, linked album ids, all round ids and the rounds
 * completed so far, with a playing flag the caller toggles through setPlaying.
 */
package app.theme.z1;

import java.util.ArrayList;

public class ThemeLevel {
    public long theme_id;
    public long level_id;
    // 关卡名称
    public String name;
    // 关卡头图
    public String img_url;
    // 所有轮次包含的专辑id
    public String link_album_id;
    // 该皮肤对应关卡的所有round，完成就是该值
    public int round_count;
    /**
     * An int here, while LevelProgress carries completion as a boolean; getLevelCompleteStatus
     * returns it unchanged.
     */
    public int level_complete_status;
    // 该关卡的所有轮次id
    public ArrayList<String> round_id_list;
    // round 完成个数
    public int complete_round_count;

    // 已完成的轮次id
    public ArrayList<Long> complete_round_id_list;
    public boolean playing;

    public long getLevel_id() {
        return level_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink_album_id() {
        return link_album_id;
    }

    public int getLevelCompleteStatus() {
        return level_complete_status;
    }

    /**
     * Completed round ids are Long while round_id_list holds Strings, so matching the two lists
     * needs a conversion, e.g. String.valueOf on each Long.
     */
    public ArrayList<Long> getComplete_round_id_list() {
        return complete_round_id_list;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean val) {
        this.playing = val;
    }

    public int getCompleteCount() {
        return complete_round_count;
    }

    public ArrayList<String> getRound_id_list() {
        return round_id_list;
    }

    public int getRound_count() {
        return round_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getThemeId() {
        return theme_id;
    }
}
