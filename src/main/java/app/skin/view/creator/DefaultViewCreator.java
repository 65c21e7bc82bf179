/*
 * Maps an exact, unqualified platform tag to the matching AppCompat widget, built with the given
 * context and attributes, and returns null for any name not listed. The method keeps no state and
 * touches no cache, so each call builds a new view.
 */
package app.skin.view.creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.skin.creator.ViewCreator;

/**
 * Builds the AppCompat version of the platform widgets named by their short tag, as AppCompat's
 * own inflater would.
 */
public class DefaultViewCreator implements ViewCreator {

    @Override
    public View createView(Context context, String qualifiedName, AttributeSet attributeSet) {
        // A switch on a String compares with equals, so matching is exact and case-sensitive.
        // "android.widget.TextView" and "textview" both reach default, and a null name throws
        // NullPointerException.
        switch (qualifiedName) {
            case "TextView":
                // For example, a <TextView> tag gives an AppCompatTextView, which extends
                // TextView, so code that casts to TextView keeps working.
                return new AppCompatTextView(context, attributeSet);
            case "ImageView":
                return new AppCompatImageView(context, attributeSet);
            case "Button":
                return new AppCompatButton(context, attributeSet);
            case "EditText":
                return new AppCompatEditText(context, attributeSet);
            case "Spinner":
                return new AppCompatSpinner(context, attributeSet);
            case "ImageButton":
                return new AppCompatImageButton(context, attributeSet);
            case "CheckBox":
                return new AppCompatCheckBox(context, attributeSet);
            case "RadioButton":
                return new AppCompatRadioButton(context, attributeSet);
            case "CheckedTextView":
                return new AppCompatCheckedTextView(context, attributeSet);
            case "AutoCompleteTextView":
                return new AppCompatAutoCompleteTextView(context, attributeSet);
            case "RatingBar":
                return new AppCompatRatingBar(context, attributeSet);
            case "SeekBar":
                return new AppCompatSeekBar(context, attributeSet);
            // Tags not listed above, such as "View", "LinearLayout" or any fully qualified custom
            // view, give null.
            default:
                return null;
        }
    }
}
