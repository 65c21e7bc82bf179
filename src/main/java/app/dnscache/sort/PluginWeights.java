/*
 * Static, mutable weights read by PluginSorter's scoring plugin each time it runs, so a change
 * applies from the next scoring pass.
 */
package app.dnscache.sort;

/**
 * 各排序插件的权重（来自服务端配置）。
 */
public class PluginWeights {

    public static float speedTestWeight = 40;
    public static float priorityWeight = 60;
    public static float successNumWeight = 10;
    public static float errNumWeight = 10;
    public static float successTimeWeight = 10;
}
