/*
 * Contract for building an Intent from a LoginPlanningInformation holder.
 */
package com.quanerex.android.login;

import android.content.Intent;

public interface IntentProvider {
    Intent createIntent(androidx.emoji2.text.LoginPlanningInformation challengeBuilderHolder);
}
