/*
 * ApiException with fixed code 2000965 for playback refused for lack of permission.
 */
package com.miroria.wearkid.core.exception;

public class PlayRejectException extends ApiException {

    public static final int ERROR_CODE = 2000965;

    public PlayRejectException() {
        super(ERROR_CODE, "没有权限播放");
    }
}
