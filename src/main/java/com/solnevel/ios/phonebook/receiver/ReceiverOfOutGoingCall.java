/*
 * Entry point for new-outgoing-call broadcasts. For each one it keeps the context, marks an
 * outgoing call as active, registers one OutgoingCallStateListener the first time, and saves the
 * dialed number. lastState is shared with OutgoingCallStateTask and starts at -1, meaning no state
 * seen yet.
 */
package com.solnevel.ios.phonebook.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.solnevel.ios.phonebook.util.CallPrefs;
import com.solnevel.ios.phonebook.util.log.AppLogger;

public class ReceiverOfOutGoingCall extends BroadcastReceiver {

    /**
     * Static, so it outlives this receiver instance and prevents a second registration.
     */
    private static OutgoingCallStateListener outgoingListener;
    Context context;
    static int lastState = -1;

    @Override
    public void onReceive(Context ctxt, Intent intent) {
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            if(ctxt != null) {
                context = ctxt;
                AppLogger.getInstance().log("ReceiverOfOutGoingCall", "state=true");
                CallPrefs.setOutgoingCallActive(ctxt, true);
                TelephonyManager telephony = (TelephonyManager) ctxt.getSystemService(Context.TELEPHONY_SERVICE);
                // the listener is registered only once per process
                if (outgoingListener == null) {
                    outgoingListener = new OutgoingCallStateListener(this);
                    telephony.listen(outgoingListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
                String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                // Overwrites any number the incoming side stored under the same PHONE_NUMBER key.
                CallPrefs.putString(context, "PHONE_NUMBER", number);
            }
        }
    }

}
