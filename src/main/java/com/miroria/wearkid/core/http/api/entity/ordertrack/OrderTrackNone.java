/*
 * Tracking record of type 3 with no fields of its own. Its parcel form is just the type int that
 * OrderTrack writes and reads.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTrackNone extends OrderTrack {

    public OrderTrackNone() {
        // Type 3 is the no-context case, for which getLocation returns an empty string.
        super(3);
    }

    /****parcel 协议序列化实现****/
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<OrderTrackNone> CREATOR = new Creator<OrderTrackNone>() {
        @Override
        public OrderTrackNone createFromParcel(Parcel in) {
            return new OrderTrackNone(in);
        }

        @Override
        public OrderTrackNone[] newArray(int size) {
            return new OrderTrackNone[size];
        }
    };

    public OrderTrackNone(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
