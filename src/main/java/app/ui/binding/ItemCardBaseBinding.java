/*
 * Keeps three views of an item card layout for subclasses. The divider and the plain TextView
 * parameter reach the constructor but are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

/**
 * Base class for the data-binding - binds layout with data.
 */
public abstract class ItemCardBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final MarqueeTextView titleText;
    public final CustomDrawableSizeTextView countText;
    public ItemCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView contactsCount, MarqueeTextView contactsInfo, View divider
        , CustomDrawableSizeTextView familyCount, TextView familyInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled by parameter position, so icon gets contactsCount, titleText gets
        // contactsInfo and countText gets familyCount.
        this.icon = contactsCount;
        this.titleText = contactsInfo;
        this.countText = familyCount;
    }
}
