/*
 * Holds one blocked number with two flags, one for blocked messages and one for blocked calls. The
 * values are read from the database and shown in a single list row. The constructor replaces the
 * field defaults.
 */
package com.zenlanex.mobilenumberlocationinfo.callblocker;

public class ListModel {

    private String number = "";
    private boolean chkMsg = false;
    private boolean chkCall = false;

    public ListModel(String numberString, boolean chk_msg_bool, boolean chk_call_bool) {
        number = numberString;
        chkMsg = chk_msg_bool;
        chkCall = chk_call_bool;
    }

    public String getNumber() {
        return number;
    }

    public void setMsg(boolean msg) {
        chkMsg = msg;
    }

    public void setCall(boolean call) {
        chkCall = call;
    }

    public boolean getMsg() {
        return chkMsg;
    }

    public boolean getCall() {
        return chkCall;
    }
}
