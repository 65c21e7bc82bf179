/*
 * Shows a single feedback entry and its reply through data binding. startWithFeedback serializes
 * the record to JSON in the key_feedback extra, and onCreate parses it back. When the extra is
 * missing, empty or does not parse, the screen finishes without inflating any layout.
 */
package com.miroria.wearkid.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.pro.R;

import app.analytics.EventData;
import app.ui.binding.FeedbackReplyBaseBinding;
import app.log.Logger2;
import app.util2.JsonUtils;
import family.feedback.FeedbackRecord;

import java.util.ArrayList;
import java.util.List;

public class FeedbackReplyActivity extends BaseTraceActivity {

    public static void startWithFeedback(Context context, FeedbackRecord model) {
        Intent intent = new Intent(context, FeedbackReplyActivity.class);
        // The extra key must match the one read back in onCreate.
        intent.putExtra("key_feedback", JsonUtils.toJson(model));
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(52589, "feedbackReplyPage", 52590));
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("key_feedback");
        // TextUtils.isEmpty covers both a missing extra, which is null, and an empty string.
        if (TextUtils.isEmpty(json)) {
            Logger2.error("FeedbackReplyActivity", "feedback json is empty");
            finish();
            return;
        }
        FeedbackRecord model = JsonUtils.fromJson(FeedbackRecord.class, json);
        if (model == null) {
            Logger2.error("FeedbackReplyActivity", "feedback is null");
            finish();
            return;
        }
        // The layout is set only after a record has been parsed, and that record is bound as
        // feedbackReply for the layout's expressions.
        FeedbackReplyBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_replay);
        binding.setFeedbackReply(model);
    }
}
