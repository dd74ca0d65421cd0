package com.quanerex.android.on.demand.resources.core.support;

import android.content.Context;

import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationAttrs;
import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationConfiguration;
import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationStateConfig;
import com.tortadex.driver.R;

/**
 * Resolves the code validation field's look from its attributes: the state's colours and icon, the
 * helper text, the label as the state formats it, and the text sizes in pixels.
 */
public final class ConfigurationFactory {

    private ConfigurationFactory() {
    }

    public static AndesCodeValidationConfiguration createConfiguration(Context context, AndesCodeValidationAttrs attrs) {
        AndesCodeValidationStateConfig state = attrs.state.getState$authchallenges_mercadolibreRelease();
        String label = attrs.label == null ? null : state.formatLabelText(attrs.label);
        return new AndesCodeValidationConfiguration(state.helperColor(), attrs.helper,
                context.getResources().getDimension(R.dimen.andes_codevalidation_helper_textSize), state.labelColor(), label,
                context.getResources().getDimension(R.dimen.andes_codevalidation_label_textSize), state.icon(context),
                state.itemColor(), state.itemActiveColor());
    }
}
