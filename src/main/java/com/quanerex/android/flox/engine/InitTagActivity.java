/*
 * Empty activity that finishes as soon as it resumes; start launches it, and returnAndFinish
 * launches it with FLAG_ACTIVITY_CLEAR_TOP so activities above an existing instance in the task
 * are closed first.
 */
package com.quanerex.android.flox.engine;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public final class InitTagActivity extends AppCompatActivity {

    public static void start(final Context context) {
        Intent intent = new Intent(context, InitTagActivity.class);
        context.startActivity(intent);
    }

    public static void returnAndFinish(final Context context) {
        Intent intent = new Intent(context, InitTagActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        finish();
    }
}
