/*
 * Follows phone call state from broadcasts and tells a listener when an incoming call starts
 * ringing. Every broadcast other than the outgoing-call one is read as a call-state change, and
 * the current state is taken from TelephonyManager. The ringing flag and the caller's number live
 * in static fields, so they are shared by all receiver instances. Only the ringing state reaches
 * the listener; the answered and ended states are just logged.
 */
package com.torrelix.collect.module.collect.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 电话广播监听
 */
public class PhoneStatReceiver extends BroadcastReceiver {

    /**
     * This is static so it lasts from one broadcast to the next even when each broadcast creates a
     * new receiver.
     */
    private static boolean ringing = false;
    private static String incomingNumber;
    private CallStateListener callStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
            //"来电"广播
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING://电话等待接听
                    ringing = true;
                    incomingNumber = intent.getStringExtra("incoming_number");//来电号码
                    Log.i("PhoneStatReceiver", "RINGING :" + incomingNumber);
                    // The listener is called without a null check, so setCallStateListener must
                    // run before any ringing broadcast arrives.
                    callStateListener.onCallState(TelephonyManager.CALL_STATE_RINGING);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 电话接听
                    // Off-hook following ringing means an incoming call was answered. Without
                    // ringing, the call was outgoing and nothing is logged.
                    if (ringing) {
                        Log.i("PhoneStatReceiver", "incoming ACCEPT :" + incomingNumber);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:  // 电话结束
                    if (ringing) {
                        Log.i("PhoneStatReceiver", "incoming IDLE");
                    }
                    // Idle clears both fields, so the next call starts with no ringing flag and no
                    // number.
                    ringing = false;
                    incomingNumber = null;
                    break;
            }
        }
    }

    public void setCallStateListener(CallStateListener listener) {
        this.callStateListener = listener;
    }

    public interface CallStateListener{
        void onCallState(int state);
    }
}
