/*
 * Stand-in for the FaceTec SDK's scan screen (see FaceTecSDK). No face-scan engine runs here, and no
 * scan is taken: the SDK never initializes (its licence check refuses every key), so a session that
 * is started for a result over the app's screen hands the app's processor UNKNOWN_INTERNAL_ERROR and
 * ends, cancelled.
 */
package com.facetec.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FaceTecSessionActivity extends Activity {

    static final int REQUEST_CODE = 1010;

    private static FaceTecFaceScanProcessor pendingProcessor;
    private boolean ended;

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor processor, String sessionToken) {
        pendingProcessor = processor;
        Intent intent = new Intent(context, FaceTecSessionActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceTecFaceScanProcessor processor = pendingProcessor;
        pendingProcessor = null;
        if (processor != null) {
            processor.processSessionWhileFaceTecSDKWaits(new FaceTecSessionResult(FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR),
                    new FaceTecFaceScanResultCallback(this));
        }
        end(false);
    }

    /** Ends the session once, with RESULT_OK when the app went on to its next step. */
    void end(boolean proceeded) {
        runOnUiThread(() -> {
            if (!ended) {
                ended = true;
                setResult(proceeded ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
    }
}
