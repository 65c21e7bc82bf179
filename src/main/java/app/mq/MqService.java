/*
 * Static state shared across the app: an observable prompt text, plus a session id and a token
 * that start empty.
 */
package app.mq;

import androidx.lifecycle.MutableLiveData;

/**
 * 扫码登录/支付会话：二维码接口返回的 sid，轮询得到的提示文字。
 */
public class MqService {

    /**
     * 服务端给的提示文字（get_qrcode_status 的 data.text）。
     */
    public static MutableLiveData<String> messageData = new MutableLiveData<>();
    public static String sessionId = "";
    public static String xToken = "";
}
