/*
 * Holds one album's data, with field names that match payload keys (cover_path also carries a Gson
 * SerializedName). An instance can be passed between Android components as a Parcelable, written
 * with Java serialization, or copied field by field with clone. Most members are plain accessors.
 * The logic lies in a few places: the pay-type checks read new_pay_type rather than pay_type,
 * otherType holds a one-letter prefix that marks listen ("E") or graded ("L") albums, and the
 * cover getter unwraps a cover value wrapped in JSON.
 */
package com.miroria.wearkid.core.http.api.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.log.Logger2;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 专辑信息
 */
public class AlbumInfo implements Parcelable, Serializable, Cloneable {

    /**
     * Fixes the Java serialization stream version, so changing it makes instances serialized
     * earlier unreadable.
     */
    public static final long serialVersionUID = 3048538537088432469L;

    public static final String TYPE_GRADED_ALBUM = "GRADED_ALBUM";

    /**
     * Codes compared against new_pay_type: isTypeFree, isTypeDual and isShowVip use these
     * constants, while isTypeVip and isTypePaid compare against the equal literals 1 and 2.
     */
    public static final int PAY_TYPE_FREE = 0;
    public static final int PAY_TYPE_VIP = 1;
    public static final int PAY_TYPE_PAY = 2;
    public static final int PAY_TYPE_DUAL = 3;
    // 临期免费
    public static final int PAY_TYPE_VIP_FREE_IN_TIME = 100;
    public static final int PAY_TYPE_PAY_FREE_IN_TIME = 200;

    //不限免
    public static final int TYPE_LIMIT_FREE_NO = 0;
    //限免
    public static final int TYPE_LIMIT_FREE_YES = 1;
    public static final int TYPE_FREE_COMMON = 5;

    public long album_uid;
    /**
     * 是否是vip，1是 0否
     */
    public int is_vip;

    @SerializedName("cover_path")
    public String cover_path;
    public long created_at;

    public String title;
    public long album_id;
    /**
     * Written to the parcel and printed by toString, but getPay_type and setPay_type read and
     * write new_pay_type, not this field.
     */
    public int pay_type;
    /**
     * 新的付费类型：0表示免费，1表示是vip，2表示付费，3表示双标签
     */
    public int new_pay_type;
    /**
     * 是否付费, 1是 0否
     */
    public int is_paid;
    public int status;

    public long source_id;
    /**
     * 付费专辑限免标记：0为非限免，1为限免
     */
    public int is_limit_free;
    /**
     * 价格
     */
    public String price;
    public String pageSourceInfo;

    public int businessType;
    public String xyOSQueryId;

    public String otherType;

    public AlbumInfo() {
    }

    public String getOtherType() {
        return otherType;
    }

    public boolean isListenAlbum() {
        // True only when otherType starts with "E", the value that setListenAlbumType stores; a
        // null or empty otherType gives false.
        return !TextUtils.isEmpty(otherType) && otherType.startsWith("E");
    }

    public boolean isGradedAlbum() {
        // Matches the "L" prefix that setOtherType adds, so a value stored by setListenAlbumType
        // never passes this check.
        return !TextUtils.isEmpty(otherType) && otherType.startsWith("L");
    }

    public void setListenAlbumType() {
        otherType = "E";
    }

    public void setOtherType(String otherType) {
        // The argument is stored with "L" in front, so passing "3" stores "L3" and getOtherType
        // returns "L3". Passing null stores "Lnull", because Java string concatenation turns null
        // into "null", and that still counts as graded.
        this.otherType = "L" + otherType;
    }

    public String getXyOSQueryId() {
        return xyOSQueryId;
    }

    public void setXyOSQueryId(String xyOSQueryId) {
        this.xyOSQueryId = xyOSQueryId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public long getSource_id() {
        return source_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public long getAlbum_uid() {
        return album_uid;
    }

    public void setAlbum_uid(long album_uid) {
        this.album_uid = album_uid;
    }

    public boolean getIs_vip() {
        // Only an exact 1 counts as VIP; 0, 2 or any other stored int gives false.
        return 1 == is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getCover_path() {
        // Returns the processed value, never the raw field, and never null: a null or empty field
        // yields "".
        return getCoverPath(cover_path);
    }

    public String getPageSourceInfo() {
        return pageSourceInfo;
    }

    public void setPageSourceInfo(String pageSourceInfo) {
        this.pageSourceInfo = pageSourceInfo;
    }

    /**
     * Only a value starting with "{1" is unwrapped; any other non-empty value is returned
     * unchanged.
     */
    private String getCoverPath(String coverUrl) {
        if (TextUtils.isEmpty(coverUrl)) {
            return "";
        } else if (coverUrl.startsWith("{1")) {
            try {
                // Drops the first three characters and the last one, then reads "url" from the
                // remaining JSON object (optString gives "" if the key is absent). For example,
                // {1:{"url":"a"}} becomes {"url":"a"} and returns a. Input too short to cut, such
                // as "{1" alone, throws in substring and lands in the catch below.
                String json = coverUrl.substring(3, coverUrl.length() - 1);
                JSONObject jsonObject = new JSONObject(json);
                coverUrl = jsonObject.optString("url");
            } catch (Exception e) {
                e.printStackTrace();
                // A value that fails to cut or parse becomes "", the same as an empty cover.
                coverUrl = "";
            }
        }
        return coverUrl;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public int getPay_type() {
        // Returns new_pay_type; the legacy pay_type field is never read through this getter.
        return new_pay_type;
    }

    public void setPay_type(int new_pay_type) {
        this.new_pay_type = new_pay_type;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    /**
     * 是否VIP类型专辑
     *
     * @return true是
     */
    public boolean isTypeVip() {
        return new_pay_type == 1;
    }

    /**
     * 是否付费类型专辑
     *
     * @return true是
     */
    public boolean isTypePaid() {
        return new_pay_type == 2;
    }

    /**
     * 是否免费类型专辑
     *
     * @return true是免费的
     */
    public boolean isTypeFree() {
        return this.new_pay_type == AlbumInfo.PAY_TYPE_FREE;
    }

    /**
     * 是否双标签类型
     *
     * @return true是双标签类型
     */
    public boolean isTypeDual() {
        return new_pay_type == PAY_TYPE_DUAL;
    }

    public boolean isShowVip() {
        // True for the VIP code 1 and the dual code 3. Free (0), pay (2) and the 100 and 200 codes
        // give false.
        return new_pay_type == AlbumInfo.PAY_TYPE_VIP
                || new_pay_type == AlbumInfo.PAY_TYPE_DUAL;
    }



    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_limit_free() {
        return is_limit_free;
    }

    public void setIs_limit_free(int is_limit_free) {
        this.is_limit_free = is_limit_free;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // Leaves out businessType, xyOSQueryId and otherType, although writeToParcel writes all
        // three.
        return "AlbumInfo{" +
                "album_uid=" + album_uid +
                ", is_vip=" + is_vip +
                ", cover_path='" + cover_path + '\'' +
                ", created_at=" + created_at +
                ", title='" + title + '\'' +
                ", album_id=" + album_id +
                ", pay_type=" + pay_type +
                ", new_pay_type=" + new_pay_type +
                ", is_paid=" + is_paid +
                ", status=" + status +
                ", source_id=" + source_id +
                ", is_limit_free=" + is_limit_free +
                ", price=" + price +
                ", pageSourceInfo=" + pageSourceInfo +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one by one. A
        // field added here must go into the same position there, or every later value is read into
        // the wrong field.
        dest.writeLong(this.album_uid);
        dest.writeInt(this.is_vip);
        dest.writeString(this.cover_path);
        dest.writeLong(this.created_at);
        dest.writeString(this.title);
        dest.writeLong(this.album_id);
        dest.writeInt(this.pay_type);
        dest.writeInt(this.new_pay_type);
        dest.writeInt(this.is_paid);
        dest.writeInt(this.status);
        dest.writeLong(this.source_id);
        dest.writeInt(this.is_limit_free);
        dest.writeString(this.price);
        dest.writeString(this.pageSourceInfo);
        dest.writeInt(this.businessType);
        dest.writeString(this.xyOSQueryId);
        dest.writeString(this.otherType);
    }

    /**
     * Reads the same sequence that writeToParcel writes, with the same types (long, int or String)
     * in the same positions.
     */
    public AlbumInfo(Parcel in) {
        this.album_uid = in.readLong();
        this.is_vip = in.readInt();
        this.cover_path = in.readString();
        this.created_at = in.readLong();
        this.title = in.readString();
        this.album_id = in.readLong();
        this.pay_type = in.readInt();
        this.new_pay_type = in.readInt();
        this.is_paid = in.readInt();
        this.status = in.readInt();
        this.source_id = in.readLong();
        this.is_limit_free = in.readInt();
        this.price = in.readString();
        this.pageSourceInfo = in.readString();
        this.businessType = in.readInt();
        this.xyOSQueryId = in.readString();
        this.otherType = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AlbumInfo> CREATOR = new Parcelable.Creator<AlbumInfo>() {
        @Override
        public AlbumInfo createFromParcel(Parcel source) {
            return new AlbumInfo(source);
        }

        @Override
        public AlbumInfo[] newArray(int size) {
            return new AlbumInfo[size];
        }
    };

    @Override
    public AlbumInfo clone() {
        AlbumInfo albumInfo = null;
        try {
            // Object.clone copies every field shallowly; the string fields end up shared, which is
            // harmless because strings are immutable.
            albumInfo = (AlbumInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger2.error("AlbumInfo", "CloneNotSupportedException");
        }
        // The class implements Cloneable, so the catch should not run; if it did, this method
        // would return null.
        return albumInfo;
    }
}
