/*
 * The library screen itself, which also shows or hides the function background whenever the base
 * class toggles the rank and wish buttons.
 */
package com.miroria.wearkid.ui.library;

import app.ui.binding.LibraryFragmentBinding;

public class LibraryActivity extends LibraryActivityBase {
    public LibraryActivity() {
    }

    @Override
    public void setButtonsVisible(boolean visible) {
        // The base class sets the two buttons first, then the background follows with the same
        // flag.
        super.setButtonsVisible(visible);
        ((LibraryFragmentBinding)this.binding).viewBgFunc.setVisibility(visible ? 0 : 8);
    }
}
