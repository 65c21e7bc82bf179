/*
 * Base tracking record for an order, holding an integer type that each shown subclass fixes in its
 * constructor: 1 for page location, 2 for album and 3 for none. Each shown subclass calls super
 * first when writing and reading, so the type int comes before its own fields in the parcel.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTrack implements Parcelable {

    public int type ;

    public OrderTrack(int type) {
        this.type = type;
    }

    public String getLocation(){
        // Returns the page location for OrderTrackAlbum and OrderTrackPageLocation. Any other
        // instance, such as OrderTrackNone or a plain OrderTrack, gets an empty string.
        String pageLocation = "";
        if(this instanceof OrderTrackAlbum){
            pageLocation = ((OrderTrackAlbum) this).getPageLocation();
        }
        if(this instanceof OrderTrackPageLocation){
            pageLocation = ((OrderTrackPageLocation) this).getPageLocation();
        }
        return pageLocation;
    }

    public int getType() {
        return type;
    }

    /****parcel 协议序列化实现****/
    public void readFromParcel(Parcel in) {
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    public static final Parcelable.Creator<OrderTrack> CREATOR = new Creator<OrderTrack>() {
        @Override
        public OrderTrack createFromParcel(Parcel in) {
            return new OrderTrack(in);
        }

        @Override
        public OrderTrack[] newArray(int size) {
            return new OrderTrack[size];
        }
    };

    public OrderTrack(Parcel in) {
        type = in.readInt();
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
