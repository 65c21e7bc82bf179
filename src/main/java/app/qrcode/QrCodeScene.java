/*
 * Describes one QR code scene and maps its sceneCode to tracking event ids and a page name. Codes
 * 11, 12, 13, 15 and 16 are known. Any other code yields 0 for both event ids and an empty page
 * name.
 */
package app.qrcode;

public class QrCodeScene {



    /**
     * Example: scene 12 returns 16011, and scene 14 falls through to 0.
     */
    public int getStartEventId() {
        switch (sceneCode) {
            case 11:
                return 10621;
            case 12:
                return 16011;
            case 13:
                return 16009;
            case 16:
                return 13965;
            case 15:
                return 13944;
            default:
                break;
        }

        return 0;
    }

    /**
     * Paired with getStartEventId for the same scene. For example, scene 12 returns 16010 here and
     * 16011 there.
     */
    public int getEndEventId() {
        switch (sceneCode) {
            case 11:
                return 10620;
            case 12:
                return 16010;
            case 13:
                return 16008;
            case 16:
                return 13964;
            case 15:
                return 13943;
            default:
                break;
        }

        return 0;
    }

    /**
     * Example: scene 15 returns "scan_qrcode_open_vip", and an unknown scene returns an empty
     * string.
     */
    public String getPageName() {
        switch (sceneCode) {
            case 11:
                return "page_login_by_qrcode";
            case 12:
                return "pay_album_no_login";
            case 13:
                return "pay_album_login";
            case 15:
                return "scan_qrcode_open_vip";
            case 16:
                return "vip_renew";
            default:
                return "";
        }
    }

    /**
     * Drives all three lookups above. It is public and mutable, so a change alters every later
     * result.
     */
    public int sceneCode;

    public int vipLevel;

    /**
     * This flag and isPaid are not set by the constructor and stay false unless assigned
     * elsewhere.
     */
    public boolean isFree;

    public boolean isPaid;

    public String traceId;


    public QrCodeScene(int sceneCode, int expireType, int vipLevel, String traceId) {
        this.sceneCode = sceneCode;
        this.vipLevel = vipLevel;
        this.traceId = traceId;
    }
}
