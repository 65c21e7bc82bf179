/*
 * Immutable holder pairing a Builder with an extra object; the Builder fixes type and mode at
 * construction, while price, title and pageLocation stay mutable fields set afterwards.
 */
package app.kid.base.widget.dialog;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

/**
 * What the note-exchange dialog shows: the item title and its price in notes.
 */
public class ExchangeDialogData {
    public final Builder builder;
    public final Object extra;

    public ExchangeDialogData(Builder builder, Object extra) {
        this.builder = builder;
        this.extra = extra;
    }

    public static class Builder {
        public final int type;
        public final int mode;
        public String price;
        public String title;
        public OrderTrack pageLocation;

        public Builder(int type, int mode) {
            this.type = type;
            this.mode = mode;
        }
    }
}
