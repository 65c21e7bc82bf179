/*
 * Holds achievement data with the medals behind each one, plus static helpers that summarize a
 * user's medals for display. getOwnSize counts ownership either per achievement or per medal,
 * ownSizeLength turns such a count into a digit width, and mergeMedalList reduces each achievement
 * to at most one medal copy built by ownMedal. The have flag on each Medal and can_level_up on
 * each Achievement drive these choices, and medal order inside an achievement matters because the
 * merge prefers later entries. AchievementGroup bundles achievements under a group id and name.
 */
package app.home.model;

import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 成就
 */
public class Achievement {

    public long achievement_id; //成就 id
    public String name;
    /**
     * Order is significant: mergeMedalList shows the owned medal with the highest index and falls
     * back to index 0.
     */
    public List<Medal> medals;
    /**
     * mergeMedalList treats 0 as a single-medal achievement and reads only its first medal; any
     * other value makes it search for the last owned medal.
     */
    public int can_level_up; //是否可以升级


    /**
     * Counts achievements with at least one owned medal, following the two-argument overload's
     * rules.
     */
    public static int getOwnSize(List<Achievement> achievements) {
        return getOwnSize(achievements, false);
    }

    /**
     * 合并模式：所有，默认拥有的最高级
     * @param list 列表
     * @param isAll 是否所有
     * @return 默认拥有的列表
     */
    public static List<Medal> mergeMedalList(List<Achievement> list, boolean isAll) {
        ArrayList<Medal> mergeMedals = new ArrayList<>();

        // The list itself must not be null; a null or empty medal list is skipped, but a null
        // Achievement element fails on getMedals.
        for (Achievement a : list) {
            if (AppUtils.isNullOrEmpty(a.getMedals())) {
                continue;
            }

            boolean found;
            // With isAll false, a first medal flagged [T] adds one copy and [F] adds nothing; with
            // isAll true both add a copy of the first medal.
            if (a.getCan_level_up() == 0) {
                Medal m1 = a.getMedals().get(0);
                if (isAll) {
                    Medal medal = ownMedal(m1.getName(), true, m1);
                    mergeMedals.add(medal);
                    continue;
                }

                if (m1.isHave()) {
                    Medal medal = ownMedal(m1.getName(), true, m1);
                    mergeMedals.add(medal);
                }
            } else {
                found = false;
                // Scanning from the end makes the owned medal with the highest index win; flags
                // [T,T,F] select index 1 and then stop.
                for (int i = a.getMedals().size() - 1; i >= 0; i--) {
                    Medal m = a.getMedals().get(i);
                    if (m.isHave()) {
                        found = true;
                        Medal medal = ownMedal(m.getName(), false, m);
                        mergeMedals.add(medal);
                        break;
                    }
                }

                // Only in all mode does an achievement with nothing owned still contribute, using
                // its first medal, whose copy keeps have false.
                if (!found && isAll) {
                    Medal m1 = a.getMedals().get(0);
                    Medal medal = ownMedal(m1.getName(), false, m1);
                    mergeMedals.add(medal);
                }
            }

        }

        return mergeMedals;
    }

    /**
     * Returns a new Medal so the merged list shares no instances with the source. The name comes
     * from the argument, while image urls, level and have come from medal; description, medal_id
     * and isSingleMedal keep their defaults.
     */
    public static Medal ownMedal(String name, boolean singleMedal, Medal medal) {
        Medal medalBean = new Medal();
        medalBean.setName(name);
        medalBean.setImg_url(medal.getImg_url());
        medalBean.setNot_reach_img_url(medal.getNot_reach_img_url());
        medalBean.setLevel(medal.getLevel());
        medalBean.setHave(medal.isHave());
        return medalBean;
    }

    public long getAchievement_id() {
        return achievement_id;
    }

    public int getCan_level_up() {
        return can_level_up;
    }

    public List<Medal> getMedals() {
        return medals;
    }

    public String getName() {
        return name;
    }

    public void setAchievement_id(long achievement_id) {
        this.achievement_id = achievement_id;
    }

    public void setCan_level_up(int can_level_up) {
        this.can_level_up = can_level_up;
    }

    public void setMedals(List<Medal> medals) {
        this.medals = medals;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * With isAll false this counts achievements that have any owned medal; with isAll true it
     * counts every owned medal. Example: owned flags [T,T,F] and [F] give 1 and 2. Achievements
     * with a null or empty medals list are skipped.
     */
    public static int getOwnSize(List<Achievement> achievements, boolean isAll) {
        int ownSize = 0;
        for (Achievement a : achievements) {
            if (AppUtils.isNullOrEmpty(a.getMedals())) {
                continue;
            }
            for (Medal m : a.getMedals()) {
                if (m.isHave()) {
                    ownSize++;
                    if (!isAll) {
                        break;
                    }
                }
            }
        }
        return ownSize;
    }

    /**
     * Digit width for a count in 0..999: 7 gives 1, 42 gives 2, and 100 or anything larger gives
     * 3; negatives give 1.
     */
    public static int ownSizeLength(int ownSize) {
        if (ownSize >= 100) {
            return 3;
        } else if (ownSize >= 10) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Named bucket of achievements with no logic of its own.
     */
    public static class AchievementGroup {
        public long id;
        public String name;
        public List<Achievement> achievements;

        public List<Achievement> getAchievements() {
            return achievements;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAchievements(List<Achievement> achievements) {
            this.achievements = achievements;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The have flag is the ownership bit read by both getOwnSize and mergeMedalList.
     */
    public static class Medal {
        public String description; //勋章 描述
        public boolean have; //用户是否拥有
        public String img_url; //拥有 勋章 图片 url
        public int level; //勋章等级
        public long medal_id; //勋章 id
        public String name; //勋章 名字
        public String not_reach_img_url; //为拥有 勋章 图片 url
        public boolean isSingleMedal;

        public String getDescription() {
            return description;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getLevel() {
            return level;
        }

        public long getMedal_id() {
            return medal_id;
        }

        public String getName() {
            return name;
        }

        public String getNot_reach_img_url() {
            return not_reach_img_url;
        }

        public boolean isHave() {
            return have;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHave(boolean have) {
            this.have = have;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMedal_id(long medal_id) {
            this.medal_id = medal_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNot_reach_img_url(String not_reach_img_url) {
            this.not_reach_img_url = not_reach_img_url;
        }
    }
}
