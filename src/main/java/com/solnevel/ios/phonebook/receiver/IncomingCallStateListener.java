/*
 * Receives call-state changes for ReceiverOfIncomingCall and hands each one to a new
 * IncomingCallStateTask on the thread pool.
 */
package com.solnevel.ios.phonebook.receiver;

import android.os.AsyncTask;
import android.telephony.PhoneStateListener;

import com.solnevel.ios.phonebook.common.CallStateFlags;
import com.solnevel.ios.phonebook.util.log.AppLogger;

class IncomingCallStateListener extends PhoneStateListener {
    final ReceiverOfIncomingCall receiver;

    IncomingCallStateListener(ReceiverOfIncomingCall r) {
        super();
        this.receiver = r;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Set on every change, before the context check, so it is set even when no task runs.
        CallStateFlags.callStateChanged = true;
        AppLogger.getInstance().log("ReceiverOfIncomingCall", "" + state);
        if(receiver.context != null) {
            new IncomingCallStateTask(this, state, incomingNumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
