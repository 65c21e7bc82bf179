/*
 * Dialog showing one UID search result from searchInfo, which is read in initViews and so is set
 * before that runs. It fills the avatar, level, nickname and UID, and wires a cancel and a confirm
 * button. The confirm button is hidden when the result is already a friend.
 */
package app.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.UserIconWidget;

import app.text.AppUtils;
import app.business.UserSession;
import app.image.ImageLoader;
import f.j.a.dialog.BaseDialog;

import java.text.MessageFormat;

public class SearchUidDialog extends BaseDialog {

    public FriendSearchInfo searchInfo;

    public SearchUidDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        UserIconWidget userIconWidget = findViewById(R.id.search_friend_user);
        TextView nicknameView = findViewById(R.id.tv_search_friend_nickname);
        TextView search_friend_uid = findViewById(R.id.tv_search_friend_uid);

        if (searchInfo != null) {
            // The avatar is loaded with the sex-based default image, and updateIcons then runs
            // with the same URL and no frame, even when the URL is empty.
            if (!TextUtils.isEmpty(searchInfo.avatarUrl)) {
                ImageLoader.getInstance().loadImage(getContext(), searchInfo.avatarUrl,
                        ImageLoader.defaultAvatar(UserSession.getInstance().getUserInfo().sex),
                        userIconWidget.getUserIconWidget());
            }
            userIconWidget.updateIcons(searchInfo.avatarUrl, null, false);
            userIconWidget.setLevel(searchInfo.level);
            if (!TextUtils.isEmpty(searchInfo.nickname)) {
                nicknameView.setText(searchInfo.nickname);
            }
            // The UID line is filled only for a positive uid, through the uid_format string and
            // MessageFormat.
            if (searchInfo.uid > 0) {
                search_friend_uid.setText(MessageFormat.format(getContext().getString(R.string.uid_format),
                        String.valueOf(searchInfo.uid)));
            }
        }
        findViewById(R.id.btn_search_result_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.sendRequestType2(44728);
                if (listener != null) {
                    listener.onLeftClick(SearchUidDialog.this);
                }
                // Cancel reports code 44728 and dismisses whether or not a listener is set.
                dismiss();
            }
        });
        TextView btn_search_result_confirm = findViewById(R.id.btn_search_result_confirm);
        btn_search_result_confirm.setVisibility(searchInfo.isFriend ? View.GONE : View.VISIBLE);
        btn_search_result_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.sendRequestType2(44727);
                // Confirm reports code 44727 but does not call dismiss, so the dialog stays up
                // after onRightClick returns.
                if (listener != null) {
                    listener.onRightClick(SearchUidDialog.this);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_uid_result;
    }
}
