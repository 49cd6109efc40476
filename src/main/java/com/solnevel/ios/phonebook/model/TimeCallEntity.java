/*
 * Plain serializable holder for one call's details: a date string, a Calendar and a Date for its
 * time, a duration string, and an int call type. It has no logic. RecentEntity parcels a list of
 * these through Java serialization, so every field type must stay serializable.
 */
package com.solnevel.ios.phonebook.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class TimeCallEntity implements Serializable {
    private String mCallDate;
    private Calendar mCalendarCall;
    private Date mCallDayTime;
    private String mCallDuration;
    /**
     * Nothing here checks or limits the int values stored.
     */
    private int mCallType;

    public String getCallDate() {
        return mCallDate;
    }

    public Calendar getCalendarCall() {
        return mCalendarCall;
    }

    public Date getCallDayTime() {
        return mCallDayTime;
    }

    public String getCallDuration() {
        return mCallDuration;
    }

    public int getCallType() {
        return mCallType;
    }

    public void setCalendarCall(Calendar mCalendarCall) {
        this.mCalendarCall = mCalendarCall;
    }

    public void setCallDate(String mCallDate) {
        this.mCallDate = mCallDate;
    }

    public void setCallDayTime(Date mCallDayTime) {
        this.mCallDayTime = mCallDayTime;
    }

    public void setCallDuration(String mCallDuration) {
        this.mCallDuration = mCallDuration;
    }

    public void setCallType(int mCallType) {
        this.mCallType = mCallType;
    }
}
