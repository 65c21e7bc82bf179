/*
 * Constructing it sets the given view to GONE; it keeps no state.
 */
package f.j.b.p.rank;

import android.view.View;

public class ViewHider {

    public ViewHider(View mainView) {
        mainView.setVisibility(View.GONE);
    }
}
