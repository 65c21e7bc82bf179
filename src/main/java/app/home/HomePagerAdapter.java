package app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.wear.kid.business.AppUtils;

public class HomePagerAdapter extends d.m.d.b0 {

    public List<FragmentWrapper> tabs = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns the tab count, or zero when the tab list is null or empty.
     */
    @Override
    public int c() {
        if (AppUtils.isNullOrEmpty(tabs)) {
            return 0;
        }
        return tabs.size();
    }

    /**
     * Returns null when there are no tabs or the wrapper at this position is null.
     */
    @Override
    public Fragment m(int position) {
        if (AppUtils.isNullOrEmpty(tabs)) {
            return null;
        }
        FragmentWrapper wrapper = tabs.get(position);
        if (wrapper == null) {
            return null;
        }
        return wrapper.fragment;
    }
}
