package book.rank;

import com.google.gson.annotations.SerializedName;

/**
 * One library name template from getTemplateTitleList.
 */
public class LibraryTitle {

    public String title;

    @SerializedName("title_id")
    public long titleId;

    /** Set on the client for the current name; not sent by the server. */
    public boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTitleId() {
        return titleId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
