/*
 * Digit-entry screen started for a result with an optional starting number. inputBuffer holds the
 * value. Each digit and delete handler edits the buffer and then rewrites the field from it. A
 * text watcher keeps the cursor at the end. OK returns the buffer under the same extra key that
 * carried the input.
 */
package com.miroria.wearkid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.pro.R;

public class NumberKeyboardActivity extends BaseActivity {

    public static void launch(Activity activity, String input) {
        Intent intent = new Intent(activity, NumberKeyboardActivity.class);
        intent.putExtra("key_input_number", input);
        // The caller's onActivityResult should match request code 1, and result code 2 from the OK
        // handler.
        activity.startActivityForResult(intent, 1);
    }

    public EditText numberDisplay;
    /**
     * The returned value is read from this buffer only. Text typed straight into the field is
     * never copied back into it.
     */
    public final StringBuilder inputBuffer = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard);
        numberDisplay = findViewById(R.id.et_input_number);
        String value = getIntent().getStringExtra("key_input_number");
        // A null or empty start value leaves both the buffer and the field empty.
        if (!TextUtils.isEmpty(value)) {
            inputBuffer.append(value);
            numberDisplay.setText(value);
            numberDisplay.setSelection(numberDisplay.length());
        }
        numberDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every setText would otherwise put the cursor back at the start, so it is moved
                // to the end after each change.
                NumberKeyboardActivity.this.numberDisplay.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void clickNumber0(View view) {
        appendDigit("0");
    }

    public void clickNumber1(View view) {
        appendDigit("1");
    }

    public void clickNumber2(View view) {
        appendDigit("2");
    }

    public void clickNumber3(View view) {
        appendDigit("3");
    }

    public void clickNumber4(View view) {
        appendDigit("4");
    }

    public void clickNumber5(View view) {
        appendDigit("5");
    }

    public void clickNumber6(View view) {
        appendDigit("6");
    }

    public void clickNumber7(View view) {
        appendDigit("7");
    }

    public void clickNumber8(View view) {
        appendDigit("8");
    }

    public void clickNumber9(View view) {
        appendDigit("9");
    }

    /**
     * Any digit is appended, with no length limit or leading-zero check, and the whole field is
     * replaced each time.
     */
    public final void appendDigit(String digit) {
        inputBuffer.append(digit);
        numberDisplay.setText(inputBuffer.toString());
    }

    public void clickDeleteNumber(View view) {
        // Delete on an empty buffer does nothing instead of calling delete(-1, 0).
        if (inputBuffer.length()== 0) {
            return;
        }
        inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
        numberDisplay.setText(inputBuffer.toString());
    }

    public void clickInputNumberOk(View view) {
        Intent intent = new Intent();
        intent.putExtra("key_input_number", inputBuffer.toString());
        // Result code 2 is returned instead of RESULT_OK, so a caller testing for RESULT_OK will
        // not see the number.
        NumberKeyboardActivity.this.setResult(2, intent);
        finish();
    }
}
