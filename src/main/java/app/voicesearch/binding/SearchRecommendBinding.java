/*
 * Abstract base that holds final references to the views of a search recommend layout; the
 * subclass constructor fills them once from its bindings array. It declares no binding logic, and
 * the subclass supplies executeBindings and the stub forwarding.
 */
package app.voicesearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * @see SearchHomeBinding
 */
public abstract class SearchRecommendBinding extends ViewDataBinding {

    public final RecyclerView recyclerList;

    public final View titleBg;

    public final ViewStubProxy voiceStub;

    public final ViewStubProxy loadingStub;

    public final TextView queryText;

    public final ImageView gifIcon;

    public final LottieAnimationView listView;

    /**
     * Several fields take differently named parameters: listView takes imgPlaying, gifIcon takes
     * ivVoiceBack, titleBg takes linearLayout, loadingStub takes networkErrorViewStub and
     * voiceStub takes voiceSearchRecommendViewStub.
     */
    public SearchRecommendBinding(Object bindingComponent, View root, int localFieldCount,
                                  LottieAnimationView imgPlaying,
                                  ImageView ivVoiceBack, RecyclerView list, View linearLayout,
                                  ViewStubProxy networkErrorViewStub, TextView tvQuery, View viewBgTitle,
                                  ViewStubProxy voiceSearchRecommendViewStub) {

        super(bindingComponent, root, localFieldCount);
        this.listView = imgPlaying;
        this.gifIcon = ivVoiceBack;
        this.recyclerList = list;
        this.titleBg = linearLayout;
        this.loadingStub = networkErrorViewStub;
        this.queryText = tvQuery;
        this.voiceStub = voiceSearchRecommendViewStub;
    }


}
