/*
 * Keeps one shared module and page location and turns it into a JSON object for reporting. Callers
 * set the location directly with joinPage or joinModule, or pass a Context or class name that
 * joinPageForClassName maps to fixed strings. toJSONObject reads the pair, adds a fixed source
 * value and then resets both fields to empty. Each recorded location is therefore emitted once and
 * must be joined again before the next report.
 */
package page.track;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class PageTracker {

    /**
     * Returns the single instance created when PageTrackerHolder is first loaded, so every caller
     * shares and overwrites the same module and page.
     */
    public static PageTracker getInstance() {
        return PageTracker.PageTrackerHolder.sInstance;
    }

    public String module = "";
    public String mPage = "";

    public void clear() {
        module = "";
        mPage = "";
    }

    /**
     * True only when both strings are null or empty. A set module with an empty page, as
     * joinModule leaves it, counts as non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(module) && TextUtils.isEmpty(mPage);
    }


    public void joinModule(String module){
        // Sets the module and replaces any earlier page with the empty string.
        joinPage(module,"");
    }

    public void joinPage(String module, String mPage) {
        this.module = module;
        this.mPage = mPage;
    }

    public void joinPage(Context context) {

        if (context == null) {
            return;
        }

        // Matches on the simple class name only, so a null context or an unlisted class leaves the
        // current values as they were.
        joinPageForClassName(context.getClass().getSimpleName());

    }

    public void joinPageForClassName(String className) {

        if (TextUtils.isEmpty(className)) {
            return;
        }

        switch (className) {
            case "LibraryActivity":
                this.module = "library";
                this.mPage = "head_img";
                break;
            case "LibraryRankActivity":
                this.module = "library";
                this.mPage = "friend_rank";
                break;
            case "HistoryChapterActivity":
                this.module = "history";
                this.mPage = "";
                break;

            case "CalcEntranceActivity":
                this.module = "quick_calculate";
                this.mPage = "";
                break;

            case "NewConceptEntranceActivity":
                this.module = "new_concept";
                this.mPage = "";
                break;

            case "PelviRexEntranceActivity":
                this.module = "safety_edu";
                this.mPage = "";
                break;

            case "TaldaRoThemeActivity":
                this.module = "levelpk";
                this.mPage = "";
                break;

            case "DailyActivity":
                this.module = "homepage";
                this.mPage = "daily_task";
                break;


            case "AlbumListActivity":
                this.module = "player";
                this.mPage = "track_list";
                break;

            case "SkinPreviewActivity":
                this.module = "personal_center";
                this.mPage = "skin";
                break;

            case "OthersHomePageActivity":
                this.module = "other_personal_center";
                this.mPage = "give_like";
                break;

            // An unlisted name leaves the previous module and page unchanged rather than clearing
            // them.
            default:
                break;
        }

    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("source", "watches");
            jsonObject.put("module", this.module);
            jsonObject.put("device_page_location", this.mPage);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("LoginPageTrack", e.getMessage());
        }

        // Runs after every call, even when put failed, so a second call with no new join yields
        // empty module and page strings.
        clear();

        return jsonObject;
    }

    public static class PageTrackerHolder {
        public static final PageTracker sInstance = new PageTracker();
    }
}
