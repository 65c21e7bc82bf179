/*
 * Holds a list of CacheEntry options for one binding and finds the first option flagged as
 * correct. findCorrectItem pairs that entry with its position in an IndexedItem, which
 * CorrectAnswerClickListener passes to the click listener as if the row were tapped.
 */
package app.taldaro;

import android.content.Context;

import java.util.List;

import databinding.base.BaseBindingHolder;
import app.competition.databinding.TaldaRoTextBaseBinding;
import app.cache2.CacheEntry;

public class AnswerAdapter
        extends BaseBindingHolder<CacheEntry, TaldaRoTextBaseBinding>
{
    public List<CacheEntry> items;

    public AnswerAdapter(Context context,
                         TaldaRoTextBaseBinding binding,
                         OnItemClickListener<CacheEntry> listener) {
        super(context, binding, listener);
    }

    /**
     * 查找第一个正确答案及其位置
     *
     * @return 遍历没有找到则返回 null
     */
    public final IndexedItem findCorrectItem() {
        for (int i = 0; i < items.size(); i++) {
            CacheEntry item = items.get(i);
            // temporary is the correct-answer flag here, and null slots are skipped; for example,
            // [null, wrong, right] yields index 2.
            if (item != null && item.temporary) {
                return new IndexedItem(item, i);
            }
        }
        return null;
    }

    public final static class IndexedItem {
        public CacheEntry item;
        public int index;

        public IndexedItem(CacheEntry item, int index) {
            this.item = item;
            this.index = index;
        }
    }
}
