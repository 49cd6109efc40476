/*
 * Holds one contact's id, name, number, phone type, avatar path and my-info flag, and moves them
 * across Android Parcels. writeToParcel and the Parcel constructor must agree on field order: id,
 * name, number, type, avatar, then the flag as one byte. CREATOR rebuilds instances through that
 * constructor. ContactEntity and RecentEntity extend this class and write their own data after
 * these base fields.
 */
package com.solnevel.ios.phonebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseContactEntity implements Parcelable {

    private String mAvatarPath;
    private String mContactId;
    private String mName;
    private String mPhoneNumber;
    private String mTypePhone;
    private boolean mMyInfo;

    public BaseContactEntity() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one side changes without the
     * other, every later value shifts.
     */
    protected BaseContactEntity(Parcel in) {
        mContactId = in.readString();
        mName = in.readString();
        mPhoneNumber = in.readString();
        mTypePhone = in.readString();
        mAvatarPath = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        mMyInfo = (in.readByte() != 0);
    }

    /**
     * Copies id, name, number and phone type from the given entity through its getters.
     * ContactEntity uses this to build a contact from a RecentEntity.
     */
    public BaseContactEntity(BaseContactEntity baseContactEntity) {
        mContactId = baseContactEntity.getContactId();
        mName = baseContactEntity.getName();
        mPhoneNumber = baseContactEntity.getPhoneNumber();
        mTypePhone = baseContactEntity.getTypePhone();
    }

    /**
     * Always builds a plain BaseContactEntity from the base fields.
     */
    public static final Creator<BaseContactEntity> CREATOR = new Creator<BaseContactEntity>() {
        @Override
        public BaseContactEntity createFromParcel(Parcel in) {
            return new BaseContactEntity(in);
        }

        @Override
        public BaseContactEntity[] newArray(int size) {
            return new BaseContactEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContactId);
        dest.writeString(mName);
        dest.writeString(mPhoneNumber);
        dest.writeString(mTypePhone);
        dest.writeString(mAvatarPath);
        dest.writeByte((byte) (mMyInfo ? 1 : 0));
    }

    public String getAvatarPath() {
        return mAvatarPath;
    }

    public String getContactId() {
        return mContactId;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getTypePhone() {
        return mTypePhone;
    }

    public boolean isMyInfo() {
        return mMyInfo;
    }

    public void setAvatarPath(String mAvatarPath) {
        this.mAvatarPath = mAvatarPath;
    }

    public void setContactId(String mContactId) {
        this.mContactId = mContactId;
    }

    public void setMyInfo(boolean mMyInfo) {
        this.mMyInfo = mMyInfo;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public void setTypePhone(String mTypePhone) {
        this.mTypePhone = mTypePhone;
    }
}
