/*
 * Decides whether a screen pop should be shown and, on a match, records the showing in the WearDB
 * screen pop table. A type 2 pop matches only when AntiAddictionSettings.INSTANCE.enabled is true.
 * A type 1 pop matches when both the interval since the last pop and today's show count allow it.
 * The enabled flag is cleared on every run, and the result is emitted once as a Boolean.
 */
package app.home;

import app.business.AntiAddictionSettings;
import app.home.model.PopResponse;
import app.log.Logger2;
import app.util2.DateUtils;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.ScreenPopInfo;

public class ScreenPopEligibilityChecker implements io.reactivex.ObservableOnSubscribe<Boolean> {

    public final PopResponse popInfo;

    public ScreenPopEligibilityChecker(BaseHomeViewModel vm, PopResponse popInfo) {
        this.popInfo = popInfo;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
        final PopResponse.PopData pop = popInfo.getResult();
        boolean isAA = AntiAddictionSettings.INSTANCE.enabled;
        Logger2.info("ScreenPopBusiness", "screenPop =", pop);
        boolean match = false;
        if (pop != null) {
            Logger2.info("ScreenPopBusiness", "pop type =", pop.getPopup_type(), ", is cold start =", isAA);
            boolean isMatchConditionColdStart = pop.getPopup_type() == 2 && isAA;
            long lastScreenPopTimestamp = WearDB.getInstance().getScreenPopDao().getLastScreenPopTimestamp();
            // No stored timestamp (0 or less) counts as the first pop and bypasses the interval
            // rule.
            boolean isFirstScreenPop = lastScreenPopTimestamp <= 0;
            // Seconds since the epoch, the same unit that is written to lastScreenPopTimestamp
            // below.
            long currentTimestamp = System.currentTimeMillis() / 1_000L;
            long lastScreenPopInterval = currentTimestamp - lastScreenPopTimestamp;

            Logger2.info("ScreenPopBusiness",
                    "isFirstScreenPop =", isFirstScreenPop,
                    ", lastScreenPopTimestamp =", lastScreenPopTimestamp,
                    ", currentTimestamp =", currentTimestamp,
                    ", lastInterval =", lastScreenPopInterval,
                    ", interval =", pop.getInterval_duration());
            // An interval of 0 turns the rule off. Example: last pop at 1000, now 1600, interval
            // 600 gives 600 > 600, which is false, so there is no match until 1601.
            boolean isMatchConditionDuration = pop.getPopup_type() == 1 && (pop.getInterval_duration() == 0 || isFirstScreenPop ||
                    lastScreenPopInterval > pop.getInterval_duration());

            long startOfDay = DateUtils.getTodayStartSeconds();
            // Looked up by today's start second, the same key under which rows are inserted below.
            int lastScreenPopCount = WearDB.getInstance().getScreenPopDao().getScreenPopCount(startOfDay);
            Logger2.info("ScreenPopBusiness", "lastScreenPopCount =", lastScreenPopCount,
                    ", daily_max_count =",
                    pop.getDaily_max_count());
            // A maximum of 0 means no limit; a count of 3 against a maximum of 3 gives no
            // match.
            boolean isMatchConditionDailyMaxCount = pop.getPopup_type() == 1 && (pop.getDaily_max_count() == 0 ||
                    lastScreenPopCount < pop.getDaily_max_count());
            Logger2.info("ScreenPopBusiness", "isMatchConditionColdStart =", isMatchConditionColdStart,
                    ", isMatchConditionDuration =",
                    isMatchConditionDuration, ", isMatchConditionDailyMaxCount =",
                    isMatchConditionDailyMaxCount);

            // A type 2 pop can match only through the flag, a type 1 pop needs both rules, and any
            // other type never matches.
            match = isMatchConditionColdStart
                    || (isMatchConditionDuration && isMatchConditionDailyMaxCount);
        }
        // Reset on every run, including a null pop, so each setting of the flag allows at most one
        // type 2 match.
        AntiAddictionSettings.INSTANCE.enabled = false;
        if (match) {
            long startOfDay = DateUtils.getTodayStartSeconds();
            long currentTimestamp = System.currentTimeMillis() / 1_000L;
            // deleteBeforeDayCache runs before today's row is looked up.
            WearDB.getInstance().getScreenPopDao().deleteBeforeDayCache(startOfDay);
            ScreenPopInfo screenPopInfo = WearDB.getInstance().getScreenPopDao().getScreenPopInfo(startOfDay);
            // The first pop of the day creates the row with count 1; otherwise the stored row's
            // timestamp and count are updated, so a count of 2 becomes 3.
            if (screenPopInfo == null) {
                screenPopInfo = new ScreenPopInfo();
                screenPopInfo.currentDayBeginTimestamp = startOfDay;
                screenPopInfo.lastScreenPopTimestamp = currentTimestamp;
                screenPopInfo.lastScreenPopCount = 1;
                WearDB.getInstance().getScreenPopDao().insert(screenPopInfo);
            } else {
                screenPopInfo.lastScreenPopTimestamp = currentTimestamp;
                screenPopInfo.lastScreenPopCount = screenPopInfo.lastScreenPopCount + 1;
                WearDB.getInstance().getScreenPopDao().updateScreenPopCount(screenPopInfo.lastScreenPopTimestamp,
                        screenPopInfo.lastScreenPopCount, startOfDay);
            }
        }

        emitter.onNext(match);
    }
}
