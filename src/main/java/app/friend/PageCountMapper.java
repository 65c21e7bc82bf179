package app.friend;

import app.gift.trade.FriendPage;

import g.a.w.f_2;

/**
 * Copies the refreshed page-1 totals onto the handled ApplyStatus: pendingFlag gets the total
 * count and pendingCode gets the total pages. The same instance is changed and returned.
 */
public class PageCountMapper implements f_2<FriendPage, ApplyStatus> {
    public final ApplyStatus result;

    public PageCountMapper(f_2<ApplyStatus, g.a.n_2<ApplyStatus>> function, ApplyStatus applyStatus) {
        this.result = applyStatus;
    }

    @Override
    public ApplyStatus apply(FriendPage friendPage) {
        result.pendingFlag = friendPage.getTotalCount();
        result.pendingCode = friendPage.getTotalPage();
        return result;
    }
}
