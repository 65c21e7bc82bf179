/*
 * Marks one dynasty as selected in a fetched list before it is shown, as a map step in the load
 * chain of DynastyViewModel. With no stored id (the -1 default) the first item is selected.
 * Otherwise the first item whose id matches the stored one is selected, and if none matches, no
 * item is selected. The same list is returned.
 */
package app.history.dynasty;

import app.home.model.ApiResponse;
import study.medal.MedalChapterItem;
import app.util2.SpUtils;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public class DynastySelectionFunction implements Function {
    public final DynastyViewModel viewModel;

    public DynastySelectionFunction(DynastyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object o) {
        final ApiResponse response = (ApiResponse) o;

        List<MedalChapterItem> list = (List<MedalChapterItem>) response.getData();

        final MedalChapterItem chapterItem;
        if (viewModel == null) {
            throw null;
        }
        // The key is the one DynastyItemClickListener writes when a row is tapped.
        long dynastyId = SpUtils.getDefault().mPrefs.getLong("last_select_history_dynasty_id", -1L);

        if (dynastyId == -1L) {
            int j = 0;
            // If the list is empty, get(0) throws, which fails the Single and reaches the error
            // consumer of DynastyViewModel.
            Object selected = list.get(j);
            chapterItem = (MedalChapterItem) selected;
            chapterItem.setSelected(true);
            return list;
        } else {
            Iterator iterator = list.iterator();
            MedalChapterItem medalChapterItem;
            // The loop stops at the first matching id, so at most one item is marked here.
            do {
                if (!iterator.hasNext()) {
                    return list;
                }
                Object element = iterator.next();
                medalChapterItem = (MedalChapterItem) element;
            } while (medalChapterItem.getId() != dynastyId);

            medalChapterItem.setSelected(true);
            return list;

        }
    }

}
