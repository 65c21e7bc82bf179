/*
 * Keeps NoteExchangeHandler.noteSize in step with the loaded integral. It overwrites any count
 * taken from audio data or from broadcasts.
 */
package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.UserIntegral;

public class IntegralObserver implements androidx.lifecycle.Observer {

    public final NoteExchangeHandler handler;

    public IntegralObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object resource) {
        Resource<UserIntegral> result = (Resource<UserIntegral>) resource;
        if (result == null || result.data == null) {
            return;
        }
        if (result.status == Resource.Status.SUCCESS) {
            // Only SUCCESS with data changes the count.
            handler.noteSize = result.data.getIntegral();
        }
    }
}
