/*
 * Final step in the outgoing-call path. Started by OutgoingCallStateTask, it waits on Xiaomi
 * devices, then on the main thread shows the outgoing-call screen and marks an outgoing call as
 * active.
 */
package com.solnevel.ios.phonebook.receiver;

import android.os.AsyncTask;

import com.solnevel.ios.phonebook.util.CallPrefs;
import com.solnevel.ios.phonebook.util.DeviceInfo;
import com.solnevel.ios.phonebook.util.log.AppLogger;
import com.solnevel.ios.phonebook.manager.CallLogManager;

class OutgoingCallDelayTask extends AsyncTask<Void, Void, Void> {

    final OutgoingCallStateTask stateTask;

    OutgoingCallDelayTask(OutgoingCallStateTask task) {
        stateTask = task;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The background step sleeps 100 ms only when the manufacturer string contains "Xiaomi";
        // otherwise onPostExecute follows at once.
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
        AppLogger.getInstance().log("ReceiverOfOutGoingCall", "open outgoing call2");
        CallLogManager.getInstance(stateTask.listener.receiver.context).showOutgoingCall();
        CallPrefs.setOutgoingCallActive(stateTask.listener.receiver.context, true);
        super.onPostExecute(aVoid);
    }
}
