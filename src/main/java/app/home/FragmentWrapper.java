/*
 * Holds one Fragment reference; the constructor's Bundle argument is not stored.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FragmentWrapper {

    public Fragment fragment;

    public FragmentWrapper(Fragment fragment, Bundle args) {
        this.fragment = fragment;
    }
}
