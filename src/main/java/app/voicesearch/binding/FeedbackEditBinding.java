/*
 * Binds a feedback voice input layout to a FeedbackVoiceViewModel by observing its ASR state
 * LiveData in slot 0 and its text LiveData in slot 1. A change to either LiveData, a new view
 * model or a full invalidation sets bits in mDirtyFlags. The base class then runs executeBindings,
 * which takes and clears the flags under the object lock. The state section sets the visibility of
 * the title, clear button, mic and animation, and fills the input text or hint. The text section
 * runs after it, so its title, clear and mic visibility wins when both run.
 */
package app.voicesearch.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.text.AppUtils;
import app.feedback.AsrState;
import app.feedback.FeedbackVoiceViewModel;
import app.theme.StringResources;
import app.theme.ViewIds;

import com.miroria.wearkid.ui.feedback.AsrAnalyzer;
import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

/**
 * 反馈编辑区域的DataBinding实现
 */
public class FeedbackEditBinding extends VoiceFeedbackBinding {

    /**
     * Maps the feedback_edit_bg view id to slot 6 of the bindings array, so mapBindings finds that
     * view by id; the view is then passed to the base constructor as the edit background.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.feedback_edit_bg, 6);
    }

    // 布局
    public final ConstraintLayout rootLayout;

    /**
     * Bit set of pending work: 1 means the state LiveData changed, 2 the text LiveData changed, 4
     * the view model was replaced and 8 a full invalidation. It starts at -1, but invalidateAll in
     * the constructor replaces that with 8.
     */
    public long mDirtyFlags = -1L;

    public FeedbackEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array: slot 0 is the root layout, slot 6 comes from the id
        // table, and slots 1 to 5 are views found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FeedbackEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observed fields, one for each LiveData slot used in executeBindings and
        // onFieldChange. Array slots reach the base by position: 5 is the title, 4 clear, 2 mic, 3
        // animation, 6 background and 1 input.
        super(bindingComponent, root, 2, (TextView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[2],
                (PlayStateLottieAnimationView) bindings[3], (View) bindings[6], (TextView) bindings[1]);

        // Clears the binding tags that mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.clearView.setTag(null);
        this.micIcon.setTag(null);
        this.playStateAnim.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputView.setTag(null);

        // Storing this object under the dataBinding tag lets DataBindingUtil.getBinding(root)
        // return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Schedules the first pass with bit 8 set. With no view model yet, the state section is
        // skipped, but the text section still hides the title and clear button, shows the mic and
        // empties the input.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlag;
        // Taking a snapshot and resetting under the lock keeps changes flagged during this pass
        // for the next one.
        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        FeedbackVoiceViewModel vm = viewModel;

        int visibilityAsr;
        int micVisibility = 0;
        AsrState asrState = null;
        String inputRes = null;

        // Mask 15 covers all four bits, 13 (8|4|1) selects the state LiveData and 14 (8|4|2)
        // selects the text LiveData. Example: after only a text change the flags are 2, and 2&13
        // is 0, so only the text section runs; after setViewModel the flags are 4 and both run.
        if ((dirtyFlag & 15L) != 0) {
            if ((dirtyFlag & 13L) != 0) {
                LiveData<AsrState> stateLiveData = vm != null ? vm.stateLiveData : null;
                // Re-registering on each pass moves the observer to the current model's LiveData,
                // or removes it when the model is null.
                super.updateLiveDataRegistration(0, stateLiveData);

                if (stateLiveData != null) {
                    asrState = stateLiveData.getValue();
                }
            }

            if ((dirtyFlag & 14L) != 0) {
                LiveData<String> textLiveData = vm != null ? vm.textLiveData : null;
                super.updateLiveDataRegistration(1, textLiveData);
                if (textLiveData != null) {
                    inputRes = textLiveData.getValue();
                }
            }
        }

        // Skipped when there is no state value, so the state-driven views keep their previous
        // look.
        if ((13L & dirtyFlag) != 0 && asrState != null) {
            AppUtils.bindTextVisibility(this.titleView, asrState);
            AppUtils.bindImageVisibility(this.clearView, asrState);

            // The mic is visible only for error, miss or timeout and hidden in every other state.
            micVisibility = asrState.isStatusError() || asrState.isStatusMiss() || asrState.isStatusTimeout()
                    ? View.VISIBLE : View.GONE;
            this.micIcon.setVisibility(micVisibility);

            AppUtils.bindLottieVisibility(this.playStateAnim, asrState);

            TextView editText = this.inputView;
            // Idle keeps any existing input text by setting it again, and shows the input hint
            // only when the input is empty.
            if (asrState.isStatusIdle()) {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setText(editText.getText().toString());
                } else {
                    editText.setText(null);
                    editText.setHint(StringResources.feedback_voice_input_hint);
                }
            } else if (asrState.isStatusStart()) {
                // Recording start empties the input and shows the recording hint.
                editText.setText(null);
                editText.setHint(StringResources.feedback_voice_recording);
            } else if (!asrState.isStatusError() && !asrState.isStatusMiss() && !asrState.isStatusTimeout()) {
                // States other than idle, start, error, miss and timeout show the recognised text,
                // or fall back to an empty input with the hint when the result or its text is
                // empty.
                AsrAnalyzer.Result result = asrState.result;
                if (result != null && !TextUtils.isEmpty(result.asr)) {
                    editText.setText(result.asr);
                } else {
                    editText.setText(null);
                    editText.setHint(StringResources.feedback_voice_input_hint);
                }
            } else {
                // Error, miss and timeout clear the input and show the input hint.
                editText.setText(null);
                editText.setHint(StringResources.feedback_voice_input_hint);
            }
        }

        // This section overrides the visibility set by the state section in the same pass.
        // Example: non-empty text shows the title and clear button and hides the mic, even in an
        // error state.
        if ((14L & dirtyFlag) != 0) {
            visibilityAsr = TextUtils.isEmpty(inputRes) ? View.GONE : View.VISIBLE;
            this.titleView.setVisibility(visibilityAsr);
            this.clearView.setVisibility(visibilityAsr);

            micVisibility = TextUtils.isEmpty(inputRes) ? View.VISIBLE : View.GONE;
            this.micIcon.setVisibility(micVisibility);

            // 绑定输入文本
            TextViewBindingAdapter.setText(this.inputView, inputRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any flagged change until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8 rather than ORing it in; 8 lies in both masks, so the next pass
            // re-registers and rereads both LiveData values.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateLiveDataRegistration, and returning true
        // lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStateLiveData((LiveData<AsrState>) object, fieldId);
            case 1:
                return onChangeViewModelTextLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStateLiveData(LiveData<AsrState> object, int fieldId) {
        // Only field id 0 marks the state dirty; any other id returns false and requests nothing.
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelTextLiveData(LiveData<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void setViewModel(FeedbackVoiceViewModel vm) {
        // Bit 4 lies in both masks, so the next pass binds to the new model's two LiveData
        // objects.
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

}
