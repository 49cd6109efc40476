/*
 * Extends the base contact with an email and an address, and can be built from a RecentEntity's
 * base fields.
 */
package com.solnevel.ios.phonebook.model;

import android.os.Parcel;

public class ContactEntity extends BaseContactEntity {
    private transient String mEmail;
    private transient String mAddress;

    @Override
    public int describeContents() {
        return 0;
    }

    public ContactEntity() {
    }

    public ContactEntity(RecentEntity recentEntity) {
        super(recentEntity);
    }

    public String getAddress() {
        return mAddress;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Email and address are written after all base fields, so a reader must consume the whole
        // base layout first.
        super.writeToParcel(dest, flags);
        dest.writeString(mEmail);
        dest.writeString(mAddress);
    }
}
