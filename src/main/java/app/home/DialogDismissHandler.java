/*
 * When the upgrade dialog from PopupDialogObserver is dismissed, calls DialogUtils.dismissAll and
 * then asks the home view model to load the screen pop, so that request follows the dialog
 * closing.
 */
package app.home;

import android.content.DialogInterface;

import app.barrage.widget.DialogUtils;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

public class DialogDismissHandler implements DialogInterface.OnDismissListener {

    public final PopupDialogObserver observer;

    public DialogDismissHandler(PopupDialogObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogUtils.dismissAll();

        // The activity's view model must be a HomeViewModel or this cast throws.
        HomeViewModel vm = (HomeViewModel) observer.activity.viewModel;
        vm.loadScreenPop();
    }
}
