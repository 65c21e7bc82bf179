/*
 * Forwards avatar broadcasts to the library title bar: a new frame URL reloads the VIP icon on the
 * avatar view, and a new logo URL goes through LibraryActivityBase.updateAvatar.
 */
package app.library.album;

import com.miroria.wearkid.receiver.AvatarChangeReceiver;
import com.miroria.wearkid.ui.library.LibraryActivityBase;

import app.ui.binding.LibraryFragmentBinding;

public class LibraryAvatarChangeListener implements AvatarChangeReceiver.AvatarChangeListener {

    /**
     * The activity's binding must be a LibraryFragmentBinding, or the cast in onAvatarFrameChanged
     * throws.
     */
    public final LibraryActivityBase activity;

    public LibraryAvatarChangeListener(LibraryActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarFrameChanged(String avatarFrameUrl) {
        ((LibraryFragmentBinding) activity.binding).includeTitleBar.ivLibraryAvatar.loadVipIcon(avatarFrameUrl, false);
    }

    @Override
    public void onAvatarChanged(String avatarLogoUrl) {
        LibraryActivityBase.updateAvatar(activity, avatarLogoUrl);
    }
}
