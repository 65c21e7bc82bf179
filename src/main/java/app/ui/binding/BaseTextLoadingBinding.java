/*
 * Abstract data-binding base for a screen that shows a message and a hint over a loading view. It
 * holds two bindable inputs, a text string and a RuleIntroViewModel. A subclass implements their
 * setters to mark its dirty bits and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.rule.RuleIntroViewModel;

public abstract class BaseTextLoadingBinding extends ViewDataBinding {
    @NonNull
    public final TextView hintText;
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final TextView messageText;
    @Bindable
    public String mText;
    @Bindable
    public RuleIntroViewModel mViewModel;

    public BaseTextLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View loadingLayout
        , TextView messageText
        , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.messageText = messageText;
        this.hintText = hintText;
    }

    /**
     * Null or empty text is accepted; TextLoadingBinding hides the hint view in that case.
     */
    public abstract void setText(@Nullable String Text);

    public abstract void setViewModel(@Nullable RuleIntroViewModel ViewModel);
}
