package app.signin;

/**
 * 签到组件回调
 */
public interface SignInListener {
    /**
     * 成功签到回调
     */
    void onSignInSuccess();

    /**
     * 今天已签到回调
     */
    void onAlreadySignedIn();

    /**
     * 签到失败回调
     */
    void onSignInFailed();
}
