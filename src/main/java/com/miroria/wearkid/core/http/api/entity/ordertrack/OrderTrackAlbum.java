/*
 * Tracking record of type 2 that pairs a page location with an OrderAlbum. obtain builds the album
 * from an id and a source id. Parceling writes the type through OrderTrack, then pageLocation,
 * then the nested album, and the Parcel constructor and readFromParcel read them back in that
 * order.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTrackAlbum extends OrderTrack {

    public String pageLocation;

    public OrderAlbum orderAlbum;

    public OrderTrackAlbum(String pageLocation, OrderAlbum orderAlbum) {
        super(2);
        this.pageLocation = pageLocation;
        this.orderAlbum = orderAlbum;
    }

    public static OrderTrackAlbum obtain(String pageLocation, String trackId, long sourceId) {
        return new OrderTrackAlbum(pageLocation, new OrderAlbum(trackId, sourceId));
    }

    public OrderAlbum getOrderAlbum() {
        return orderAlbum;
    }

    public String getPageLocation() {
        return pageLocation;
    }

    /****parcel 协议序列化实现****/
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        pageLocation = in.readString();
        // readParcelable is given OrderAlbum's class loader so it can find that class's CREATOR. A
        // null album written by writeParcelable reads back as null.
        orderAlbum = in.readParcelable(OrderAlbum.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pageLocation);
        dest.writeParcelable(orderAlbum, flags);
    }

    public static final Parcelable.Creator<OrderTrackAlbum> CREATOR = new Creator<OrderTrackAlbum>() {
        @Override
        public OrderTrackAlbum createFromParcel(Parcel in) {
            return new OrderTrackAlbum(in);
        }

        @Override
        public OrderTrackAlbum[] newArray(int size) {
            return new OrderTrackAlbum[size];
        }
    };

    public OrderTrackAlbum(Parcel in) {
        // super(in) reads the leading type int, so pageLocation and the album must be read after
        // it.
        super(in);
        pageLocation = in.readString();
        orderAlbum = in.readParcelable(OrderAlbum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
