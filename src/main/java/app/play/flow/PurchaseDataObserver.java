/*
 * Stores a successful VIP status on the player activity, reached through its AlbumPlayObserver
 * owner. A null resource, null data or a non-success status leaves isVip unchanged.
 */
package app.play.flow;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class PurchaseDataObserver implements Observer<Resource<Boolean>> {

    public final AlbumPlayObserver owner;

    public PurchaseDataObserver(AlbumPlayObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        if (resource != null && resource.data != null
                && resource.status == Resource.Status.SUCCESS) {
            owner.activity.isVip = resource.data;
        }
    }
}
