/*
 * Lets the user dictate a feedback message by speech, edit it, and submit it to the question
 * service. Taps on the mic and clear views go to VoiceRecordClickListener. Recognition runs
 * through AsrHelper once record-audio permission and a network connection are available. Tapping
 * the title posts the text as JSON on an IO thread, and the result goes to listeners that update
 * FeedbackVoiceViewModel, whose submitResultLiveData this activity observes. Text not yet
 * submitted is written to preferences in onDestroy, and loadLastEdit is called at creation.
 */
package com.miroria.wearkid.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.ui.voice_search.PermissionAskActivity;

import f.j.a.dialog.AutoDismissDialog;
import app.analytics.EventData;
import app.business.UserSession;
import app.feedback.FeedbackAsrCallback;
import app.feedback.FeedbackPermissions;
import app.feedback.FeedbackVoiceDismissListener;
import app.feedback.FeedbackVoiceResultObserver;
import app.feedback.FeedbackVoiceSubmitErrorListener;
import app.feedback.FeedbackVoiceSubmitSuccessListener;
import app.feedback.FeedbackVoiceViewModel;
import app.feedback.VoiceRecordClickListener;
import app.http.client.ApiClientFactory;
import app.player.session.PlayerRegistry;
import app.resources2.BaseViewModel;
import com.miroria.wearkid.pro.R;
import app.theme.StringResources;
import app.util2.SpUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.voicesearch.binding.VoiceFeedbackBinding;
import app.wear.api.QuestionApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import permissions.dispatcher.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackVoiceActivity extends BaseMVVMActivity {
    /**
     * Each call to showProgressDialog replaces this field, so onDestroy can dismiss only the
     * latest dialog.
     */
    public AutoDismissDialog progressDialog;
    /**
     * Created in onCreate. startVoiceRecognition depends on it, so recognition cannot start before
     * onCreate has run.
     */
    public AsrHelper asrHelper;

    public void showProgressDialog() {
        progressDialog = new AutoDismissDialog(this);
        progressDialog.setOnDismissListener(new FeedbackVoiceDismissListener(this));
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token. The
        // dialog is therefore built and given its dismiss listener every time, but shown only
        // while the activity is alive.
        if (!isFinishing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(52581, "voiceFeedbackPage", 52582));
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (FeedbackVoiceViewModel) new ViewModelProvider(this).get(FeedbackVoiceViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_voice;
    }

    /**
     * ScrollingMovementMethod lets long dictated text scroll inside the input view. The mic and
     * clear views share one listener class, told apart by the boolean flag. The title works as the
     * submit button through a ThrottledClickListener.
     */
    @Override
    public void onFirstStart() {
        ((VoiceFeedbackBinding) binding).inputView.setMovementMethod(new ScrollingMovementMethod());
        ((VoiceFeedbackBinding) binding).micIcon.setOnClickListener(new VoiceRecordClickListener(this, false));
        ((VoiceFeedbackBinding) binding).clearView.setOnClickListener(new VoiceRecordClickListener(this, true));
        ((VoiceFeedbackBinding) binding).titleView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The text is read when the title is tapped, so whatever is in the box after any
                // edits is what gets sent, including an empty string.
                FeedbackVoiceViewModel model = (FeedbackVoiceViewModel) FeedbackVoiceActivity.this.viewModel;
                String text = ((VoiceFeedbackBinding) FeedbackVoiceActivity.this.binding).inputView.getText().toString();
                HashMap<String, String> map = new HashMap<>();
                // The source value is sent exactly as written. uid comes from the current
                // UserSession, and question_desc carries the input text.
                map.put("submit_source", "\u8bbe\u5907\u7aef");
                map.put("uid", UserSession.getInstance().getUid());
                map.put("question_type", "1");
                map.put("question_desc", text);
                map.put("device_type", "4");
                // Gson turns the string map into a flat JSON object, which is posted with an
                // application/json body.
                String json = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
                // The request runs on the IO scheduler. Its success or error is delivered on the
                // main thread to listeners that hold the view model.
                Disposable disposable = ApiClientFactory.create(QuestionApi.class).addQuestion(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FeedbackVoiceSubmitSuccessListener(model), new FeedbackVoiceSubmitErrorListener(model));
                // The subscription is kept in the view model's disposables rather than in the
                // activity.
                model.disposables.add(disposable);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled here. Result code 1002 starts recognition, and any
        // other result code shows the missing-audio-permission toast.
        if (requestCode == 1000) {
            if (resultCode == 1002) {
                startVoiceRecognition();
            } else {
                ToastUtils.showShort(StringResources.not_record_audio_permission);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VoiceFeedbackBinding) binding).setViewModel((FeedbackVoiceViewModel) viewModel);
        ((VoiceFeedbackBinding) binding).setLifecycleOwner(this);
        ((FeedbackVoiceViewModel) viewModel).loadLastEdit();
        // The callback receives this activity, so recognition results are delivered back to it.
        asrHelper = new AsrHelper(this, new FeedbackAsrCallback(this));
        ((FeedbackVoiceViewModel) viewModel).submitResultLiveData.observe(this, new FeedbackVoiceResultObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeedbackVoiceViewModel model = (FeedbackVoiceViewModel) viewModel;
        String text = ((VoiceFeedbackBinding) binding).inputView.getText().toString();
        // Keep unsent text so it can be restored next time
        if (!model.submitted && !TextUtils.isEmpty(text)) {
            // Text is saved only when the view model reports nothing was submitted and the box is
            // non-empty. apply writes in the background, so destruction is not blocked.
            SpUtils.getInstance("feedback").mPrefs.edit().putString("last_edit_feedback", text).apply();
        }
        // progressDialog stays null until showProgressDialog runs. An open dialog is dismissed so
        // its window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, a full grant starts recognition. If permission is denied and the
        // system will no longer show a rationale, as after the user asks not to be asked again,
        // only a toast appears. Otherwise PermissionAskActivity is opened.
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                startVoiceRecognition();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, FeedbackPermissions.RECORD_AUDIO)) {
                ToastUtils.showShort(StringResources.not_record_audio_permission);
            } else {
                PermissionAskActivity.start(FeedbackVoiceActivity.this);
            }
        }
    }

    public void startVoiceRecognition() {
        // Recognition needs the network, so without a connection a toast is shown and AsrHelper is
        // never started.
        if (!PlayerRegistry.isNetworkConnected(this)) {
            ToastUtils.showShort(StringResources.tip_please_check_net_state);
            return;
        }
        asrHelper.startWithRetry();
    }
}
