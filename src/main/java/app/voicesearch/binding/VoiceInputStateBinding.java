/*
 * Binds the name voice input layout to an UpdateNameViewModel by observing its name LiveData in
 * slot 0 and its ASR state LiveData in slot 1. A change to either, a new view model or a full
 * invalidation sets bits in mDirtyFlags. executeBindings reads and clears the flags under the
 * lock, runs the ASR state section and then the name section. The state section sets the title,
 * clear, mic and animation visibility and fills the hint and recognised text. The name section
 * then overrides the title, clear, mic and hint visibility according to whether the name is empty.
 */
package app.voicesearch.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.text.AppUtils;
import app.feedback.AsrState;
import app.theme.StringResources;
import app.theme.ViewIds;
import app.user.name.UpdateNameViewModel;

import com.miroria.wearkid.ui.feedback.AsrAnalyzer;
import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

/**
 * 语音输入状态对应的Binding
 */
public class VoiceInputStateBinding extends VoiceInputBinding {

    /**
     * Only title, clear and tv_name_limit (slots 7 to 9) are found by id. Slot 0 is the root, and
     * slots 1 to 6 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.title, 7);
        sViewsWithIds.put(ViewIds.clear, 8);
        sViewsWithIds.put(ViewIds.tv_name_limit, 9);
    }

    // 布局
    public final ConstraintLayout rootLayout;

    /**
     * Bits: 1 means the name LiveData changed, 2 the ASR state changed, 4 the view model was
     * replaced and 8 a full invalidation. Bits 1 and 2 are in the reverse order from the feedback
     * binding.
     */
    public long mDirtyFlags = -1L;

    public VoiceInputStateBinding(DataBindingComponent bindingComponent, View root) {
        // The 10-slot array is indexed 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private VoiceInputStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes two observed fields. By position, slot 6 is the title, 5 clear, 3 mic, 8 start
        // icon, 2 animation, 7 title text, 4 hint, 9 limit text and 1 recognised text.
        super(bindingComponent, root, 2, (TextView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[3],
                (ImageView) bindings[8], (PlayStateLottieAnimationView) bindings[2], (TextView) bindings[7],
                (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[1]);

        // Clears the binding tags these views were located by.
        this.titleView.setTag(null);
        this.clearView.setTag(null);
        this.micIcon.setTag(null);
        this.playStateAnim.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        this.asrText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        UpdateNameViewModel vm = viewModel;

        int visibilityAsr;
        int micVisibility = 0;
        String nameStr = null;
        AsrState asrState = null;

        // Mask 13 (8|4|1) selects the name LiveData and 14 (8|4|2) selects the ASR state. Example:
        // an ASR change alone gives flags 2 and runs only the state section; setViewModel gives 4
        // and runs both.
        if ((dirtyFlag & 15L) != 0) {
            if ((dirtyFlag & 13L) != 0) {
                LiveData<String> nameLiveData = vm != null ? vm.nameLiveData : null;
                super.updateLiveDataRegistration(0, nameLiveData);
                if (nameLiveData != null) {
                    nameStr = nameLiveData.getValue();
                }
            }

            if ((dirtyFlag & 14L) != 0) {
                LiveData<AsrState> asrStateLiveData = vm != null ? vm.asrStateLiveData : null;
                super.updateLiveDataRegistration(1, asrStateLiveData);

                if (asrStateLiveData != null) {
                    asrState = asrStateLiveData.getValue();
                }
            }
        }

        // Requires a state value; without one, the state-driven views keep their previous look.
        if ((14L & dirtyFlag) != 0 && asrState != null) {
            AppUtils.bindTextVisibility(this.titleView, asrState);
            AppUtils.bindImageVisibility(this.clearView, asrState);

            // The mic is hidden only while recording starts or speech is arriving, and shown in
            // idle and every other state.
            if (asrState.isStatusIdle()) {
                this.micIcon.setVisibility(View.VISIBLE);
            } else if (asrState.isStatusStart() || asrState.isStatusSpeaking()) {
                this.micIcon.setVisibility(View.GONE);
            } else {
                this.micIcon.setVisibility(View.VISIBLE);
            }
            AppUtils.bindLottieVisibility(this.playStateAnim, asrState);

            TextView editText = this.hintText;
            // The hint shows the start prompt in idle, error, miss and timeout, and the recording
            // text at start. It is hidden while speaking, and any other state leaves it unchanged.
            if (asrState.isStatusIdle() || asrState.isStatusError() || asrState.isStatusMiss() || asrState.isStatusTimeout()) {
                editText.setVisibility(View.VISIBLE);
                editText.setText(StringResources.voice_start);
            } else if (asrState.isStatusStart()) {
                editText.setVisibility(View.VISIBLE);
                editText.setText(StringResources.feedback_voice_recording);
            } else if (asrState.isStatusSpeaking()) {
                editText.setVisibility(View.GONE);
            }

            TextView asrText = this.asrText;
            // Start clears the previous result and speaking shows a non-empty result. An empty
            // speaking result, and every other state, keeps the current text.
            if (asrState.isStatusStart()) {
                asrText.setText(null);
            } else if (asrState.isStatusSpeaking()) {
                AsrAnalyzer.Result result = asrState.result;
                if (result != null && !TextUtils.isEmpty(result.asr)) {
                    asrText.setText(result.asr);
                }
            }
        }

        // Runs last, so its visibility settings override the state section. Example: a non-empty
        // name hides the mic and hint and shows the title and clear button even in idle. A null
        // name does the reverse.
        if ((13L & dirtyFlag) != 0) {
            visibilityAsr = TextUtils.isEmpty(nameStr) ? View.GONE : View.VISIBLE;
            this.titleView.setVisibility(visibilityAsr);
            this.clearView.setVisibility(visibilityAsr);

            micVisibility = TextUtils.isEmpty(nameStr) ? View.VISIBLE : View.GONE;
            this.micIcon.setVisibility(micVisibility);
            this.hintText.setVisibility(micVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks, so the next pass reads both LiveData values.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the name and slot 1 the ASR state, matching updateLiveDataRegistration;
        // returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeNameLiveData((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelAsrStateLiveData((LiveData<AsrState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNameLiveData(LiveData<String> object, int fieldId) {
        // Field ids other than 0 are ignored and nothing is marked dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelAsrStateLiveData(LiveData<AsrState> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void setViewModel(UpdateNameViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 4 lies in both masks, so the next pass observes the new model's LiveData in
            // place of the old model's.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

}
