/*
 * Turns a page result into the number of the next page to load, or ends the chain.
 */
package app.business;

import app.home.model.PageResult;
import app.log.Logger2;
import com.miroria.wearkid.core.exception.NoMoreDataException;

public class NextPageChecker implements io.reactivex.functions.Function<PageResult, Integer> {
    public NextPageChecker(AutoLoadNextPageHandler handler) {
    }

    @Override
    public Integer apply(PageResult pageResult) throws NoMoreDataException {
        // cur_page 1 of total 3 yields 2, while cur_page 3 of 3 throws NoMoreDataException, which
        // reaches the error consumer and stops the load.
        if (pageResult.getCur_page() >= pageResult.getTotal_page()) {
            Logger2.debug("AutoLoadNextPage", "no next page");
            //没有更多数据
            throw new NoMoreDataException();
        }
        return pageResult.getCur_page() + 1;
    }
}
