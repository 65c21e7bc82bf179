/*
 * Tracking record of type 1 that holds only a page location string. getOrderTrack is a static
 * factory around the constructor. Parceling writes the type through OrderTrack and then
 * pageLocation, and both the Parcel constructor and readFromParcel read them back in that order.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTrackPageLocation extends OrderTrack {

    public String pageLocation;

    public OrderTrackPageLocation(String pageLocation) {
        // Type 1 marks page-location records, while OrderTrackAlbum uses 2 and OrderTrackNone uses
        // 3.
        super(1);
        this.pageLocation = pageLocation;
    }

    public static OrderTrackPageLocation getOrderTrack(String pageLocation){
        return new OrderTrackPageLocation(pageLocation);
    }

    public String getPageLocation() {
        return pageLocation;
    }

    /****parcel 协议序列化实现****/
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        pageLocation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pageLocation);
    }

    public static final Parcelable.Creator<OrderTrackPageLocation> CREATOR = new Creator<OrderTrackPageLocation>() {
        @Override
        public OrderTrackPageLocation createFromParcel(Parcel in) {
            return new OrderTrackPageLocation(in);
        }

        @Override
        public OrderTrackPageLocation[] newArray(int size) {
            return new OrderTrackPageLocation[size];
        }
    };

    public OrderTrackPageLocation(Parcel in) {
        // The superclass reads the type int first. Reading pageLocation before it would misalign
        // every later read from the parcel.
        super(in);
        pageLocation = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
