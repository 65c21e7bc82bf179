/*
 * Shows each emitted string as the welfare screen's title by casting the activity's binding to
 * MenuListBinding.
 */
package f.j.b.p.welfare;

import com.miroria.wearkid.ui.welfare.WelfareActivity;
import f.j.a.binding.MenuListBinding;

import androidx.lifecycle.Observer;

public class WelfareTitleObserver implements Observer {
    public final WelfareActivity activity;

    public WelfareTitleObserver(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override public void onChanged(Object o) {
        String title = (String) o;
        ((MenuListBinding) activity.binding).titleView.setText(title);
    }
}
