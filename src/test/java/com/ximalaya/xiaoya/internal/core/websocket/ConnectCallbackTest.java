/*
 * Checks that ConnectCallback passes a failure's code and message on to the SimpleCallback it
 * wraps, which records them in a string.
 */
package com.ximalaya.xiaoya.internal.core.websocket;

import static org.junit.Assert.assertEquals;

import com.ximalaya.xiaoya.callback.SimpleCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectCallbackTest {

    @Test
    public void failedTokenCheckReachesTheCaller() {
        StringBuilder got = new StringBuilder();
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                got.append(errorCode).append(' ').append(errorMsg);
            }

            @Override
            public void onText(String text) {
            }
        };
        // The first constructor argument is left null, and the callback should record the code and
        // message as "401 token expired".
        new ConnectCallback(null, callback).onFail(401, "token expired");
        assertEquals("401 token expired", got.toString());
    }
}
