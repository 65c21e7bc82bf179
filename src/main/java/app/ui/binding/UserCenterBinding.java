/*
 * Abstract base that keeps twenty final view references for a user-info screen (texts, an avatar,
 * a user icon widget, layouts, a progress bar and a recycler view). A subclass supplies them
 * through one long constructor. Each field is assigned once, after the superclass is built, and
 * none is read here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UserCenterBinding extends ViewDataBinding {

    public final android.widget.TextView skipText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView hintText;
    public final android.widget.ImageView avatarImage;
    public final com.miroria.wearkid.ui.widget.UserIconWidget userIconView;
    public final android.widget.LinearLayout infoLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ProgressBar loadingBar;
    public final com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView recyclerView;
    public final android.widget.TextView nameText;
    public final android.widget.TextView levelText;
    public final android.widget.TextView scoreText;
    public final android.widget.TextView rankText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView countText;
    public final android.widget.TextView statusText;
    public final com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView sizeText;
    public final android.widget.TextView footerText;
    public final android.widget.TextView extraText;

    /**
     * Arguments are matched by position, so callers must follow this parameter order. It differs
     * from field order: extraText comes right after statusText here but is the last field.
     */
    public UserCenterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView skipText, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView hintText, android.widget.ImageView avatarImage, com.miroria.wearkid.ui.widget.UserIconWidget userIconView, android.widget.ImageView extraImage, android.widget.LinearLayout infoLayout, androidx.constraintlayout.widget.ConstraintLayout extraLayout, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ProgressBar loadingBar, com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView recyclerView, android.widget.TextView nameText, android.widget.TextView levelText, android.widget.TextView scoreText, android.widget.TextView rankText, android.widget.TextView timeText, android.widget.TextView countText, android.widget.TextView statusText, android.widget.TextView extraText, com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView sizeText, android.widget.TextView footerText, android.widget.TextView extraTitle) {
        // localFieldCount goes straight to the superclass; this class registers nothing itself.
        super(bindingComponent, root, localFieldCount);
        this.skipText = skipText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.avatarImage = avatarImage;
        this.userIconView = userIconView;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.timeText = timeText;
        this.countText = countText;
        this.statusText = statusText;
        this.sizeText = sizeText;
        this.footerText = footerText;
        // Takes the extraText parameter, not extraTitle.
        this.extraText = extraText;
    }
}
