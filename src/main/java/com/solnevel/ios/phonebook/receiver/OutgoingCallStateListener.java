/*
 * Receives call-state changes for ReceiverOfOutGoingCall and hands each one to an
 * OutgoingCallStateTask. The number passed in is not used; the outgoing receiver stores the number
 * from its broadcast.
 */
package com.solnevel.ios.phonebook.receiver;

import android.os.AsyncTask;
import android.telephony.PhoneStateListener;

import com.solnevel.ios.phonebook.common.CallStateFlags;
import com.solnevel.ios.phonebook.util.log.AppLogger;

class OutgoingCallStateListener extends PhoneStateListener {
    final ReceiverOfOutGoingCall receiver;

    OutgoingCallStateListener(ReceiverOfOutGoingCall r) {
        super();
        receiver = r;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Set on every change, even when no task starts because the receiver has no context.
        CallStateFlags.callStateChanged = true;
        AppLogger.getInstance().log("ReceiverOfOutGoingCall", "state=" + state);
        if(receiver.context != null) {
            new OutgoingCallStateTask(this, state).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
