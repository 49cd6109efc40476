/*
 * Drives both call receivers through whole calls with PhoneCallExample's phone and dial helpers.
 * It checks which overlay screens are up, by title and number, and the flags left in CallPrefs.
 * The cases are an answered incoming call, a dialed call, the incoming setting turned off, a ring
 * repeated then missed, and a dialed call after an answered incoming one. In that last case the
 * screen must show the newly dialed number rather than the earlier caller's.
 */
package com.solnevel.ios.phonebook.receiver;

import static android.telephony.TelephonyManager.CALL_STATE_IDLE;
import static android.telephony.TelephonyManager.CALL_STATE_OFFHOOK;
import static android.telephony.TelephonyManager.CALL_STATE_RINGING;
import static com.solnevel.ios.phonebook.receiver.PhoneCallExample.dial;
import static com.solnevel.ios.phonebook.receiver.PhoneCallExample.phone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solnevel.ios.phonebook.manager.CallLogManager;
import com.solnevel.ios.phonebook.util.CallPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CallReceiversTest {
    private Context context;

    /**
     * The receivers' listeners and states and the screen manager are static, so they outlive a
     * test inside one sandbox.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work on the calling thread, so its effects are done by the time a
        // broadcast returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // -1 is none of the CALL_STATE values (0 to 2), so no state is carried over from an
        // earlier test.
        ReceiverOfIncomingCall.lastState = -1;
        ReceiverOfOutGoingCall.lastState = -1;
        clearStatic(ReceiverOfIncomingCall.class, "phoneStateListener");
        clearStatic(ReceiverOfOutGoingCall.class, "outgoingListener");
        // Clearing the manager singleton makes the next getInstance build one on this test's
        // application, whose window list the screens helper reads.
        clearStatic(CallLogManager.class, "sInstance");
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void incomingCallShowsScreensUntilHangUp() {
        assertEquals("Incoming call 5550100", phone(CALL_STATE_RINGING, "5550100"));
        assertEquals("Call in progress 5550100", phone(CALL_STATE_OFFHOOK, null));
        assertTrue(CallPrefs.isCallOffhook(context));
        assertEquals("no screen", phone(CALL_STATE_IDLE, null));
        assertFalse(CallPrefs.isCallOffhook(context));
        assertFalse(CallPrefs.isIncomingCallActive(context));
    }

    @Test
    public void outgoingCallShowsScreenWhileOffHook() {
        // Dialing alone puts up nothing; the in-call screen waits for off-hook.
        assertEquals("no screen", dial("5550199"));
        assertEquals("Call in progress 5550199", phone(CALL_STATE_OFFHOOK, null));
        assertEquals("no screen", phone(CALL_STATE_IDLE, null));
    }

    @Test
    public void incomingSettingOffDoesNothing() {
        context.getSharedPreferences("call_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("INCOMING_CALL_ENABLED", false).commit();
        assertEquals("no screen", phone(CALL_STATE_RINGING, "5550100"));
        assertFalse(CallPrefs.isIncomingCallActive(context));
    }

    @Test
    public void missedOrRepeatedRingShowsOneScreenThenNone() {
        phone(CALL_STATE_RINGING, "5550100");
        // The second ring must not add a second incoming window.
        assertEquals("Incoming call 5550100", phone(CALL_STATE_RINGING, "5550100"));
        assertEquals("no screen", phone(CALL_STATE_IDLE, null));
        assertFalse(CallPrefs.isIncomingCallActive(context));
    }

    @Test
    public void outgoingCallsAroundAnsweredIncomingShowTheirOwnNumbers() {
        dial("5550198");
        phone(CALL_STATE_OFFHOOK, null);
        phone(CALL_STATE_IDLE, null);
        phone(CALL_STATE_RINGING, "5550100");
        phone(CALL_STATE_OFFHOOK, null);
        phone(CALL_STATE_IDLE, null);
        dial("5550199");
        assertEquals("Call in progress 5550199", phone(CALL_STATE_OFFHOOK, null));
        assertEquals("no screen", phone(CALL_STATE_IDLE, null));
    }
}
