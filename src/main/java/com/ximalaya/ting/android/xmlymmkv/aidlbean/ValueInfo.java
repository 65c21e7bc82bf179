/*
 * Parcelable holder of a pid, a timestamp, a Bundle payload and a boolean flag, passed between
 * processes through a Parcel.
 */
package com.ximalaya.ting.android.xmlymmkv.aidlbean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ValueInfo implements Parcelable {
    public int pid;
    public long timeStamp;
    public Bundle realInfo;
    public boolean positiveNotify;


    public int getPid() {
        return pid;
    }

    public Bundle getRealInfo() {
        return realInfo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isPositiveNotify() {
        return positiveNotify;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPositiveNotify(boolean positiveNotify) {
        this.positiveNotify = positiveNotify;
    }

    public void setRealInfo(Bundle realInfo) {
        this.realInfo = realInfo;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly: int, long, Bundle, then the
     * flag as an int of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeLong(timeStamp);
        dest.writeBundle(realInfo);
        dest.writeInt(positiveNotify ? 1 : 0);
    }

    public static final Parcelable.Creator<ValueInfo> CREATOR = new Creator<ValueInfo>() {

        @Override
        public ValueInfo createFromParcel(Parcel source) {
            return new ValueInfo(source);
        }

        @Override
        public ValueInfo[] newArray(int size) {
            return new ValueInfo[size];
        }
    };

    public ValueInfo(Parcel source) {
        this.pid = source.readInt();
        this.timeStamp = source.readLong();
        this.realInfo = source.readBundle();
        // Any value other than 1 reads back as false.
        this.positiveNotify = 1 == source.readInt();
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public ValueInfo() {
    }
}
