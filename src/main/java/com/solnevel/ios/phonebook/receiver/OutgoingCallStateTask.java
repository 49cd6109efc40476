/*
 * Decides what the outgoing-call screen does for one call-state change, after a wait on Xiaomi
 * devices. It acts only when the outgoing setting is on and no incoming call is active. A
 * qualifying non-idle state starts OutgoingCallDelayTask, and IDLE hides the screen and clears the
 * outgoing-active flag. ReceiverOfOutGoingCall.lastState keeps the previous state, so a repeated
 * OFFHOOK does not open the screen twice.
 */
package com.solnevel.ios.phonebook.receiver;

import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.solnevel.ios.phonebook.util.CallPrefs;
import com.solnevel.ios.phonebook.util.DeviceInfo;
import com.solnevel.ios.phonebook.util.log.AppLogger;
import com.solnevel.ios.phonebook.manager.CallLogManager;

class OutgoingCallStateTask extends AsyncTask<Void, Void, Void> {
    final int state;

    final OutgoingCallStateListener listener;

    OutgoingCallStateTask(OutgoingCallStateListener stateListener, int callState) {
        listener = stateListener;
        state = callState;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Waits 200 ms only on Xiaomi devices. If interrupted, it only prints the trace.
        if(DeviceInfo.getManufacturer().contains("Xiaomi")) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        AppLogger.getInstance().log("ReceiverOfOutGoingCall", "state_i=" + CallPrefs.isIncomingCallActive(listener.receiver.context));

        // Requires the outgoing setting and no active incoming call. The incoming receiver and its
        // delay task set that flag.
        if (CallPrefs.isOutgoingCallEnabled(listener.receiver.context) && !CallPrefs.isIncomingCallActive(listener.receiver.context)) {
            // A stored off-hook flag opens the screen on any state but IDLE. Otherwise only the move
            // into OFFHOOK does.
            if ((CallPrefs.isCallOffhook(listener.receiver.context) && state != TelephonyManager.CALL_STATE_IDLE) || (state == TelephonyManager.CALL_STATE_OFFHOOK && ReceiverOfOutGoingCall.lastState != TelephonyManager.CALL_STATE_OFFHOOK)) {
                // Example: with no stored off-hook flag, OFFHOOK after IDLE opens the screen and a
                // second OFFHOOK does not. With the flag set, a RINGING state also opens it.
                AppLogger.getInstance().log("ReceiverOfOutGoingCall", "open outgoing call1");
                new OutgoingCallDelayTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                AppLogger.getInstance().log("ReceiverOfOutGoingCall", "stop out");
                CallLogManager.getInstance(listener.receiver.context).hideOutgoingCall();
                CallPrefs.setOutgoingCallActive(listener.receiver.context, false);
                ReceiverOfOutGoingCall.lastState = -1;
            }
            // Recorded for every state while both checks pass, IDLE included.
            ReceiverOfOutGoingCall.lastState = state;
        }
        super.onPostExecute(aVoid);
    }
}
