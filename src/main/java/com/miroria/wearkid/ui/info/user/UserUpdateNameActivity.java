/*
 * Lets the user edit their nickname, capped at six characters, and submit it through the shared
 * user-info view model. onFirstStart fills the field from the session user and wires three
 * controls: the Enter and Escape keys re-apply setName, the title view submits the text, and the
 * divider clears it. setName and updateCount keep the field, the cursor and the "n/6" counter in
 * step, and both write to the shared countText builder and the confirmText view. onCreate observes
 * the view model's update result, closing the page after a success and showing a toast on error.
 */
package com.miroria.wearkid.ui.info.user;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.business.UserSession;
import app.ui.binding.SearchInputBinding;
import app.log.Logger2;
import app.userinfo.update.UserInfoViewModel;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserUpdateNameActivity extends BaseMVVMActivity<SearchInputBinding, UserInfoViewModel> {

    // 昵称字数提示，例如 "3/6"
    public SpannableStringBuilder countText = new SpannableStringBuilder();

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> list = new ArrayList<>(1);
        list.add(new EventData(62534, "modifynicknamePage", 62535));
        return list;
    }

    @Override
    public UserInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // Routing the stored name through setName means an over-long stored nickname is cut to six
        // characters and the counter starts correct.
        setName(UserSession.getInstance().getUserInfo().userName);
        binding.inputField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter and Escape both re-run setName on the current text and return true to
                // consume the key. Any other key returns false so the field handles it normally.
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    if (keyCode != KeyEvent.KEYCODE_ESCAPE) {
                        return false;
                    }
                    setName(binding.inputField.getText().toString());
                    return true;
                }
                Logger2.debug(tag, "input KEYCODE_ENTER");
                setName(binding.inputField.getText().toString());
                return true;
            }
        });
        binding.titleView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // An empty field sends nothing. Otherwise only the name argument is filled and
                // every other update argument is null.
                String name = binding.inputField.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                AppUtils.trackEvent(62537);
                UserInfo info = UserSession.getInstance().getUserInfo();
                viewModel.updateUserInfo(info, null, null, null, name);
            }
        });
        binding.divider.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Resetting the counter to 0 takes the grey "0/6" branch of updateCount.
                binding.inputField.setText("");
                updateCount(0);
            }
        });
        binding.inputField.requestFocus();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel.updateResult.observe(this, new Observer<Resource<?>>() {
            @Override
            public void onChanged(Resource<?> resource) {
                // Only SUCCESS and ERROR are handled; any other status is ignored by this
                // observer.
                Resource.Status status = resource.status;
                if (status == Resource.Status.SUCCESS) {
                    ToastUtils.showShort(R.string.update_success);
                    // 修改成功后延迟关闭页面
                    binding.inputField.postDelayed(() -> finish(), 1500L);
                } else if (status == Resource.Status.ERROR) {
                    // A missing or empty server message falls back to the generic tip_server_over
                    // string.
                    if (TextUtils.isEmpty(resource.message)) {
                        ToastUtils.showShort(R.string.tip_server_over);
                    } else {
                        ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * For a positive count, countText is rebuilt as "count/6" and only the digits get the
     * color_99FFFFFF span. For example, 3 gives "3/6" with the span over 0..1, the length of "3".
     * The rest of the text uses whatever colour the view already has. A count of zero or less
     * shows plain "0/6" and recolours the whole view.
     */
    public final void updateCount(int count) {
        if (count > 0) {
            countText.clear();
            countText.append(String.format(Locale.getDefault(), "%d/6", Integer.valueOf(count)));
            countText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_99FFFFFF)), 0,
                    String.valueOf(count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.confirmText.setText(countText);
        } else {
            binding.confirmText.setText("0/6");
            binding.confirmText.setTextColor(ContextCompat.getColor(this, R.color.color_A5A5AF));
        }
    }

    // 昵称最多 6 个字
    public final void setName(String name) {
        // Length is counted in UTF-16 chars. A nine-character name keeps its first six, and the
        // counter shows 6/6.
        if (name.length() > 6) {
            binding.inputField.setText(name.subSequence(0, 6));
            updateCount(6);
            // The cursor goes to the end of the kept text so further typing appends rather than
            // inserting at the start.
            binding.inputField.setSelection(6);
        } else {
            binding.inputField.setText(name);
            updateCount(name.length());
            binding.inputField.setSelection(name.length());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_update_name;
    }
}
