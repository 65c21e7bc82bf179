/*
 * Stores the exchange ratio given to the helper once a request succeeds. ExchangeResultObserver
 * later uses it to lower the local note count after an exchange.
 */
package app.integral.base;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.Observer;

import app.log.Logger2;
import app.home.model.IntegralRules;

public class ExchangeRatioObserver implements Observer {

    public final NoteExchangeHelper helper;

    public ExchangeRatioObserver(NoteExchangeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource.status != Resource.Status.SUCCESS) {
            return;
        }
        // A successful but empty result keeps the previous ratio instead of clearing it.
        if (resource.data != null) {
            Logger2.info("NoteExchangeHelper", "request exchange ratio =", resource.data);
            helper.exchangeRatio = (IntegralRules.ExchangeRatio) resource.data;
        }
    }
}
