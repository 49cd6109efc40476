/*
 * Entry point for phone-state broadcasts on the incoming side. When a broadcast reports ringing
 * and the incoming setting is on, it keeps the context, marks an incoming call as active and
 * registers one IncomingCallStateListener with the TelephonyManager. That listener's tasks then
 * drive the screen. lastState is shared with IncomingCallStateTask and starts at -1, meaning no
 * state seen yet.
 */
package com.solnevel.ios.phonebook.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.solnevel.ios.phonebook.util.CallPrefs;
import com.solnevel.ios.phonebook.util.log.AppLogger;

public class ReceiverOfIncomingCall extends BroadcastReceiver {
    /**
     * Static, so it outlives this receiver instance and prevents a second registration.
     */
    private static IncomingCallStateListener phoneStateListener;
    Context context;
    static int lastState = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equalsIgnoreCase("android.intent.action.PHONE_STATE")
                && intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)
                && !intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")
                && CallPrefs.isIncomingCallEnabled(context)) {
            try {
                this.context = context;
                AppLogger.getInstance().log("ReceiverOfIncomingCall", "state true");
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                CallPrefs.setIncomingCallActive(context, true);
                // the listener is registered only once per process
                if (phoneStateListener == null) {
                    phoneStateListener = new IncomingCallStateListener(this);
                    telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } catch (Exception e) {
                // Failures inside the try are logged, and the broadcast ends without rethrowing.
                Log.e("Phone Receive Error", " " + e);
            }
        }
    }
}
