/*
 * Wraps one RewardRecordPage.RewardRecord with three display flags for its place in a list:
 * rounded top, rounded bottom and divider shown.
 */
package app.home.model;

public class RecordListItem {
    public boolean isBottomRound;
    /**
     * The only flag with a default of true; the two round flags start false.
     */
    public boolean isShowDivider = true;
    public boolean isTopRound;
    public RewardRecordPage.RewardRecord record;

    public RewardRecordPage.RewardRecord getRecord() {
        return record;
    }

    public boolean isBottomRound() {
        return isBottomRound;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public boolean isTopRound() {
        return isTopRound;
    }

    /**
     * Setters drop the is prefix but assign the is-prefixed fields.
     */
    public void setBottomRound(boolean bottomRound) {
        isBottomRound = bottomRound;
    }

    public void setRecord(RewardRecordPage.RewardRecord record) {
        this.record = record;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public void setTopRound(boolean topRound) {
        isTopRound = topRound;
    }
}
