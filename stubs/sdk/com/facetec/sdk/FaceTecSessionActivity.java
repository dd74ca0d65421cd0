/*
 * Stand-in for the FaceTec SDK's scan screen (see FaceTecSDK). No face-scan engine runs here. The
 * session is started for a result over the app's screen; the scan screen takes the session's scan
 * (its face map and audit trail: records of the session token and of the time they were taken),
 * hands it to the app's processor while it waits, and ends once the processor answers: with
 * RESULT_OK after proceedToNextStep, RESULT_CANCELED after cancel. Without an initialized SDK the
 * session ends as UNKNOWN_INTERNAL_ERROR, without the camera permission as CAMERA_PERMISSION_DENIED,
 * and the back key ends a session that waits on the app's answer as cancelled.
 */
package com.facetec.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FaceTecSessionActivity extends Activity {

    static final int REQUEST_CODE = 1010;

    private static FaceTecFaceScanProcessor pendingProcessor;
    private static String pendingSessionToken;

    private FaceTecFaceScanResultCallback callback;
    private boolean ended;

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor processor, String sessionToken) {
        pendingProcessor = processor;
        pendingSessionToken = sessionToken;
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
        if (processor == null) {
            end(false);
            return;
        }
        FaceTecSessionResult result;
        if (FaceTecSDK.getStatus(this) != FaceTecSDKStatus.INITIALIZED) {
            result = new FaceTecSessionResult(FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR);
        } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            result = new FaceTecSessionResult(FaceTecSessionStatus.CAMERA_PERMISSION_DENIED);
        } else {
            long takenAt = System.currentTimeMillis();
            result = new FaceTecSessionResult(FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY,
                    record("facescan", pendingSessionToken, takenAt), new String[] {record("audit", pendingSessionToken, takenAt)});
        }
        finishWith(processor, result);
    }

    @Override
    public void onBackPressed() {
        if (callback != null) {
            callback.cancel();
        }
        end(false);
    }

    private void finishWith(FaceTecFaceScanProcessor processor, FaceTecSessionResult result) {
        callback = new FaceTecFaceScanResultCallback(this);
        processor.processSessionWhileFaceTecSDKWaits(result, callback);
        if (result.getStatus() != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            end(false);
        }
    }

    private static String record(String kind, String sessionToken, long takenAt) {
        return Base64.getEncoder().encodeToString((kind + ":" + sessionToken + ":" + takenAt).getBytes(StandardCharsets.UTF_8));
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
