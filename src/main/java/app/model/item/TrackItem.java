/*
 * Plain data holder for one track entry. checked and selected are wrapped in ObservableBoolean so
 * data-bound views update when they change.
 */
package app.model.item;

import androidx.databinding.ObservableBoolean;

public class TrackItem {

    public String id;
    public int type;
    public String cover;

    public ObservableBoolean checked;

    public String url;
    public String appId;
    public String appVersion;

    public String babyId;
    public String title;

    public ObservableBoolean selected;

    public TrackItem(String id, int type, String cover, boolean checked, String url, String babyId, boolean selected) {
        this.id = id;
        this.type = type;
        this.cover = cover;
        this.checked = new ObservableBoolean(checked);
        this.url = url;
        // appId and appVersion are not parameters: every instance gets these fixed strings. title
        // is not set here and stays null.
        this.appId = "YOUR_APP_KEY";
        this.appVersion = "111200_00_1001200";
        this.babyId = babyId;
        this.selected = new ObservableBoolean(selected);
    }
}
