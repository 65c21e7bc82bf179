/*
 * Lets the user pick how many items to gift, from 1 up to the key_num extra. It then opens
 * FriendListActivity in category 3 with that quantity and closes itself. The count lives only in
 * numberText: every handler parses it back through getSelectedNum. At the bounds, the add and
 * reduce buttons swap to disabled icons instead of being disabled. The add handler treats a maxNum
 * of 0 as having no upper limit.
 */
package com.miroria.wearkid.ui.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import app.resources2.BaseViewModel;
import app.text.AppUtils;
import app.ui.binding.SelectCardBaseBinding;
import app.util2.JsonUtils;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public final class GiftSelectNumActivity extends BaseMVVMActivity<SelectCardBaseBinding, BaseViewModel> {

    /**
     * Upper bound from key_num. It is 0 when the extra is missing; the add handler then applies no
     * limit, and the maxNum == 1 branch is not taken.
     */
    private int maxNum;

    /**
     * Starts this screen without a result request. The send button later starts FriendListActivity
     * for a result from here and then finishes this screen.
     */
    public static void launch(Activity context, int num) {
        Intent intent = new Intent(context, GiftSelectNumActivity.class);
        intent.putExtra("key_num", num);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        EventData eventData = new EventData(56763, "ThemeCardActivity", 56764);
        eventDataList.add(eventData);
        return eventDataList;
    }

    @Nullable
    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    public void onFirstStart() {

        maxNum = getIntent().getIntExtra("key_num", 0);

        // 取消
        binding.cancelButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(@NonNull View v) {
                AppUtils.sendRequestType4(56774);
                finish();
            }
        });
        binding.sendButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(@NonNull View v) {
                // Reports the send tap, then starts FriendListActivity with album 0, category 3,
                // an empty name and the displayed count, and closes this page.
                AppUtils.sendRequestType4(56767);
                // 启动赠送喜友页面
                FriendListActivity.Launcher.start(
                    GiftSelectNumActivity.this,
                    0L,
                    3, "", getSelectedNum());
                finish();
            }
        });

        binding.reduceButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(@NonNull View v) {
                // Example: at 2, the text becomes 1 and the reduce icon turns disabled; if maxNum
                // is 5, then 1 < 5 and the add icon is restored. At 1 the tap returns early, so
                // the count never drops below 1.
                int currentNum = getSelectedNum();
                // 已经是1了 直接返回
                if (currentNum == 1) {
                    return;
                }
                binding.numberText.setText(String.valueOf(currentNum - 1));
                // 到达最小值了 禁用
                if (currentNum == 2) {
                    binding.reduceButton.setImageResource(R.drawable.btn_skin_ic_disable_reduce);
                }
                // 从最大值变小了 恢复到可使用的状态
                if (currentNum - 1 < maxNum) {
                    binding.addButton.setImageResource(R.drawable.btn_skin_ic_add);
                }
            }
        });

        // The count starts at 1. With maxNum 1, both icons look disabled and no add listener is
        // attached, so the count cannot rise. Otherwise the add listener below is attached.
        binding.numberText.setText("1");
        if (maxNum == 1) {
            // 禁用增减按钮
            binding.reduceButton.setImageResource(R.drawable.btn_skin_ic_disable_reduce);
            binding.addButton.setImageResource(R.drawable.btn_skin_ic_disable_add);
        } else {
            binding.addButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(@NonNull View v) {
                    // Example with maxNum 3: at 2, the text becomes 3 and the add icon turns
                    // disabled. A further tap at 3 only reapplies the disabled icon. Any new value
                    // of 2 or more restores the reduce icon.
                    int currentNum = getSelectedNum();
                    if (maxNum != 0 && currentNum == maxNum) {
                        binding.addButton.setImageResource(R.drawable.btn_skin_ic_disable_add);
                        return;
                    }
                    binding.numberText.setText(String.valueOf(currentNum + 1));
                    // 增加到最大值
                    if (maxNum != 0 && getSelectedNum() == maxNum) {
                        binding.addButton.setImageResource(R.drawable.btn_skin_ic_disable_add);
                    }
                    if (getSelectedNum() >= 2) {
                        binding.reduceButton.setImageResource(R.drawable.btn_skin_ic_reduce);
                    }
                }
            });
        }
    }

    /**
     * Parses the count back from the text view with JsonUtils.parseInt. Null text gives 0.
     */
    private int getSelectedNum() {
        return binding.numberText.getText() != null ?
            JsonUtils.parseInt(binding.numberText.getText().toString()) : 0;
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_num;
    }
}
