/*
 * Launcher that runs the agreement check on start, routes to the next screen and closes itself.
 */
package com.miroria.wearkid;

import android.os.Bundle;

public class MainActivity extends BaseMainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the parent's onCreate
        // runs.
        enabled = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!checkAgreeAndInit(this)) // 未同意协议直接返回
        {
            return;
        }

        startEntry(this);
        finish();
    }

}
