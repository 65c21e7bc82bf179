/*
 * Closes the library-name screen once a name change succeeds, returning result code 2 with the
 * chosen name under key_select_library_name.
 */
package app.library.album;

import android.content.Intent;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.library.LibraryNameActivity;
import androidx.lifecycle.Observer;

public class LibraryNameResultObserver implements Observer {

    public final LibraryNameActivity activity;

    public LibraryNameResultObserver(LibraryNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<String> booleanResource = (Resource<String>) object;
        // Loading and error states, or a success with null data, leave the screen open and set no
        // result.
        if (booleanResource.status == Resource.Status.SUCCESS
                && booleanResource.data != null) {
            Intent intent = new Intent();
            intent.putExtra("key_select_library_name", booleanResource.data);
            activity.setResult(2, intent);
            activity.finish();
        }
    }
}
