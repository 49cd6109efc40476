/*
 * Extends the base contact with a list of TimeCallEntity records, which starts empty rather than
 * null.
 */
package com.solnevel.ios.phonebook.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class RecentEntity extends BaseContactEntity {
    private ArrayList<TimeCallEntity> mListTimeCall = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The whole list goes into the parcel as one Java-serialized object after the base fields.
        // This is why TimeCallEntity implements Serializable.
        dest.writeSerializable(mListTimeCall);
    }

    public List<TimeCallEntity> getListTimeCall() {
        return mListTimeCall;
    }

    public void setListTimeCall(ArrayList<TimeCallEntity> mListTimeCall) {
        this.mListTimeCall = mListTimeCall;
    }
}
