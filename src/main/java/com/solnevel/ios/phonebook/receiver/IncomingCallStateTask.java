/*
 * Decides what the incoming-call screen does for one call-state change, after a short wait on
 * Xiaomi devices. It acts only when both the incoming-call and call-screen settings are on. It
 * compares the new state with ReceiverOfIncomingCall.lastState so that repeated reports of RINGING
 * or OFFHOOK do nothing. Ringing starts IncomingCallDelayTask. Off-hook hides the screen and
 * records an answer. Idle hides the screen and ends the call.
 */
package com.solnevel.ios.phonebook.receiver;

import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solnevel.ios.phonebook.util.CallPrefs;
import com.solnevel.ios.phonebook.util.DeviceInfo;
import com.solnevel.ios.phonebook.manager.CallLogManager;

class IncomingCallStateTask extends AsyncTask<Void, Void, Void> {
    final int state;
    final String phoneNumber;
    final IncomingCallStateListener stateListener;

    IncomingCallStateTask(IncomingCallStateListener listener, int callState, String number) {
        stateListener = listener;
        state = callState;
        phoneNumber = number;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Waits 50 ms on Xiaomi devices, before the 100 ms wait of the following delay task.
        if(DeviceInfo.getManufacturer().contains("Xiaomi")) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        if(CallPrefs.isIncomingCallEnabled(stateListener.receiver.context) &&
                CallPrefs.isCallScreenEnabled(stateListener.receiver.context)) {
            // Example: the states RINGING, RINGING, OFFHOOK start one delay task, and then the
            // answer branch runs once.
            if(state == TelephonyManager.CALL_STATE_RINGING && ReceiverOfIncomingCall.lastState != TelephonyManager.CALL_STATE_RINGING) {
                new IncomingCallDelayTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(state == TelephonyManager.CALL_STATE_OFFHOOK && ReceiverOfIncomingCall.lastState != TelephonyManager.CALL_STATE_OFFHOOK) {
                //Device call state: Off-hook. At least one call exists that is dialing, active, or on hold, and no calls are ringing or waiting.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Skipped for a null or empty number, so a number saved while ringing stays in
                    // place.
                    CallPrefs.putString(stateListener.receiver.context, "PHONE_NUMBER", phoneNumber);
                }
                CallLogManager.getInstance(stateListener.receiver.context).hideIncomingCall();
                CallLogManager.getInstance(stateListener.receiver.context).onIncomingCallAnswered();
                // OutgoingCallStateTask reads this flag to open the outgoing screen on any later
                // state but IDLE. onIncomingCallEnded clears it.
                CallPrefs.setCallOffhook(stateListener.receiver.context, true);
            } else if(state == TelephonyManager.CALL_STATE_IDLE) {
                //Device call state: No activity.
                CallLogManager.getInstance(stateListener.receiver.context).hideIncomingCall();
                CallLogManager.getInstance(stateListener.receiver.context).onIncomingCallEnded();
                CallPrefs.setIncomingCallActive(stateListener.receiver.context, false);
                ReceiverOfIncomingCall.lastState = -1;
            }
            // Runs for every state while both settings are on, so the next change is compared with
            // this one. With a setting off, lastState is left unchanged.
            ReceiverOfIncomingCall.lastState = state;
        }
        super.onPostExecute(aVoid);
    }
}
