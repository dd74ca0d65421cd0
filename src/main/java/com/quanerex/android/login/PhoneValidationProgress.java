package com.quanerex.android.login;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The phone validation's detection line: what the screen is doing while it waits for the SMS
 * code, turned green once the code was read.
 */
public final class PhoneValidationProgress extends AppCompatTextView {
    public PhoneValidationProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showCompleted() {
        setTextColor(Color.rgb(0x00, 0xA6, 0x50));
    }
}
