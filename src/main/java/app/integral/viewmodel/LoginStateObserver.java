/*
 * Registered by bindObservers only while logged out. Once login turns true, it reloads the note
 * count and account status.
 */
package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class LoginStateObserver implements androidx.lifecycle.Observer {

    public final NoteExchangeHandler handler;

    public LoginStateObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object resource) {
        Resource<Boolean> result = (Resource<Boolean>) resource;
        if (result == null || result.data == null) {
            return;
        }
        // A false value leaves everything as it is.
        if (result.data) {
            handler.viewModel.loadIntegral();
            handler.viewModel.loadAccount();
        }
    }
}
