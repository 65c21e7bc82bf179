/*
 * Holds a QR code reply; getDesc and setDesc read and write msg, and getQrCode and setQrCode read
 * and write data, so accessor names differ from field names.
 */
package app.home.model;

public class QrCodeResponse {

    public static final int LIMIT_CODE = 2;
    //返回码，等于 LIMIT_CODE 时表示次数受限
    public int code;
    //描述
    public String msg;
    //二维码
    public String data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return msg;
    }

    public String getQrCode() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String msg) {
        this.msg = msg;
    }

    public void setQrCode(String data) {
        this.data = data;
    }
}
