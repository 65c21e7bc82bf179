/*
 * Handles the server reply to a click on a multi-id red point: on code 0 it removes the matching
 * entry from the module's stored id list and writes the list back.
 */
package app.business;

import app.home.model.ApiResponse;
import app.log.Logger2;
import com.miroria.wearkid.core.db.entity.RedPointIdInfo;

import java.util.List;
import app.text.AppUtils;

public class RedPointMultiUpdater implements io.reactivex.functions.Function<ApiResponse, Boolean> {

    public final RedPointBusiness business;
    public final String module;
    public final long value;

    public RedPointMultiUpdater(RedPointBusiness business, String module, long value) {
        this.business = business;
        this.module = module;
        this.value = value;
    }

    @Override
    public Boolean apply(ApiResponse response) {
        if (response.getCode() != 0) {
            // A non-zero code becomes an error on the stream, and the local list is left
            // untouched.
            throw new RuntimeException("click red point multi upload failure");
        }
        List<RedPointIdInfo> redPointIds = business.queryRedPointIds(module);
        if (!AppUtils.isNullOrEmpty(redPointIds)) {
            int position = -1;
            for (int i = 0; i < redPointIds.size(); i++) {
                RedPointIdInfo idInfo = redPointIds.get(i);
                // type 2: red point holding several ids
                if (idInfo != null && idInfo.type == 2 && idInfo.value == value) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                Logger2.info("RedPointBusiness", "updateRedPointMulti, module =", module, ", remove =", redPointIds.get(position));
                // position is an int, so this calls List.remove(int) and removes by index; the
                // list is written back only when a match was found.
                redPointIds.remove(position);
                business.updateRedPointIds(module, redPointIds);
            }
        } else {
            Logger2.warn("RedPointBusiness", "updateRedPointMulti, redPointIds is empty");
        }

        // Returns true for every code-0 reply, even when nothing matched or no ids were stored.
        return true;
    }
}
