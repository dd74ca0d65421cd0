/*
 * Invisible relay activity that fetches a secret key from another installed app. onCreate picks a
 * package from TrustedPackages other than this app and starts SingleSignOnActivity in that package
 * for a result. onActivityResult takes the secret_key bytes from an OK result and publishes them
 * on the auth_secret_key DataDispatcher topic, which SingleSecretKeyManager listens to. The
 * activity finishes once a result arrives or when the target package or activity cannot be found.
 */
package com.quanerex.android.authentication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.authentication.signature.TrustedPackages;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class SingleSecretKeyActivity extends AppCompatActivity {

    // Returns the first trusted package that is not this application.
    public final String findSignaturePackage() {
        String candidate;
        Iterator<String> iterator = ((Set<String>) TrustedPackages.TRUSTED_PACKAGE_NAMES).iterator();
        // Skips entries equal to this app's package name. If the set is empty or holds only this
        // app, NoSuchElementException is thrown. With this app and one other package in the set,
        // the other is returned; with several candidates, the set's iteration order decides which
        // one.
        do {
            if (iterator.hasNext()) {
                candidate = iterator.next();
            } else {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        } while (LandingUtils.equalsNullSafe(candidate, getPackageName()));
        return candidate;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            byte[] byteArray = null;
            // A null intent or a missing extra leaves byteArray null, so nothing is dispatched,
            // but the activity still finishes below.
            if (data != null) {
                byteArray = data.getByteArrayExtra("secret_key");
            }
            if (byteArray != null) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("auth_secret_bundle_key", byteArray);
                DataDispatcher.dispatch("auth_secret_key", bundle);
            }
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean launched;
        super.onCreate(savedInstanceState);
        View contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            // This screen only forwards to another app.
            contentView.setVisibility(View.INVISIBLE);
        }
        try {
            String signaturePackage = findSignaturePackage();
            // Throws NameNotFoundException when the chosen package is not installed, which leads
            // to finish without a launch.
            getPackageManager().getPackageInfo(signaturePackage, PackageManager.GET_SIGNATURES);
            // The target component reuses SingleSignOnActivity's class name inside the other
            // package; if that package has no such activity, ActivityNotFoundException ends the
            // attempt.
            String name = SingleSignOnActivity.class.getCanonicalName();
            ComponentName componentName = new ComponentName(signaturePackage, name);
            Intent intent = new Intent().setComponent(componentName);
            startActivityForResult(intent, 0);
            overridePendingTransition(0, 0);
            launched = true;
        } catch (PackageManager.NameNotFoundException e) {
            launched = false;
        } catch (ActivityNotFoundException e) {
            launched = false;
        }
        if (!launched) {
            finish();
        }
    }
}
