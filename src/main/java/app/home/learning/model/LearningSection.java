/*
 * One batch of learning sections: the mixed multi-item entries plus a hasMore flag, both set at
 * construction.
 */
package app.home.learning.model;

import java.util.List;

public class LearningSection {

    public List<BaseMultiItem> sections;
    public boolean hasMore;

    public LearningSection(List<BaseMultiItem> sections, boolean hasMore) {
        this.sections = sections;
        this.hasMore = hasMore;
    }
}
