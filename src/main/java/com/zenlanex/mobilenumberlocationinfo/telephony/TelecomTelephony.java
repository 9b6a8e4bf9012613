/*
 * Implements ITelephony by passing each call straight to the TelecomManager obtained once from the
 * constructor's context. endCall returns whatever the platform reports. The permission lint check
 * is suppressed, so callers must hold the phone permissions at run time.
 */
package com.zenlanex.mobilenumberlocationinfo.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telecom.TelecomManager;

/**
 * Call control through the platform's TelecomManager.
 */
@SuppressLint("MissingPermission")
public class TelecomTelephony implements ITelephony {
    private final TelecomManager telecom;

    public TelecomTelephony(Context context) {
        telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    @Override
    public boolean endCall() {
        return telecom.endCall();
    }

    @Override
    public void answerRingingCall() {
        telecom.acceptRingingCall();
    }

    @Override
    public void silenceRinger() {
        telecom.silenceRinger();
    }
}
