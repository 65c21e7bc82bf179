/*
 * Scores IPs by adding to each IpModel.grade through the plugins in its list, then GradeComparator
 * orders models from highest to lowest grade. The constructor registers one always-enabled plugin
 * that weighs round-trip time, success count and error count using the static weights in
 * PluginWeights.
 */
package app.dnscache.sort;

import com.sina.util.dnscache.model.IpModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 按插件给出的 grade 从高到低排序 IP：测速越快、成功越多、失败越少得分越高。
 */
public class PluginSorter {

    public static volatile PluginSorter instance;

    public List<SortPlugin> plugins = new ArrayList<>();

    public PluginSorter() {
        plugins.add(new SortPlugin() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void apply(List<IpModel> list) {
                for (IpModel model : list) {
                    int rtt = parse(model.rtt);
                    // With the default weights 40, 10 and 10: rtt 100, success 5, err 2 gives
                    // 40*100/200 = 20, plus 10*5/10 = 5, minus 10*2/10 = 2, so 23 is added. An rtt
                    // of 0 or less, or of 9999 or more, adds nothing, and both counts are capped
                    // at 10. The score is added to grade, so applying twice doubles it.
                    model.grade += (rtt <= 0 || rtt >= 9999 ? 0 : PluginWeights.speedTestWeight * 100f / (100 + rtt))
                            + PluginWeights.successNumWeight * Math.min(parse(model.success_num), 10) / 10f
                            - PluginWeights.errNumWeight * Math.min(parse(model.err_num), 10) / 10f;
                }
            }
        });
    }

    /**
     * A null or unparsable string counts as 0, so missing stats add no score.
     */
    static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public class GradeComparator implements Comparator<IpModel> {

        @Override
        public int compare(IpModel a, IpModel b) {
            // The arguments are swapped so a higher grade sorts first.
            return Float.compare(b.grade, a.grade);
        }
    }
}
