/*
 * Copies a successfully loaded exchange ratio into NoteExchangeHandler.exchangeRatio, where
 * tryExchange and ExchangeResultObserver read the per-track cost.
 */
package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.IntegralRules;

public class ExchangeRatioObserver implements androidx.lifecycle.Observer {

    public final NoteExchangeHandler handler;

    public ExchangeRatioObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object resource) {
        Resource<IntegralRules.ExchangeRatio> result = (Resource<IntegralRules.ExchangeRatio>) resource;
        if (result == null || result.data == null) {
            return;
        }
        // A non-success value leaves the earlier ratio in place.
        if (result.status == Resource.Status.SUCCESS) {
            handler.exchangeRatio = result.data;
        }
    }
}
