/*
 * Declares three call-control operations: ending a call, answering a ringing call and silencing
 * the ringer.
 */
package com.zenlanex.mobilenumberlocationinfo.telephony;

public interface ITelephony {
    boolean endCall();

    void answerRingingCall();

    void silenceRinger();

}
