/*
 * Feeds a FragmentPagerAdapter from a list of tab titles. The page count and page titles come
 * straight from titles, while fragments are looked up in a public list that getItem pads with
 * nulls.
 */
package app.wear.kid.ui.avatar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<String> titles;
    public final List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        //创建一个跟title一样大小的fragment容器
        this.fragments = new ArrayList<Fragment>(titles.size());
    }

    @Override public int getCount() {
        return titles.size();
    }

    @Override public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override public Fragment getItem(int position) {
        // Returns the stored fragment, or null when none is stored at that position. The loop then
        // grows the list with nulls; for example, an empty list and position 2 give [null, null,
        // null], after which fragments.set(2, ...) is in range.
        Fragment fragment = (position < fragments.size() ? fragments.get(position) : null);
        while (position >= fragments.size()) {
            fragments.add(null);
        }
        return fragment;
    }
}
