/*
 * Turns the phone's call-state broadcasts into call events and sends each event to
 * PhoneCallService. onReceive either saves the number from an outgoing-call broadcast or maps the
 * state extra to a TelephonyManager constant, then calls handleState. handleState compares the new
 * state with the previous one to tell missed, incoming and outgoing calls apart. It puts the event
 * name and the number on the service intent. Its static fields carry the call across receiver
 * instances, so the order of broadcasts matters.
 */
package com.lannonix.blaan2.android.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.lannonix.blaan2.service.PhoneCallService;

import java.util.Date;

public class PhoneCallReceiver extends BroadcastReceiver
{

    //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static boolean incomingCall;
    private static String phoneNumber;
    private static Date callStartTime;
    /**
     * When true, a ringing call starts the service without action or number extras; it is cleared
     * when an outgoing call goes off-hook and when a ringing call ends unanswered.
     */
    public static boolean skipNotify = false;

    @Override
    public void onReceive(Context context, Intent intent)
    {

        // The outgoing-call broadcast carries only the dialed number; it is kept in phoneNumber so
        // the later IDLE transition can report it.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL"))
        {
            //We need to make this call to get the phone number
            phoneNumber = intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER);
        }
        else
        {
            // The number is not in every state broadcast (an answered call's OFFHOOK, or the
            // copy sent without it), so the state is read on its own. Without a state extra,
            // state stays "" and phoneState falls back to IDLE.
            String state = "";
            String incomingNumber = "";
            if (intent != null)
            {
                if (intent.hasExtra("state"))
                {
                    state = intent.getExtras().getString("state");
                }
                if (intent.hasExtra("incoming_number"))
                {
                    incomingNumber = intent.getExtras().getString("incoming_number");
                }
            }
            int phoneState = TelephonyManager.CALL_STATE_IDLE;
            // Maps the string extra onto the int constants that handleState switches on; an
            // unrecognized string also yields IDLE.
            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE))
            {
                phoneState = TelephonyManager.CALL_STATE_IDLE;
            }
            else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
            {
                phoneState = TelephonyManager.CALL_STATE_OFFHOOK;
            }
            else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING))
            {
                phoneState = TelephonyManager.CALL_STATE_RINGING;
            }

            handleState(context, phoneState, incomingNumber);

        }

    }

    public void handleState(Context context, int state, final String number)
    {

        // Repeated broadcasts of the same state are dropped, so each transition is handled once.
        if (lastState == state)
        {
            return;
        }

        Intent serviceIntent = new Intent(context, PhoneCallService.class);
        switch (state)
        {
            case TelephonyManager.CALL_STATE_RINGING:
                incomingCall = true;
                callStartTime = new Date();
                phoneNumber = number;
                // Any running service instance is stopped before startService runs at the end of
                // the method.
                context.stopService(new Intent(context, PhoneCallService.class));
                if(!skipNotify) {
                    serviceIntent.putExtra("action", "onIncomingCallStarted");
                    serviceIntent.putExtra("num", number);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Going off-hook from IDLE means the user dialed out; coming from RINGING means an
                // incoming call was answered, so the ringing-time fields are kept.
                if (lastState != TelephonyManager.CALL_STATE_RINGING)
                {
                    incomingCall = false;
                    callStartTime = new Date();
                    skipNotify=false;
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // IDLE right after RINGING means the call was never answered. For example,
                // RINGING, OFFHOOK, IDLE reports onIncomingCallEnded, while IDLE, OFFHOOK, IDLE
                // reports onOutgoingCallEnded.
                if (lastState == TelephonyManager.CALL_STATE_RINGING)
                {
                    context.stopService(new Intent(context, PhoneCallService.class));
                    skipNotify = false;
                    serviceIntent.putExtra("action", "onMissedCall");
                    serviceIntent.putExtra("num", phoneNumber);
                }
                 else if (incomingCall)
                {
                    context.stopService(new Intent(context, PhoneCallService.class));
                    serviceIntent.putExtra("action", "onIncomingCallEnded");
                    serviceIntent.putExtra("num", phoneNumber);
                }
                else
                {
                    serviceIntent.putExtra("action", "onOutgoingCallEnded");
                    serviceIntent.putExtra("num", phoneNumber);
                }
                break;
        }
        // The service is started on every transition, including OFFHOOK and a skipped ringing
        // notification, where the intent carries no action extra.
        context.startService(serviceIntent);
        // Set only after the branches above, so they compare against the previous state.
        lastState = state;
    }

}
