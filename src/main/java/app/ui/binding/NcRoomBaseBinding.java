/*
 * Holds the views of a room screen: an included RecyclerBinding for the room content, a
 * LoadingView and four text views. NcRoomBinding maps the views and calls this constructor. The
 * included binding is registered as contained, so its rebind requests go through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class NcRoomBaseBinding extends ViewDataBinding {
    public final RecyclerBinding roomContentLayout;
    public final LoadingView loadingView;
    public final TextView roomQuestionText;
    public final TextView roomTitleText;
    public final TextView roomCurrentText;
    public final TextView roomSizeText;

    /**
     * Parameters are positional, so the subclass call must keep this exact order.
     */
    public NcRoomBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerBinding roomContentLayout, LoadingView loadingView, View roomBackground, TextView roomQuestionText, TextView roomTitleText, TextView roomCurrentText, TextView roomMText, TextView roomSizeText) {
        super(bindingComponent, root, localFieldCount);
        this.roomContentLayout = roomContentLayout;
        // Its mContainingBinding is pointed at this only when an included binding was passed.
        if (roomContentLayout != null) {
            setContainedBinding(roomContentLayout);
        }
        this.loadingView = loadingView;
        this.roomQuestionText = roomQuestionText;
        this.roomTitleText = roomTitleText;
        this.roomCurrentText = roomCurrentText;
        this.roomSizeText = roomSizeText;
    }
}
