/*
 * Reacts to a Boolean Resource: when its data is true it refreshes the avatar from the session's
 * babyIcon and reloads the library detail for the shown user.
 */
package app.library.album;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.library.LibraryActivityBase;

import app.business.UserSession;
import androidx.lifecycle.Observer;

public class BabyIconObserver implements Observer {

    public final LibraryActivityBase libraryActivity;

    public BabyIconObserver(LibraryActivityBase libraryActivity) {
        this.libraryActivity = libraryActivity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<Boolean> booleanResource = (Resource<Boolean>) object;
        Boolean result = booleanResource.data;
        // Null or false data is ignored, and then nothing is reloaded.
        if (result != null && result) {
            LibraryActivityBase.updateAvatar(libraryActivity, UserSession.getInstance().getUserInfo().babyIcon);
            ((LibraryDetailViewModel) libraryActivity.viewModel)
                    .loadDetail(libraryActivity.getLibraryUserId());
        }
    }
}
