/*
 * Responds to phone broadcasts other than outgoing-call ones by reading the current call state
 * from TelephonyManager. It keeps the ringing flag and the incoming number in static fields shared
 * by every instance, so a later broadcast can see that a ringing state came first. Only the
 * ringing state reaches the optional listener; answered and ended calls are just logged.
 */
package com.torrelix.operation.module.collect.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStatReceiver extends BroadcastReceiver {

    private  OnCallStateListener listener;

    private static String incomingNumber;
    private static boolean isRinging;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {//如果是来电
            TelephonyManager tManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int state = tManager.getCallState();
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    isRinging = true;
                    // The number comes from the "incoming_number" extra and is kept statically so
                    // the later off-hook log can repeat it.
                    incomingNumber = intent.getStringExtra("incoming_number");
                    Log.i("PhoneStatReceiver", "RINGING :" + incomingNumber);
                    if (listener != null) {
                        listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING);
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Off-hook after ringing means an incoming call was answered; off-hook without
                    // prior ringing is not logged.
                    if(isRinging){
                        Log.i("PhoneStatReceiver", "incoming ACCEPT :"+ incomingNumber);
                    }
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    if(isRinging){
                        Log.i("PhoneStatReceiver", "incoming IDLE");
                    }
                    // Cleared on idle so the next off-hook is not taken as an answered incoming
                    // call.
                    isRinging = false;
                    break;
            }
        }
    }

    /**
     * The listener belongs to this instance alone, unlike the static call-state fields.
     */
    public void setListener(OnCallStateListener listener) {
        this.listener = listener;
    }

    public interface OnCallStateListener{
        void onCallStateChanged(int callingState);
    }

}
