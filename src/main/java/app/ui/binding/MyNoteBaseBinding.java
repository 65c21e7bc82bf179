/*
 * Keeps the views of the note exchange layout, an error ViewStubProxy and an included
 * AwardBackgroundBinding for subclasses. The constructor stores each argument by position into a
 * field whose name often differs from the parameter. It registers the included binding as
 * contained only when that binding is not null. The Barrier argument is the only one that is not
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Base class for the data-binding - binds layout with data.
 */
public abstract class MyNoteBaseBinding extends ViewDataBinding {
    public final ImageView awardBg;
    public final View decorateView;
    public final LinearLayout awardLayout;
    /**
     * Holds the poemLoadingError stub proxy.
     */
    public final ViewStubProxy viewStub;
    public final NestedScrollView scrollView;
    /**
     * May be null. The constructor sets its mContainingBinding only when it is present.
     */
    public final AwardBackgroundBinding noteBinding;
    public final LinearLayout experienceLayout;
    public final TextView exchangeTitle;
    public final TextView exchangeText;
    public final TextView myNoteNumber;
    public final TextView exchangeRatio;
    public final TextView experienceTitle;
    public final TextView myExperience;
    public final TextView titleText;
    /**
     * Takes thirteen views plus the stub proxy and the included binding, and callers must pass
     * them in exactly this order.
     */
    public MyNoteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier countTextLl, TextView noteExchangeTitle
        , TextView noteExchangeHintText, LinearLayout myNoteInfoLl
        , ImageView noteBg, View noteMatterOrderBar
        , ViewStubProxy poemLoadingError, AwardBackgroundBinding clayBinding
        , LinearLayout helpLl, NestedScrollView exchangePhoneScreenScroll
        , TextView awardListText, TextView accountText, TextView numberText
        , TextView proportionText, TextView pointRuleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText comes from noteExchangeTitle and exchangeText from noteExchangeHintText; the
        // view fields below follow the same positional pairing.
        this.titleText = noteExchangeTitle;
        this.exchangeText = noteExchangeHintText;
        this.awardLayout = myNoteInfoLl;
        this.awardBg = noteBg;
        this.decorateView = noteMatterOrderBar;
        this.viewStub = poemLoadingError;
        this.noteBinding = clayBinding;
        // A null clayBinding is allowed. When it is present, its mContainingBinding is pointed at this binding.
        if(clayBinding != null) {
            setContainedBinding(clayBinding);
        }
        this.experienceLayout = helpLl;
        this.scrollView = exchangePhoneScreenScroll;
        // exchangeTitle gets awardListText, myNoteNumber gets accountText, exchangeRatio gets
        // numberText, experienceTitle gets proportionText and myExperience gets pointRuleTitle.
        this.exchangeTitle = awardListText;
        this.myNoteNumber = accountText;
        this.exchangeRatio = numberText;
        this.experienceTitle = proportionText;
        this.myExperience = pointRuleTitle;
    }
}
