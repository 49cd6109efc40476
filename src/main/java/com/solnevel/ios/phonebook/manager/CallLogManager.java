/*
 * Keeps at most one incoming-call and one in-call overlay window, each built from the call_screen
 * layout with a title and the number stored under "PHONE_NUMBER" at the moment it goes up. Each
 * show is paired with its hide. A show while that screen is already up does nothing, so repeated
 * rings add no second window. A hide clears the field, so the next show builds a fresh view. The
 * in-call screen serves both dialed calls and answered incoming ones.
 */
package com.solnevel.ios.phonebook.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnevel.ios.phonebook.R;
import com.solnevel.ios.phonebook.util.CallPrefs;

/**
 * Puts the app's call screens up over the phone's, as overlay windows, one of each at a time.
 * Each screen shows the number stored under "PHONE_NUMBER" when it goes up.
 */
public class CallLogManager {
    private static CallLogManager sInstance;

    private final Context mContext;
    private final WindowManager mWindowManager;
    private View mIncomingView;
    private View mOutgoingView;

    private CallLogManager(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized CallLogManager getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the singleton holds no activity; the first
            // caller's context fixes the WindowManager for the life of the process.
            sInstance = new CallLogManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void showIncomingCall() {
        if (mIncomingView == null) {
            mIncomingView = showScreen(R.string.call_incoming);
        }
    }

    public void hideIncomingCall() {
        // hideScreen always returns null, so the field is cleared whether or not a window was up.
        mIncomingView = hideScreen(mIncomingView);
    }

    public void showOutgoingCall() {
        if (mOutgoingView == null) {
            mOutgoingView = showScreen(R.string.call_in_progress);
        }
    }

    public void hideOutgoingCall() {
        mOutgoingView = hideScreen(mOutgoingView);
    }

    /**
     * The answered call is now in progress: the in-call screen goes up.
     */
    public void onIncomingCallAnswered() {
        showOutgoingCall();
    }

    /**
     * Clears the off-hook flag and takes the in-call screen down.
     */
    public void onIncomingCallEnded() {
        CallPrefs.setCallOffhook(mContext, false);
        hideOutgoingCall();
    }

    private View showScreen(int titleRes) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.call_screen, null);
        ((TextView) view.findViewById(R.id.call_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.call_number)).setText(CallPrefs.getString(mContext, "PHONE_NUMBER"));
        // Full width and only as tall as its content; not focusable, so the overlay doesn't take
        // keyboard focus from the phone's own screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(view, params);
        return view;
    }

    private View hideScreen(View view) {
        if (view != null) {
            mWindowManager.removeView(view);
        }
        return null;
    }
}
