/*
 * Copies the totals of a freshly loaded application page into an existing ApplyStatus and returns
 * that same object: totalCount goes to pendingFlag and totalPage to pendingCode. The constructor's
 * function argument is not kept.
 */
package app.friend;

import app.gift.trade.FriendPage;

import io.reactivex.functions.Function;

public class PageCountMapper implements Function<FriendPage, ApplyStatus> {
    public final ApplyStatus result;

    public PageCountMapper(Function<ApplyStatus, io.reactivex.Single<ApplyStatus>> function, ApplyStatus applyStatus) {
        this.result = applyStatus;
    }

    @Override
    public ApplyStatus apply(FriendPage friendPage) {
        result.pendingFlag = friendPage.getTotalCount();
        result.pendingCode = friendPage.getTotalPage();
        return result;
    }
}
