/*
 * Second, short wait in the incoming-call path, started by IncomingCallStateTask when ringing
 * begins. After it, on the main thread, it saves the caller's number, shows the incoming-call
 * screen and marks an incoming call as active.
 */
package com.solnevel.ios.phonebook.receiver;

import android.os.AsyncTask;

import com.solnevel.ios.phonebook.util.CallPrefs;
import com.solnevel.ios.phonebook.util.DeviceInfo;
import com.solnevel.ios.phonebook.manager.CallLogManager;

class IncomingCallDelayTask extends AsyncTask<Void, Void, Void> {
    final IncomingCallStateTask stateTask;

    IncomingCallDelayTask(IncomingCallStateTask task) {
        stateTask = task;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The background step sleeps 100 ms only when the manufacturer string contains "Xiaomi";
        // elsewhere onPostExecute follows at once. An interrupt only prints the trace.
        if(DeviceInfo.getManufacturer().contains("Xiaomi")) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Uses the same PHONE_NUMBER key that ReceiverOfOutGoingCall and the off-hook branch
        // write.
        CallPrefs.putString(stateTask.stateListener.receiver.context, "PHONE_NUMBER", stateTask.phoneNumber);
        CallLogManager.getInstance(stateTask.stateListener.receiver.context).showIncomingCall();
        CallPrefs.setIncomingCallActive(stateTask.stateListener.receiver.context, true);
        super.onPostExecute(aVoid);
    }
}
