/*
 * Simulates a phone for the app under Robolectric. phone sets the shadow TelephonyManager's call
 * state and broadcasts ACTION_PHONE_STATE_CHANGED, and dial broadcasts ACTION_NEW_OUTGOING_CALL.
 * Both then run the main looper until idle and return the overlay screens currently added to the
 * window manager. play runs one incoming and one outgoing call and prints each result, while
 * CallReceiversTest reuses phone and dial for its assertions. The numbers come from system
 * properties, with defaults.
 */
package com.solnevel.ios.phonebook.receiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnevel.ios.phonebook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone's part for the app in Robolectric: an incoming call (ring, answer, hang up),
 * then an outgoing call (dial, off-hook, hang up), printing the app's screens after each step.
 * mvn -q test -Dtest=PhoneCallExample -Dincoming=5550100 -Ddialed=5550199
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallExample {
    /**
     * Indexed by the CALL_STATE constant (IDLE 0, RINGING 1, OFFHOOK 2), so
     * phone(CALL_STATE_OFFHOOK, ...) sends EXTRA_STATE_OFFHOOK; any other state throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] EXTRA_STATES = {
            TelephonyManager.EXTRA_STATE_IDLE,
            TelephonyManager.EXTRA_STATE_RINGING,
            TelephonyManager.EXTRA_STATE_OFFHOOK};

    @Before
    public void runTasksInline() {
        // AsyncTask work runs inline, so the printed screens reflect it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void play() {
        String incoming = System.getProperty("incoming", "5550100");
        String dialed = System.getProperty("dialed", "5550199");
        System.out.println("ringing " + incoming + ": " + phone(TelephonyManager.CALL_STATE_RINGING, incoming));
        System.out.println("answered: " + phone(TelephonyManager.CALL_STATE_OFFHOOK, null));
        System.out.println("hung up: " + phone(TelephonyManager.CALL_STATE_IDLE, null));
        System.out.println("dialed " + dialed + ": " + dial(dialed));
        System.out.println("off-hook: " + phone(TelephonyManager.CALL_STATE_OFFHOOK, null));
        System.out.println("hung up: " + phone(TelephonyManager.CALL_STATE_IDLE, null));
    }

    /**
     * The phone moves into the given call state, tells its listeners and broadcasts PHONE_STATE.
     * Returns the app's screens after it.
     */
    static String phone(int state, String number) {
        Application app = RuntimeEnvironment.getApplication();
        // setCallState also notifies listeners registered with the TelephonyManager, before the
        // broadcast is sent.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        return send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, EXTRA_STATES[state])
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    static String dial(String number) {
        return send(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
    }

    private static String send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery on the main looper; idling it runs the receivers
        // before screens is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screens();
    }

    /**
     * The app's screens that are up, each as its title and number, or "no screen".
     */
    static String screens() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<String> screens = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            // Every added view is treated as a call_screen with both text views. For example, an
            // incoming screen for 5550100 reads "Incoming call 5550100", and two screens are
            // joined with a comma.
            screens.add(((TextView) view.findViewById(R.id.call_title)).getText() + " "
                    + ((TextView) view.findViewById(R.id.call_number)).getText());
        }
        return screens.isEmpty() ? "no screen" : String.join(", ", screens);
    }
}
