/*
 * Formats picker values by applying the stored pattern to the int in the device's default locale;
 * the picker argument is not kept.
 */
package picker;

import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

import java.util.Locale;

public class NumberFormatter implements NumberPicker.Formatter {

    public final String pattern;

    public NumberFormatter(NumberPicker picker, String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String format(int value) {
        return String.format(Locale.getDefault(), pattern, value);
    }

}
