/*
 * Stand-in for the Play Store's integrity service (the host service in com.android.vending that the
 * Play Integrity library binds), for a host that has none, as the Robolectric host. It answers a
 * classic token request and a prepared (standard) one with a token computed from the request: the
 * Base64-URL text of {"requestDetails":{"requestPackageName":..., "nonce" or "requestHash":...}}. It
 * gives no device or app verdict, which only Google's servers can give. PlayIntegrityTokenRepository
 * uses it only where no app on the device answers the integrity service's bind.
 */
package com.android.vending.integrity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.android.play.core.integrity.model.IntegrityDialogResponseCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class IntegrityServiceStandIn implements IntegrityManager, StandardIntegrityManager {

    private final String packageName;

    public IntegrityServiceStandIn(Context context) {
        packageName = context.getPackageName();
    }

    /** Whether no app on this device answers the integrity service's bind (no Play Store). */
    public static boolean isNeeded(Context context) {
        Intent bind = new Intent("com.google.android.play.core.integrityservice.BIND_INTEGRITY_SERVICE").setPackage("com.android.vending");
        return context.getPackageManager().resolveService(bind, 0) == null;
    }

    @Override
    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        String token = token("nonce", request.nonce());
        return Tasks.forResult(new IntegrityTokenResponse() {
            @Override
            public String token() {
                return token;
            }

            @Override
            public Task<Integer> showDialog(Activity activity, int requestCode) {
                return Tasks.forResult(IntegrityDialogResponseCode.DIALOG_UNAVAILABLE);
            }
        });
    }

    @Override
    public Task<StandardIntegrityTokenProvider> prepareIntegrityToken(PrepareIntegrityTokenRequest request) {
        return Tasks.forResult(tokenRequest -> {
            String token = token("requestHash", tokenRequest.requestHash());
            return Tasks.forResult(new StandardIntegrityToken() {
                @Override
                public String token() {
                    return token;
                }

                @Override
                public Task<Integer> showDialog(Activity activity, int requestCode) {
                    return Tasks.forResult(IntegrityDialogResponseCode.DIALOG_UNAVAILABLE);
                }
            });
        });
    }

    /** The request's details (this app's package and the request's nonce or hash), Base64-URL encoded. */
    private String token(String field, String value) {
        try {
            JSONObject details = new JSONObject().put("requestPackageName", packageName).put(field, value);
            byte[] json = new JSONObject().put("requestDetails", details).toString().getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(json, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
