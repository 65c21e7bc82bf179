/*
 * Pairs a friend-request reply code with the target user id and maps that code to a toast string
 * and a success flag.
 */
package app.friend;

import com.miroria.wearkid.pro.R;

public class ApplyStatus {

    public int code;
    public final long userId;
    public int flag;
    public int pendingFlag;
    public int pendingCode;

    public ApplyStatus(int code, long userId) {
        this.code = code;
        this.userId = userId;
    }

    /**
     * Codes 0 and 40022 share the sending text. Any code outside the five handled here returns 0,
     * which SendFriendApplyObserver treats as no toast.
     */
    public int getMessageRes() {
        switch (code) {
            case 0:
            case 40022:
                return R.string.toast_send_friend_apply_sending;
            case 40023:
                return R.string.toast_send_friend_apply_friendly;
            case 40024:
                return R.string.toast_send_friend_apply_limit;
            case 40025:
                return R.string.toast_send_friend_apply_refuse_limit;
            default:
                return 0;
        }
    }

    public boolean isSucceeded() {
        return code == 0 || code == 40022;
    }

    public boolean hasFlag() {
        // flag is copied from ApplyStatusMapper's type, and only the value 1 counts.
        return flag == 1;
    }

    /**
     * Matches the five codes getMessageRes handles, so DeleteFriendErrorConsumer can turn an
     * ApiException with one of them into a normal status.
     */
    public static boolean isAcceptableCode(int code) {
        return code == 0 || code == 40022 || code == 40023
                || code == 40024 || code == 40025;
    }
}
