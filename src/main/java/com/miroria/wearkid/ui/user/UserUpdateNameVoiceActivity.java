/*
 * Lets the user set a nickname of at most six characters and saves it. The text box starts with
 * the stored name, and a watcher trims input to six characters and keeps the "n/6" counter
 * current, while the mic and clear buttons hand control to record listeners. Tapping the title
 * either stores the name locally when the user has no uid or sends it through a token request
 * chain. Either way the outcome lands in updateResultLiveData, which the status observer set up in
 * onCreate handles. Recognition starts only after the audio permission and a network check pass.
 */
package com.miroria.wearkid.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.feedback.AsrHelper;
import com.miroria.wearkid.ui.voice_search.PermissionAskActivity;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.business.UserSession;
import com.miroria.wearkid.pro.R;
import app.voicesearch.binding.VoiceInputBinding;
import app.user.name.UpdateNameAsrCallback;
import app.user.name.AudioPermissions;
import app.user.name.ErrorConsumer;
import app.user.name.LoadingConsumer;
import app.user.name.NameUpdateMapper;
import app.user.name.NameUpdateRequestMapper;
import app.user.name.ResultConsumer;
import app.user.name.StartRecordClickListener;
import app.user.name.StopRecordClickListener;
import app.user.name.UpdateNameStatusObserver;
import app.user.name.UpdateNameViewModel;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.player.session.PlayerRegistry;
import permissions.dispatcher.PermissionUtils;

import java.util.Locale;

public class UserUpdateNameVoiceActivity extends BaseMVVMActivity {

    /**
     * Created in onCreate and used by startRecognition, so recognition can start only after
     * onCreate.
     */
    public AsrHelper asrHelper;
    /**
     * The same builder is reused for every counter update in updateCount.
     */
    public SpannableStringBuilder countSpan = new SpannableStringBuilder();

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(UpdateNameViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_name_voice;
    }

    @Override
    public void onFirstStart() {
        String userName = UserSession.getInstance().getUserInfo().userName;
        if (!TextUtils.isEmpty(userName)) {
            // A stored name longer than six characters is cut to its first six, e.g. an
            // 8-character name shows its first 6 and the counter reads 6/6.
            if (userName.length() > 6) {
                ((VoiceInputBinding) binding).asrText.setText(userName.subSequence(0, 6));
                updateCount(6);
            } else {
                ((VoiceInputBinding) binding).asrText.setText(userName);
                updateCount(userName.length());
            }

        }

        ((VoiceInputBinding) binding).micIcon.setOnClickListener(new StartRecordClickListener(this));
        ((VoiceInputBinding) binding).clearView.setOnClickListener(new StopRecordClickListener(this));
        ((VoiceInputBinding) binding).titleView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

                String nickName = ((VoiceInputBinding) binding).asrText.getText().toString();
                // An empty box does nothing: no event is sent and nothing is saved.
                if (TextUtils.isEmpty(nickName)) {
                    return;
                }
                AppUtils.sendRequestType4(62537);
                UserInfo userInfo = UserSession.getInstance().getUserInfo();

                UpdateNameViewModel updateNameViewModel = (UpdateNameViewModel) viewModel;
                // With no uid, the name is only saved in the local session and success is posted
                // directly, so the same status observer handles both paths.
                if (TextUtils.isEmpty(userInfo.uid)) {
                    userInfo.userName = nickName;
                    UserSession.getInstance().saveUserInfo(userInfo);
                    updateNameViewModel.updateResultLiveData.postValue(Resource.success(Boolean.TRUE));
                } else {
                    // The chain asks for the token first, then sends the update request, then runs
                    // the mapping step. The loading state is set on subscribe, and the result or
                    // error goes to the view model's consumers, with schedulers applied by
                    // AppUtils.applySchedulers.
                    io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(UserSession.getInstance().requestToken()
                            .doOnSubscribe(new LoadingConsumer(updateNameViewModel))
                            .flatMap(new NameUpdateRequestMapper(updateNameViewModel, userInfo, nickName))
                            .map(new NameUpdateMapper(updateNameViewModel, nickName, userInfo)))
                            .subscribe(new ResultConsumer(updateNameViewModel), new ErrorConsumer(updateNameViewModel));
                    // The disposable is kept in the view model's disposables, not in this
                    // activity.
                    updateNameViewModel.disposables.add(disposable);
                }
            }
        });

        ((VoiceInputBinding) binding).startAsrIcon.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ((VoiceInputBinding) binding).asrText.setText("");
                // Clearing the text also resets the counter to "0/6", and the empty name brings back the mic.
                updateCount(0);
                ((UpdateNameViewModel) viewModel).nameLiveData.setValue("");
            }
        });

        ((VoiceInputBinding) binding).asrText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count is updated before trimming, so a 7-character input briefly shows 7/6.
                // The setText below calls this method again with 6 characters, and the counter
                // settles at 6/6.
                updateCount(charSequence.length());

                if (charSequence.length() > 6) {

                    charSequence = charSequence.subSequence(0, 6);

                    ((VoiceInputBinding) binding).asrText.setText(charSequence);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled. Result 1002 starts recognition, and any other result
        // shows the no-permission toast.
        if (requestCode == 1000) {
            if (resultCode == 1002) {
                startRecognition();
            } else {
                ToastUtils.showShort(R.string.not_record_audio_permission);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding and viewModel are used only after super.onCreate. The binding gets the view
        // model, and this activity as its lifecycle owner, so LiveData used in the layout
        // refreshes on its own.
        super.onCreate(savedInstanceState);

        ((VoiceInputBinding) binding).setViewModel((UpdateNameViewModel) viewModel);
        ((VoiceInputBinding) binding).setLifecycleOwner(this);
        asrHelper = new AsrHelper(this, new UpdateNameAsrCallback(this));

        ((UpdateNameViewModel) viewModel).updateResultLiveData.observe(this, new UpdateNameStatusObserver(this));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the grant check passes, recognition starts. Otherwise the PermissionUtils.shouldShowRequestPermissionRationale result decides
        // between the toast and PermissionAskActivity.
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                startRecognition();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, AudioPermissions.permissions)) {
                    ToastUtils.showShort(R.string.not_record_audio_permission);
                } else {
                    PermissionAskActivity.start(this);
                }
            }
        }
    }

    /**
     * Builds the counter as count/6 and colours only the digits of count with color_99FFFFFF, e.g.
     * 12 gives "12/6" with the span over indices 0 to 2. Zero or a negative count falls back to
     * plain "0/6" with the whole text in that colour.
     */
    public final void updateCount(int count) {
        if (count > 0) {
            countSpan.clear();
            // append returns the same builder, so the field still points to the object that was
            // just cleared.
            countSpan = countSpan.append(String.format(Locale.getDefault(), "%d/6", count));
            countSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_99FFFFFF)),
                    0,
                    String.valueOf(count).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((VoiceInputBinding) binding).inputTipsText.setText(countSpan);
        } else {
            ((VoiceInputBinding) binding).inputTipsText.setText("0/6");
            ((VoiceInputBinding) binding).inputTipsText.setTextColor(ContextCompat.getColor(this, R.color.color_99FFFFFF));
        }

    }

    public void startRecognition() {
        // Without a network connection, only a toast is shown and the recogniser is not started.
        if (!PlayerRegistry.isNetworkConnected(this)) {
            ToastUtils.showShort(R.string.tip_please_check_net_state);
            return;
        }
        asrHelper.startWithRetry();
    }

}
