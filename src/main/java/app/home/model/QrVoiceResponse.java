/*
 * Wraps a reply carrying QR code and voice data: code and msg, plus a QrVoiceData reached through
 * getResult and setResult, which map to the field named data. QrVoiceData mixes text fields with a
 * Bitmap and a local file path, and its getters map snake_case fields to camelCase names, such as
 * qr_info to getQrInfo and voice_url to getVoiceUrl.
 */
package app.home.model;

import android.graphics.Bitmap;

public class QrVoiceResponse {

    public int code;
    public String msg;
    public QrVoiceData data;

    public int getCode(){return code;}

    public String getMsg(){return msg;}

    /**
     * Named getResult but returns the data field, so reading data directly and through this method
     * gives the same object.
     */
    public QrVoiceData getResult(){return data;}

    public void setCode(int code){this.code = code;}

    public void setMsg(String msg){this.msg = msg;}

    public void setResult(QrVoiceData data){this.data = data;}

    public static class QrVoiceData{

        /**
         * An Android Bitmap held in memory; the object keeps the reference exactly as given.
         */
        public Bitmap bitmap;
        public String qrcode;
        public String qr_info;
        public String voice_url;
        public String sid;
        public String voiceLocalPath;
        public String title;
        public String text;
        public String voice_text;


        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getQrCode(){return qrcode;}

        public String getQrInfo(){return qr_info;}

        public String getSid(){return sid;}

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getVoiceLocalPath() {
            return voiceLocalPath;
        }

        public String getVoiceText() {
            return voice_text;
        }

        public String getVoiceUrl() {
            return voice_url;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setQrCode(String qrcode){this.qrcode = qrcode;}


        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVoiceLocalPath(String voiceLocalPath) {
            this.voiceLocalPath = voiceLocalPath;
        }

    }
}
