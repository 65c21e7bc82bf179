/*
 * Static flags shared by the whole process; both default to true, so plugin scoring is chosen
 * unless usePluginSort is cleared.
 */
package app.dnscache.sort;

/**
 * 排序开关：usePluginSort 为 true 时按插件打分排序，否则打乱顺序。
 */
public class IpSorter extends SorterBase {

    public static volatile IpSorter instance;
    public static boolean usePluginSort = true;
    public static boolean sortEnabled = true;
}
