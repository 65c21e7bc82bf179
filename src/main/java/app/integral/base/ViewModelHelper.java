/*
 * Base class that holds a lifecycle owner and the view model its subclass creates.
 */
package app.integral.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.LifecycleOwner;

import app.resources2.TimestampViewModel;

public abstract class ViewModelHelper<VM extends TimestampViewModel> {

    public LifecycleOwner owner;

    public VM viewModel;

    public ViewModelHelper(LifecycleOwner owner) {
        this.owner = owner;
        // createViewModel runs inside this super constructor, before subclass field initializers,
        // so overrides must not rely on subclass fields.
        viewModel = createViewModel();
    }

    public abstract VM createViewModel();

    /**
     * Returns the owner itself or a fragment's host activity, which may be null while the fragment
     * is detached; any other owner gives null.
     */
    public Activity getActivity() {
        if (owner instanceof Activity) {
            return (Activity) owner;
        } else if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            return fragment.getActivity();
        }
        return null;
    }
}
