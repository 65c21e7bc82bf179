/*
 * Copies a successfully loaded integral into the helper's note count, which exchanges then lower
 * and broadcasts adjust.
 */
package app.integral.base;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.Observer;

import app.log.Logger2;
import app.home.model.UserIntegral;

public class NoteIntegralObserver implements Observer {

    public final NoteExchangeHelper helper;

    public NoteIntegralObserver(NoteExchangeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource.status != Resource.Status.SUCCESS) {
            return;
        }
        // Only a successful non-null result overwrites the count, replacing any changes made by
        // broadcasts in between.
        if (resource.data != null) {
            Logger2.info("NoteExchangeHelper", "request note size =", ((UserIntegral) resource.data).getIntegral());
            helper.noteNumber = ((UserIntegral) resource.data).getIntegral();
        }
    }
}
