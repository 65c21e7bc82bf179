/*
 * Screen for typing a feedback text of up to 100 characters and submitting it. onFirstStart
 * restores an unsent draft from the "feedback" preferences, wires a text watcher that keeps the
 * counter, button background and length limit in step, and on click posts the text as JSON through
 * QuestionApi. onCreate observes the view model's submitResultLiveData, which clears the
 * submitting flag and shows a success dialog or an error toast. onDestroy saves the current text
 * as the draft unless a submission succeeded.
 */
package com.miroria.wearkid.ui.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.QuestionApi;
import app.ui.binding.BaseFeedbackBinding;
import app.barrage.widget.DialogUtils;
import app.feedback.FeedbackDismissListener;
import app.feedback.FeedbackSubmitErrorListener;
import app.feedback.FeedbackSubmitSuccessListener;
import app.feedback.FeedbackSubmitViewModel;
import app.util2.SpUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.resources2.BaseViewModel;
import f.j.a.dialog.AutoDismissDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseMVVMActivity  {

    /**
     * Reused for every non-zero counter update; showCounter clears it before appending.
     */
    public SpannableStringBuilder counterText = new SpannableStringBuilder();
    /**
     * Set when a request starts and cleared only by the submitResultLiveData observer, so further
     * clicks cannot send a second request while one is pending.
     */
    public boolean submitting;
    /**
     * Once a submission succeeds, onDestroy no longer saves the text as a draft.
     */
    public boolean feedbackSent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(44732, "editFeedbackPage", 44733));
        return list;
    }

    @Override
    public void onFirstStart() {
        String lastFeedback = SpUtils.getInstance("feedback").mPrefs.getString("last_edit_feedback", "");
        // The draft is set before the watcher is attached, so the watcher does not fire for it and
        // the counter and button are updated explicitly here; the cursor is placed at the end.
        if (!TextUtils.isEmpty(lastFeedback)) {
            ((BaseFeedbackBinding) binding).etFeedback.setText(lastFeedback);
            ((BaseFeedbackBinding) binding).etFeedback.setSelection(
                    lastFeedback.length());
            showCounter(lastFeedback.length());
            updateSubmitButton(lastFeedback.length());
        }
        ((BaseFeedbackBinding) binding).etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter gets the untruncated length first; e.g. pasting up to 120 characters
                // shows 120/100 until the setText below re-enters this method with length 100.
                updateCounter(FeedbackActivity.this, s.length());
                updateSubmitButton(s.length());

                // 限制100个字
                if (s.length() > 100) {
                    // Truncating through setText re-triggers onTextChanged, which then sees 100
                    // characters and stops; setSelection(100) keeps the cursor at the end of the
                    // cut text.
                    CharSequence newText = s.subSequence(0, 100);
                    ((BaseFeedbackBinding) binding).etFeedback.setText(newText);
                    ((BaseFeedbackBinding) binding).etFeedback.setSelection(100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((BaseFeedbackBinding) binding).btnFeedbackCommit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // 防重复提交
                if (submitting) {
                    // Clicks are ignored while a request is pending; empty text returns before the
                    // flag is raised, so it never blocks a later submit.
                    return;
                }

                String requestText = ((BaseFeedbackBinding) binding).etFeedback.getText().toString();
                if (TextUtils.isEmpty(requestText)) {
                    return;
                }

                // Raised before the request is built, so a click arriving during the call is
                // dropped.
                submitting = true;
                AppUtils.sendRequestType2(44734);
                FeedbackSubmitViewModel model = (FeedbackSubmitViewModel) viewModel;
                // The body is a flat JSON object of string fields built from this map with Gson;
                // question_desc carries the typed text.
                HashMap<String, String> params = new HashMap<>();
                params.put("submit_source", "设备端");
                params.put("uid", UserSession.getInstance().getUid());
                params.put("question_type", "1");
                params.put("question_desc", requestText);
                params.put("device_type", "4");
                String json = new Gson().toJson(params);
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json"), json);
                // The call runs on the io scheduler and delivers on the main thread to listeners
                // that hold the view model; adding the disposable to model.disposables ties the
                // call to that view model.
                Disposable disposable = ApiClientFactory.create(QuestionApi.class).addQuestion(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FeedbackSubmitSuccessListener(model), new FeedbackSubmitErrorListener(model));
                model.disposables.add(disposable);
            }
        });
    }

    /**
     * Switches the background by whether any text exists; the padding is read first and reapplied
     * because setting a background drawable can replace the view's padding with the drawable's
     * own.
     */
    public final void updateSubmitButton(int size) {
        int paddingHor = ((BaseFeedbackBinding) binding).btnFeedbackCommit.getPaddingLeft();
        int paddingEnd = ((BaseFeedbackBinding) binding).btnFeedbackCommit.getPaddingRight();
        int paddingVer = ((BaseFeedbackBinding) binding).btnFeedbackCommit.getPaddingTop();
        int paddingBot = ((BaseFeedbackBinding) binding).btnFeedbackCommit.getPaddingBottom();
        ((BaseFeedbackBinding) binding).btnFeedbackCommit
                .setBackgroundResource(
                        size > 0
                                ? R.drawable.btn_normal_bg
                                : R.drawable.btn_disabled_bg);
        ((BaseFeedbackBinding) binding).btnFeedbackCommit.
                setPadding(paddingHor, paddingVer, paddingEnd, paddingBot);
    }

    /**
     * For size above 0 writes "N/100" with only N coloured; e.g. size 42 gives "42/100" with the
     * span over characters 0 to 2. Otherwise it sets plain "0/100" and a grey text colour, which
     * the non-zero branch does not reset, so "/100" keeps the last text colour set.
     */
    public final void showCounter(int size) {
        if (size > 0) {
            counterText.clear();
            counterText = counterText.append(String.format(Locale.getDefault(), "%d/100", size));
            counterText
                    .setSpan(new ForegroundColorSpan(ContextCompat.getColor(FeedbackActivity.this,
                            R.color.color_FF5710)), 0, String.valueOf(size).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
            ((BaseFeedbackBinding) binding).tvFeedbackLimit.setText(counterText);
        } else {
            ((BaseFeedbackBinding) binding).tvFeedbackLimit.setText("0/100");
            ((BaseFeedbackBinding) binding).tvFeedbackLimit.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.color_A5A5AF));
        }
    }

    /**
     * Static bridge used by the anonymous text watcher; it only forwards to showCounter.
     */
    public static void updateCounter(FeedbackActivity activity, int size) {
        activity.showCounter(size);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FeedbackSubmitViewModel) viewModel).submitResultLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Every submit result ends the pending request by clearing submitting, whatever
                // its status.
                Resource feedback = (Resource) o;
                submitting = false;
                if (feedback.status == Resource.Status.SUCCESS) {
                    feedbackSent = true;
                    AutoDismissDialog dialogBase = null;
                    // The dialog is created only while the activity is still valid; registering it
                    // with DialogUtils lets dismissAll in onDestroy close it.
                    if (!DialogUtils.isActivityInvalid(FeedbackActivity.this)) {
                        dialogBase = new AutoDismissDialog(FeedbackActivity.this);
                        dialogBase.show();
                        DialogUtils.register(dialogBase);
                    }

                    if (dialogBase != null) {
                        // FeedbackDismissListener receives this activity and runs when the success
                        // dialog closes.
                        dialogBase.setOnDismissListener(new FeedbackDismissListener(FeedbackActivity.this));
                    }
                } else {
                    // A failure without a message keeps the text for another try; a failure with a
                    // message shows it and clears the input, counter and button, and clearing
                    // through setText also runs the text watcher.
                    if (TextUtils.isEmpty(feedback.message)) {
                        ToastUtils.showShort(R.string.toast_feedback_failure);
                    } else {
                        ToastUtils.showToast(feedback.message, Toast.LENGTH_SHORT);
                        showCounter(0);
                        updateSubmitButton(0);
                        ((BaseFeedbackBinding) binding).etFeedback.setText("");
                    }
                }

            }
        });
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(FeedbackSubmitViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Saves the draft only when nothing was sent and the field is non-empty; apply writes in
        // the background, so onDestroy does not wait for the disk.
        if (!feedbackSent) {
            if (((BaseFeedbackBinding) binding).etFeedback.getText().length() > 0) {
                SpUtils.getInstance("feedback").mPrefs.edit()
                        .putString("last_edit_feedback",
                                ((BaseFeedbackBinding) binding).etFeedback.getText().toString())
                        .apply();
            }
        }

        // Closes dialogs registered through DialogUtils, including the success dialog, before the
        // activity is torn down.
        DialogUtils.dismissAll();

        super.onDestroy();
    }
}
