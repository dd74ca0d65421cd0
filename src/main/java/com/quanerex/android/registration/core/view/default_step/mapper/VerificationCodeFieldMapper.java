/*
 * Builds the verification code field on top of the parent factory's text field. It gives the field
 * a fixed width from a dimension resource, a character limit from the component's "characters"
 * configuration, a dash hint with one slot per character, and a watcher that trims longer text.
 * The count and split position are kept in fields during buildView.
 */
package com.quanerex.android.registration.core.view.default_step.mapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.BaseDataComponent;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.custom.CustomTextField;

/**
 * Mapper for verification code text field
 */
public final class VerificationCodeFieldMapper extends TextInputViewFactory {

    public int splitIndex;
    public Integer characters;

    public VerificationCodeFieldMapper() {
        super(1);
    }

    @Override
    public final View createView(final Context context, final Component component) {
        return super.createView(context, component);
    }

    @Override
    public final View buildView(final Context context, final Component component,
        final BaseDataComponent data) {
        final CustomTextField view = (CustomTextField) super.buildView(context, component, data);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.registration_code_verification_field_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        if (component.getData() != null && component.getData().getConfigurations() != null) {
            characters = (Integer) component.getData().getConfigurations().get("characters");
        }

        // A missing, zero or negative count falls back to 6; the entry is cast to Integer, so a
        // value of another type throws ClassCastException.
        if (characters == null || characters <= 0) {
            characters = 6;
        }

        // An even count splits the hint in half; an odd count gets splitIndex 0, so the hint has
        // no wide gap.
        if (characters % 2 == 0) {
            splitIndex = characters / 2;
        } else {
            splitIndex = 0;
        }

        view.setMaxCharacters(characters);

        // Each slot is a dash. The slot at splitIndex is followed by three spaces, but only when
        // splitIndex is 3 or more; the last slot has nothing after it, and the rest get one space.
        // For 6 this gives "— — —   — — —", and for 4 it gives "— — — —", since splitIndex 2 is
        // below 3.
        final StringBuilder hint = new StringBuilder();
        for (int i = 1; i <= characters; i++) {
            if (splitIndex >= 3 && i == splitIndex) {
                hint.append("—").append("   ");
            } else if (i == characters) {
                hint.append("—");
            } else {
                hint.append("—").append(" ");
            }
        }
        view.setHintAnimationEnabled(false);
        view.setHint(hint.toString());
        // The count is copied to a local so the watcher keeps the value from this build.
        final int maxCharacters = characters;
        // A code longer than the field's characters is cut to them.
        view.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final android.text.Editable s) {
                // Deleting re-enters afterTextChanged, which then sees the length equal to the
                // limit and stops.
                if (s.length() > maxCharacters) {
                    s.delete(maxCharacters, s.length());
                }
            }
        });

        return view;
    }
}
