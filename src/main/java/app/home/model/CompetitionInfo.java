/*
 * Holds the can_play flag and its text straight from the parsed response; missing fields read as
 * false and null.
 */
package app.home.model;

/**
 * 排位赛入口：can_play 为 false 时显示 text
 */
public class CompetitionInfo {

    public boolean can_play;
    public String text;

    public boolean isCan_play() {
        return can_play;
    }

    public String getText() {
        return text;
    }
}
