/*
 * Title-less dialog that shows the caller name and number passed to its constructor. Its close
 * button dismisses the dialog and then finishes the activity held in PhonestateActivity's static
 * field, which need not be the activity passed in. That field must therefore be set before the
 * button is pressed.
 */
package com.zenlanex.mobilenumberlocationinfo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * After-call dialog naming the caller. Its button closes the dialog and the screen that holds it.
 */
public class TruecallerDialog extends Dialog {
    private final String number;
    private final String name;

    public TruecallerDialog(Activity activity, String number, String name) {
        super(activity);
        this.number = number;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, because calling it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_caller);
        ((TextView) findViewById(R.id.caller_name)).setText(name);
        ((TextView) findViewById(R.id.caller_number)).setText(number);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PhonestateActivity.activity.finish();
            }
        });
    }
}
