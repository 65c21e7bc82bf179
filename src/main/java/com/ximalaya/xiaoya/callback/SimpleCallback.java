/*
 * Listener for a streamed session: subclasses must handle start and text, while failure and notice
 * default to doing nothing.
 */
package com.ximalaya.xiaoya.callback;

public abstract class SimpleCallback {

    public abstract void onStart();

    public void onFail(int errorCode, String errorMsg) {

    }

    public void onNotice(String infoJson) {

    }

    public abstract void onText(String text);

}
