/*
 * Holds a feedback QR code image URL, read from key qrcode_url, together with a text read from key
 * text.
 */
package family.feedback;

import com.google.gson.annotations.SerializedName;

public class FeedbackQrCode {

    @SerializedName("qrcode_url")
    public String qrcodeUrl;
    public String text;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getText() {
        return text;
    }
}
