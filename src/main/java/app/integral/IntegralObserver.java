/*
 * Forwards each successful integral value from the live data to the helper's listener.
 */
package app.integral;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.Observer;

import app.home.model.UserIntegral;

public class IntegralObserver implements Observer {

    public final IntegralHelper helper;

    public IntegralObserver(IntegralHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Object o) {
        Resource result = (Resource) o;
        if (result == null || result.status != Resource.Status.SUCCESS) {
            return;
        }
        // Errors, non-success states, empty data and a missing listener are dropped silently. The
        // listener is read on every change, so it may be set after observe.
        if (result.data == null || helper.listenerSlot == null) {
            return;
        }
        helper.listenerSlot.onIntegralChanged(((UserIntegral) result.data).getIntegral());
    }
}
