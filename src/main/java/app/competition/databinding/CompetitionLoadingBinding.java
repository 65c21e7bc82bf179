/*
 * Abstract binding for a loading screen whose constructor receives the loading view and the hint
 * text but stores neither, so it adds no view fields to ViewDataBinding.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class CompetitionLoadingBinding extends ViewDataBinding {

    public CompetitionLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView competitionLoading, TextView competitionLoadingHint) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
