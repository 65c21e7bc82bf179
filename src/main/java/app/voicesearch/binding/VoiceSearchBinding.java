/*
 * Abstract base keeping final references to the voice search screen's views, assigned once from
 * the subclass constructor. It holds no binding logic or observed data.
 */
package app.voicesearch.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.ui.widget.DrawableCenterTextView;

public abstract class VoiceSearchBinding extends ViewDataBinding {

    public final DrawableCenterTextView micButton;

    public final LottieAnimationView listeningAnim;

    public final Group contentGroup;

    public final EditText inputEdit;

    public final TextView titleView;

    public final ImageView startAsrIcon;

    public final TextView inputTipsText;

    public final RecyclerView bannerList;

    public final RecyclerView hotRankList;

    public final TextView asrStateText;

    public final ViewStubProxy loadingStub;

    /**
     * Several fields take differently named parameters: titleView gets bottomTipsText, micButton
     * gets micTipsText, startAsrIcon gets startAsrLoading, inputTipsText gets tipsText,
     * asrStateText gets asrState and contentGroup gets voiceSearchLayout.
     */
    public VoiceSearchBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier,
                              Barrier barrierStartListening, TextView bottomTipsText, EditText input, ViewStubProxy inputConfirmLoadingViewStub,
                              DrawableCenterTextView micTipsText, LottieAnimationView listeningAnim,
                              ImageView startAsrLoading, RecyclerView searchBanner, RecyclerView searchHotRank, TextView asrState, TextView tipsText, Group voiceSearchLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = bottomTipsText;
        this.inputEdit = input;
        this.loadingStub = inputConfirmLoadingViewStub;
        this.micButton = micTipsText;
        this.listeningAnim = listeningAnim;
        this.startAsrIcon = startAsrLoading;
        this.hotRankList = searchHotRank;
        this.bannerList = searchBanner;
        this.asrStateText = asrState;
        this.inputTipsText = tipsText;
        this.contentGroup = voiceSearchLayout;
    }
}
