/*
 * Stores the account's exchange-allowed flag in NoteExchangeHandler.canExchange on success.
 * tryExchange refuses its dialog while the flag is false.
 */
package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ExchangeTrackStatus;

public class ExchangeStatusObserver implements androidx.lifecycle.Observer {

    public final NoteExchangeHandler handler;

    public ExchangeStatusObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object resource) {
        Resource<ExchangeTrackStatus> result = (Resource<ExchangeTrackStatus>) resource;
        if (result == null || result.data == null) {
            return;
        }
        if (result.status == Resource.Status.SUCCESS) {
            // The flag starts false unless applyAudioData copied one.
            handler.canExchange = result.data.isStatus();
        }
    }
}
