/*
 * Pager adapter backed by the public tabs list of FragmentWrapper. Callers such as HomeIdleHandler
 * add entries directly and then call notifyDataSetChanged.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.text.AppUtils;

public class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public List<FragmentWrapper> tabs = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        if (AppUtils.isNullOrEmpty(tabs)) {
            return 0;
        }
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (AppUtils.isNullOrEmpty(tabs)) {
            return null;
        }
        // position comes from the pager and stays below getCount; a null entry in tabs gives a
        // null Fragment.
        FragmentWrapper wrapper = tabs.get(position);
        if (wrapper == null) {
            return null;
        }
        return wrapper.fragment;
    }
}
