/*
 * Handles the server reply to a click on a single red point: on code 0 it sets the module's first
 * type-1 entry to 0 and writes the list back.
 */
package app.business;

import app.home.model.ApiResponse;
import app.log.Logger2;
import com.miroria.wearkid.core.db.entity.RedPointIdInfo;

import java.util.List;
import app.text.AppUtils;

public class RedPointSingleUpdater implements io.reactivex.functions.Function<ApiResponse, Boolean> {

    public final RedPointBusiness business;
    public final String module;

    public RedPointSingleUpdater(RedPointBusiness business, String module) {
        this.business = business;
        this.module = module;
    }

    @Override
    public Boolean apply(ApiResponse apiResponse) {
        // A non-zero code becomes an error on the stream, and no local change is made.
        if (apiResponse.getCode() != 0) {
            throw new RuntimeException("click red point single upload failure");
        }
        List<RedPointIdInfo> redPointIds = business.queryRedPointIds(module);
        if (!AppUtils.isNullOrEmpty(redPointIds)) {
            for (RedPointIdInfo redPointIdInfo : redPointIds) {
                // type 1: single red point
                if (redPointIdInfo.type == 1) {
                    // Only the first type-1 entry is cleared; any later ones keep their values.
                    redPointIdInfo.value = 0L;
                    Logger2.info("RedPointBusiness", "updateRedPointSingle, module =", module, ", value update none");
                    break;
                }
            }
            // The list is written back even when it has no type-1 entry, in which case it goes
            // back unchanged.
            business.updateRedPointIds(module, redPointIds);
        } else {
            Logger2.warn("RedPointBusiness", "updateRedPointSingle, redPointIds is empty");
        }

        return true;
    }
}
