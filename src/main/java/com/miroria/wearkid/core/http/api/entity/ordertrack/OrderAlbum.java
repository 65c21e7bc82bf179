/*
 * Holds an album id string and a numeric source album id, and moves them through an Android
 * Parcel. writeToParcel writes id, then sourceId. The Parcel constructor, which CREATOR uses, and
 * readFromParcel both read them back in that same order.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAlbum implements Parcelable {

    public OrderAlbum(String id, long sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String id; // 专辑id

    public long sourceId; //来源专辑id

    /****parcel 协议序列化实现****/
    public void readFromParcel(Parcel in) {
        // The order must match writeToParcel, string first and then long. Swapping it would read
        // the id bytes as the number and break decoding.
        id = in.readString();
        sourceId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(sourceId);
    }

    public static final Parcelable.Creator<OrderAlbum> CREATOR = new Parcelable.Creator<OrderAlbum>() {
        @Override
        public OrderAlbum createFromParcel(Parcel in) {
            return new OrderAlbum(in);
        }

        @Override
        public OrderAlbum[] newArray(int size) {
            return new OrderAlbum[size];
        }
    };

    public OrderAlbum(Parcel in) {
        id = in.readString();
        sourceId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
