/*
 * Pager adapter that shows one SkinSelectFragment per skin group, titled with the group's name.
 * Fragments are created lazily by position and cached in a list that is padded with null slots, so
 * each position builds its fragment only once for the life of the adapter.
 */
package app.skin.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.miroria.wearkid.ui.skin.SkinSelectFragment;

import java.util.ArrayList;
import java.util.List;

import app.skin.y1.SkinGroup;

/**
 * 皮肤分类 Pager 适配器
 */
public class SkinPagerAdapter extends FragmentPagerAdapter {

    public final List<SkinGroup> skinCategories;
    public final List<Fragment> fragments;

    public SkinPagerAdapter(FragmentManager fragmentManager, List<SkinGroup> list) {
        super(fragmentManager);
        // The adapter keeps the caller's list by reference, so count, titles and new fragments
        // follow later changes to that list.
        skinCategories = list;
        fragments = new ArrayList<>(skinCategories.size());
    }

    @Override
    public int getCount() {
        return skinCategories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return skinCategories.get(position).getName();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        // A cached fragment is used only if the cache already reaches this position.
        if (i < fragments.size()) {
            fragment = fragments.get(i);
        }
        // Pads the cache with nulls up to index i so that set(i, ...) cannot go out of range. With
        // an empty cache and i = 2, three nulls are added.
        while (i >= fragments.size()) {
            fragments.add(null);
        }
        if (fragment == null) {
            SkinGroup skinCategory = skinCategories.get(i);
            fragment = SkinSelectFragment.newInstance(skinCategory.getId());
            fragments.set(i, fragment);
        }
        return fragment;
    }
}
