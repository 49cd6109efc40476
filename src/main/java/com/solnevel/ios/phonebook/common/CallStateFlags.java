package com.solnevel.ios.phonebook.common;

/**
 * State shared by the call-state listeners of both receivers.
 */
public class CallStateFlags {
    /**
     * Set on every call-state report.
     */
    public static boolean callStateChanged;
}
