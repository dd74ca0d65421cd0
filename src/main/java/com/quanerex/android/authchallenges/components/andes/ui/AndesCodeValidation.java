/*
 * A compound input for a numeric code, made of a label, a helper line with an optional icon, the
 * code field itself and a progress indicator. Its settings live in an attrs object, and each
 * setter swaps in a modified copy. The setter then rebuilds a configuration from it through
 * ConfigurationFactory and reapplies only the parts that depend on the changed value. Both
 * constructors end in setupComponents, which inflates the layout and binds the child views, then
 * applies state styles, label, helper and colors in that order. Child views are read through null
 * checks that throw when the layout is not yet bound.
 */
package com.quanerex.android.authchallenges.components.andes.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.color.AndesColor;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationAttrs;
import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationConfiguration;
import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.support.ConfigurationFactory;

public final class AndesCodeValidation extends ConstraintLayout {

    /**
     * Initial state for views created from code. The XML constructor falls back to IDLE directly
     * when it finds no recognised state.
     */
    public static final AndesCodeValidationState DEFAULT_STATE = AndesCodeValidationState.IDLE;

    /**
     * Replaced by copies in setLabel, setHelper and setState. resolveStyles always reads the
     * current instance, so it must be reassigned before styles are resolved.
     */
    public AndesCodeValidationAttrs attrs;
    /**
     * Child views are bound by setupComponents from the inflated layout. They stay null until
     * then, and every access below throws rather than using a null view.
     */
    public ConstraintLayout containerComponent;
    public SimpleDraweeView iconComponent;
    public TextView labelComponent;

    public TextView helperComponent;
    public AndesProgressIndicatorIndeterminate progressIndicator;
    /**
     * Read through its getter, which throws while unbound. This class drives its state, enabled
     * flag, dotted line and both content colors.
     */
    public AndesCodeValidationView textComponent;

    /**
     * Starts with no label and no helper in the default state, then resolves a configuration from
     * those attrs and builds the children.
     */
    public AndesCodeValidation(Context context) {
        super(context);
        LandingUtils.checkNotNullParameter(context, "context");
        this.attrs = new AndesCodeValidationAttrs(null, null, DEFAULT_STATE);
        Context context2 = getContext();
        LandingUtils.checkNotNullExpressionValue(context2, "context");
        AndesCodeValidationAttrs andesCodeValidationAttrs = this.attrs;
        if (andesCodeValidationAttrs != null) {
            setupComponents(ConfigurationFactory.createConfiguration(context2, andesCodeValidationAttrs));
        } else {
            // The helper call ends this branch by throwing. The throw null after it makes sure the
            // branch cannot fall through even if the helper returned.
            LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
            throw null;
        }
    }

    /**
     * Applies the configuration's icon and colors. The drawable is set before visibility is
     * decided, so a hidden icon still holds it. Helper and label colors go to the two text views.
     * itemColor and itemActiveColor go to the code field as its normal and active content colors,
     * each converted to an int with the current context.
     */
    private final void setupColorComponents(AndesCodeValidationConfiguration state) {
        SimpleDraweeView simpleDraweeView = this.iconComponent;
        if (simpleDraweeView == null) {
            LandingUtils.throwUninitializedPropertyAccessException("iconComponent");
            throw null;
        }
        simpleDraweeView.setImageDrawable(state.icon);
        // helperEmpty is only consulted in the else branch. Example: an icon, helper "Enter the
        // code" and state ERROR leave the icon VISIBLE, while the same input with helper "" leaves
        // it GONE.
        boolean helperEmpty = true;
        // READONLY hides the icon even when the configuration provides one. With an icon but empty
        // helper text, the icon is hidden as well.
        if (state.icon == null || getState() == AndesCodeValidationState.READONLY) {
            SimpleDraweeView simpleDraweeView2 = this.iconComponent;
            if (simpleDraweeView2 == null) {
                LandingUtils.throwUninitializedPropertyAccessException("iconComponent");
                throw null;
            }
            simpleDraweeView2.setVisibility(View.GONE);
        } else {
            CharSequence charSequence = state.helperText;
            if (charSequence != null && charSequence.length() != 0) {
                helperEmpty = false;
            }
            // the icon is only shown next to a helper text
            if (!helperEmpty) {
                SimpleDraweeView simpleDraweeView3 = this.iconComponent;
                if (simpleDraweeView3 == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("iconComponent");
                    throw null;
                }
                simpleDraweeView3.setVisibility(View.VISIBLE);
            } else {
                // This is the same view as iconComponent, fetched at the top of the method.
                simpleDraweeView.setVisibility(View.GONE);
            }
        }
        TextView textView = this.helperComponent;
        if (textView == null) {
            LandingUtils.throwUninitializedPropertyAccessException("helperComponent");
            throw null;
        }
        AndesColor andesColor = state.helperColor;
        Context context = getContext();
        LandingUtils.checkNotNullExpressionValue(context, "context");
        textView.setTextColor(andesColor.colorInt(context));
        TextView textView2 = this.labelComponent;
        if (textView2 == null) {
            LandingUtils.throwUninitializedPropertyAccessException("labelComponent");
            throw null;
        }
        AndesColor andesColor2 = state.labelColor;
        Context context2 = getContext();
        LandingUtils.checkNotNullExpressionValue(context2, "context");
        textView2.setTextColor(andesColor2.colorInt(context2));
        AndesCodeValidationView textComponent = getTextComponent$authchallenges_mercadolibreRelease();
        AndesColor andesColor3 = state.itemColor;
        Context context3 = getContext();
        LandingUtils.checkNotNullExpressionValue(context3, "context");
        textComponent.setItemContentColor(andesColor3.colorInt(context3));
        AndesCodeValidationView textComponent2 = getTextComponent$authchallenges_mercadolibreRelease();
        AndesColor andesColor4 = state.itemActiveColor;
        Context context4 = getContext();
        LandingUtils.checkNotNullExpressionValue(context4, "context");
        textComponent2.setItemContentActiveColor(andesColor4.colorInt(context4));
    }

    /**
     * Inflates the layout into this view and binds the children. Because inflate attaches to this
     * view, the returned root is this view, so each lookup searches inside it. Every lookup is
     * checked for non-null, so a layout lacking any of these ids fails here rather than later.
     * Binding must finish before the style steps at the end, which read the children through
     * throwing accessors.
     */
    private final void setupComponents(AndesCodeValidationConfiguration state) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.authchallenges_andes_layout_codevalidation, this, true);
        View findViewById = inflate.findViewById(R.id.andes_codevalidation_container);
        LandingUtils.checkNotNullExpressionValue(findViewById, "container.findViewById(R…codevalidation_container)");
        this.containerComponent = (ConstraintLayout) findViewById;
        View findViewById2 = inflate.findViewById(R.id.andes_codevalidation_text_container);
        LandingUtils.checkNotNullExpressionValue(findViewById2, "container.findViewById(R…alidation_text_container)");
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.andes_codevalidation_label);
        LandingUtils.checkNotNullExpressionValue(findViewById3, "container.findViewById(R…des_codevalidation_label)");
        this.labelComponent = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.andes_codevalidation_helper);
        LandingUtils.checkNotNullExpressionValue(findViewById4, "container.findViewById(R…es_codevalidation_helper)");
        this.helperComponent = (TextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.andes_codevalidation_icon);
        LandingUtils.checkNotNullExpressionValue(findViewById5, "container.findViewById(R…ndes_codevalidation_icon)");
        this.iconComponent = (SimpleDraweeView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.andes_codevalidation_edittext);
        LandingUtils.checkNotNullExpressionValue(findViewById6, "container.findViewById(R…_codevalidation_edittext)");
        setTextComponent$authchallenges_mercadolibreRelease((AndesCodeValidationView) findViewById6);
        View findViewById7 = inflate.findViewById(R.id.andes_codevalidation_left_component);
        LandingUtils.checkNotNullExpressionValue(findViewById7, "container.findViewById(R…alidation_left_component)");
        FrameLayout frameLayout = (FrameLayout) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.andes_codevalidation_right_component);
        LandingUtils.checkNotNullExpressionValue(findViewById8, "container.findViewById(R…lidation_right_component)");
        FrameLayout frameLayout2 = (FrameLayout) findViewById8;
        View findViewById9 = inflate.findViewById(R.id.andes_codevalidation_progressIndicator);
        LandingUtils.checkNotNullExpressionValue(findViewById9, "container.findViewById(R…dation_progressIndicator)");
        this.progressIndicator = (AndesProgressIndicatorIndeterminate) findViewById9;
        // -1 is View.NO_ID, meaning no id was set in XML or code. In that case a fresh unique id
        // is assigned, and an existing id is kept.
        if (getId() == -1) {
            setId(View.generateViewId());
        }
        setFocusable(true);
        // applyStateStyles takes the state from attrs, not from the passed configuration. It needs
        // containerComponent and textComponent already bound.
        applyStateStyles();
        setupLabelComponent(state);
        setupHelperComponent(state);
        setupColorComponents(state);
    }

    /**
     * Passes the current state to the code field first. The helper is shown only when its text is
     * non-empty and the state is not READONLY; otherwise it goes GONE and keeps its old text.
     * Example: helper "Wrong code" with ERROR is shown, a null or "" helper is hidden in any
     * state, and any helper is hidden in READONLY.
     */
    private final void setupHelperComponent(AndesCodeValidationConfiguration state) {
        getTextComponent$authchallenges_mercadolibreRelease().setState(getState());
        CharSequence charSequence = state.helperText;
        boolean hidden = true;
        // The inner expression (length == 0 ? 1 : 0) == 0 is simply length != 0.
        if (charSequence != null && (charSequence.length() == 0 ? 1 : 0) == 0 && getState() != AndesCodeValidationState.READONLY) {
            hidden = false;
        }
        if (!hidden) {
            TextView textView = this.helperComponent;
            if (textView == null) {
                LandingUtils.throwUninitializedPropertyAccessException("helperComponent");
                throw null;
            }
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = this.helperComponent;
            if (textView2 == null) {
                LandingUtils.throwUninitializedPropertyAccessException("helperComponent");
                throw null;
            }
            textView2.setText(state.helperText);
            TextView textView3 = this.helperComponent;
            if (textView3 != null) {
                // helperSize is taken as raw pixels.
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.helperSize);
                return;
            } else {
                LandingUtils.throwUninitializedPropertyAccessException("helperComponent");
                throw null;
            }
        }
        TextView textView4 = this.helperComponent;
        if (textView4 != null) {
            textView4.setVisibility(View.GONE);
        } else {
            LandingUtils.throwUninitializedPropertyAccessException("helperComponent");
            throw null;
        }
    }

    /**
     * Shows the label with its text and pixel size when the configuration's label text is
     * non-empty, and hides it otherwise. Unlike the helper, the state is not consulted, so a
     * READONLY view still shows its label.
     */
    private final void setupLabelComponent(AndesCodeValidationConfiguration state) {
        CharSequence charSequence = state.labelText;
        boolean hidden = true;
        if (charSequence != null && (charSequence.length() == 0 ? 1 : 0) == 0) {
            hidden = false;
        }
        if (!hidden) {
            TextView textView = this.labelComponent;
            if (textView == null) {
                LandingUtils.throwUninitializedPropertyAccessException("labelComponent");
                throw null;
            }
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = this.labelComponent;
            if (textView2 == null) {
                LandingUtils.throwUninitializedPropertyAccessException("labelComponent");
                throw null;
            }
            textView2.setText(state.labelText);
            TextView textView3 = this.labelComponent;
            if (textView3 != null) {
                // In pixels, as for the helper size.
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.labelSize);
                return;
            } else {
                LandingUtils.throwUninitializedPropertyAccessException("labelComponent");
                throw null;
            }
        }
        TextView textView4 = this.labelComponent;
        if (textView4 != null) {
            textView4.setVisibility(View.GONE);
        } else {
            LandingUtils.throwUninitializedPropertyAccessException("labelComponent");
            throw null;
        }
    }

    /**
     * Returns the helper stored in attrs by setHelper or XML, which is null for a view built from
     * code. The text actually displayed comes from the resolved configuration.
     */
    public final String getHelper() {
        AndesCodeValidationAttrs andesCodeValidationAttrs = this.attrs;
        if (andesCodeValidationAttrs != null) {
            return andesCodeValidationAttrs.helper;
        }
        LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
        throw null;
    }

    /**
     * Same as getHelper, for the label.
     */
    public final String getLabel() {
        AndesCodeValidationAttrs andesCodeValidationAttrs = this.attrs;
        if (andesCodeValidationAttrs != null) {
            return andesCodeValidationAttrs.label;
        }
        LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
        throw null;
    }

    /**
     * Current state as held in attrs. The style and visibility steps read it, so it reflects
     * setState as soon as attrs is replaced.
     */
    public final AndesCodeValidationState getState() {
        AndesCodeValidationAttrs andesCodeValidationAttrs = this.attrs;
        if (andesCodeValidationAttrs != null) {
            return andesCodeValidationAttrs.state;
        }
        LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
        throw null;
    }

    /**
     * Used throughout this class instead of the field, so an unbound code field fails through the
     * uninitialized-property helper instead of dereferencing null.
     */
    public final AndesCodeValidationView getTextComponent$authchallenges_mercadolibreRelease() {
        AndesCodeValidationView andesCodeValidationView = this.textComponent;
        if (andesCodeValidationView != null) {
            return andesCodeValidationView;
        }
        LandingUtils.throwUninitializedPropertyAccessException("textComponent");
        throw null;
    }

    /**
     * Only changes visibility, while showProgress both shows and starts the indicator.
     */
    public final void hideProgress() {
        AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate = this.progressIndicator;
        if (andesProgressIndicatorIndeterminate != null) {
            andesProgressIndicatorIndeterminate.setVisibility(View.GONE);
        } else {
            LandingUtils.throwUninitializedPropertyAccessException("progressIndicator");
            throw null;
        }
    }

    /**
     * Makes the indicator visible before starting it, and repeats both steps on every call.
     */
    public final void showProgress() {
        AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate = this.progressIndicator;
        if (andesProgressIndicatorIndeterminate == null) {
            LandingUtils.throwUninitializedPropertyAccessException("progressIndicator");
            throw null;
        }
        andesProgressIndicatorIndeterminate.setVisibility(View.VISIBLE);
        AndesProgressIndicatorIndeterminate andesProgressIndicatorIndeterminate2 = this.progressIndicator;
        if (andesProgressIndicatorIndeterminate2 == null) {
            LandingUtils.throwUninitializedPropertyAccessException("progressIndicator");
            throw null;
        }
        andesProgressIndicatorIndeterminate2.start();
    }

    /**
     * Sets the enabled flags and the code field's dotted line from getState. DISABLED and READONLY
     * disable the view and copy that to the container and the field, with a dotted line. ERROR and
     * the default branch, which covers IDLE, enable everything and clear the dotted line.
     */
    public final void applyStateStyles() {
        switch (getState()) {
            case DISABLED:
            case READONLY: {
                setEnabled(false);
                ConstraintLayout constraintLayout = this.containerComponent;
                if (constraintLayout == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationContainer");
                    throw null;
                }
                constraintLayout.setEnabled(isEnabled());
                getTextComponent$authchallenges_mercadolibreRelease().setEnabled(isEnabled());
                // Both dotted cases pass the same two-value array, and null removes the pattern.
                getTextComponent$authchallenges_mercadolibreRelease().setDottedLine(new float[]{6.0f, 6.0f});
                break;
            }
            // The view and container end enabled while the code field ends disabled. The field is
            // first enabled from isEnabled and then switched off after the dotted line is set.
            case SUCCESS: {
                setEnabled(true);
                getTextComponent$authchallenges_mercadolibreRelease().setEnabled(isEnabled());
                ConstraintLayout constraintLayout = this.containerComponent;
                if (constraintLayout == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationContainer");
                    throw null;
                }
                constraintLayout.setEnabled(isEnabled());
                getTextComponent$authchallenges_mercadolibreRelease().setDottedLine(new float[]{6.0f, 6.0f});
                getTextComponent$authchallenges_mercadolibreRelease().setEnabled(false);
                break;
            }
            case ERROR: {
                setEnabled(true);
                getTextComponent$authchallenges_mercadolibreRelease().setEnabled(isEnabled());
                ConstraintLayout constraintLayout = this.containerComponent;
                if (constraintLayout == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationContainer");
                    throw null;
                }
                constraintLayout.setEnabled(isEnabled());
                getTextComponent$authchallenges_mercadolibreRelease().setDottedLine(null);
                break;
            }
            default: {
                setEnabled(true);
                ConstraintLayout constraintLayout = this.containerComponent;
                if (constraintLayout == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationContainer");
                    throw null;
                }
                constraintLayout.setEnabled(isEnabled());
                getTextComponent$authchallenges_mercadolibreRelease().setEnabled(isEnabled());
                getTextComponent$authchallenges_mercadolibreRelease().setDottedLine(null);
                break;
            }
        }
    }

    /**
     * Converts the code field's content with String.valueOf. Unlike setText, no digit filtering is
     * applied here.
     */
    public final String getText() {
        return String.valueOf(getTextComponent$authchallenges_mercadolibreRelease().getText());
    }

    /**
     * Swaps in a copy of attrs carrying the new helper and rebuilds the configuration. It then
     * reapplies colors and helper, because icon visibility depends on whether the helper is empty.
     * Label and enabled flags are left as they were.
     */
    public final void setHelper(String value) {
        AndesCodeValidationAttrs andesCodeValidationAttrs = this.attrs;
        if (andesCodeValidationAttrs != null) {
            this.attrs = AndesCodeValidationAttrs.copy(andesCodeValidationAttrs, null, value, null, 5);
            AndesCodeValidationConfiguration resolveStyles = resolveStyles();
            setupColorComponents(resolveStyles);
            setupHelperComponent(resolveStyles);
            return;
        }
        LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
        throw null;
    }

    /**
     * Updates attrs with the new label and reruns only setupLabelComponent, leaving colors, helper
     * and enabled flags untouched.
     */
    public final void setLabel(String value) {
        AndesCodeValidationAttrs andesCodeValidationAttrs = this.attrs;
        if (andesCodeValidationAttrs != null) {
            this.attrs = AndesCodeValidationAttrs.copy(andesCodeValidationAttrs, value, null, null, 6);
            setupLabelComponent(resolveStyles());
        } else {
            LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
            throw null;
        }
    }

    /**
     * Passed straight to the code field and not kept in attrs, so resolveStyles and the setters
     * never reapply it.
     */
    public final void setMaxCharacters(int value) {
        getTextComponent$authchallenges_mercadolibreRelease().setMaxCharacters(value);
    }

    /**
     * Builds a new configuration from the current context and attrs on every call. Callers replace
     * attrs first so the result carries the new value.
     */
    public final AndesCodeValidationConfiguration resolveStyles() {
        Context context = getContext();
        LandingUtils.checkNotNullExpressionValue(context, "context");
        AndesCodeValidationAttrs andesCodeValidationAttrs = this.attrs;
        if (andesCodeValidationAttrs != null) {
            return ConfigurationFactory.createConfiguration(context, andesCodeValidationAttrs);
        }
        LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
        throw null;
    }

    /**
     * Checks value for null and stores it in a copy of attrs. It then reapplies the enabled flags
     * and dotted line, the colors and icon, and the helper visibility, which also passes the state
     * to the code field. The label is not rerun.
     */
    public final void setState(AndesCodeValidationState value) {
        LandingUtils.checkNotNullParameter(value, "value");
        AndesCodeValidationAttrs andesCodeValidationAttrs = this.attrs;
        if (andesCodeValidationAttrs != null) {
            this.attrs = AndesCodeValidationAttrs.copy(andesCodeValidationAttrs, null, null, value, 3);
            AndesCodeValidationConfiguration resolveStyles = resolveStyles();
            applyStateStyles();
            setupColorComponents(resolveStyles);
            setupHelperComponent(resolveStyles);
            return;
        }
        LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
        throw null;
    }

    /**
     * Checks for null before storing, so the field can only be unset before setupComponents binds
     * it.
     */
    public final void setTextComponent$authchallenges_mercadolibreRelease(AndesCodeValidationView andesCodeValidationView) {
        LandingUtils.checkNotNullParameter(andesCodeValidationView, "<set-?>");
        this.textComponent = andesCodeValidationView;
    }

    // keeps only the digits of the given text
    public final void setText(String str) {
        // Example: "12-34 a5" becomes "12345", and a null argument reaches the code field as null,
        // not as an empty string. Character.isDigit also accepts Unicode digits from other
        // scripts, not only 0-9.
        String digits;
        if (str != null) {
            StringBuilder builder = new StringBuilder();
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                if (Character.isDigit(charAt)) {
                    builder.append(charAt);
                }
            }
            digits = builder.toString();
            LandingUtils.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
        } else {
            digits = null;
        }
        getTextComponent$authchallenges_mercadolibreRelease().setText(digits);
    }

    /**
     * Reads label, helper and state from the styled attributes and recycles the TypedArray once
     * those values are copied out. It then resolves the configuration and builds the children the
     * same way the code-only constructor does.
     */
    public AndesCodeValidation(Context context, AttributeSet attrs) {
        super(context, attrs);
        LandingUtils.checkNotNullParameter(context, "context");
        Context context2 = getContext();
        LandingUtils.checkNotNullExpressionValue(context2, "context");
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(attrs, LandingUtils.validationCodeAttrs);
        LandingUtils.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…nges_andesValidationCode)");
        String string = obtainStyledAttributes.getString(15);
        // the state attribute arrives as the string value of its enum entry
        AndesCodeValidationState andesCodeValidationState;
        // Example: "21" selects ERROR, while an unrecognised string or a missing attribute, which
        // reads as null, leaves IDLE.
        if (string != null) {
            switch (string) {
                case "20":
                    andesCodeValidationState = AndesCodeValidationState.IDLE;
                    break;
                case "21":
                    andesCodeValidationState = AndesCodeValidationState.ERROR;
                    break;
                case "22":
                    andesCodeValidationState = AndesCodeValidationState.DISABLED;
                    break;
                case "23":
                    andesCodeValidationState = AndesCodeValidationState.READONLY;
                    break;
                default:
                    andesCodeValidationState = AndesCodeValidationState.IDLE;
                    break;
            }
        } else {
            andesCodeValidationState = AndesCodeValidationState.IDLE;
        }
        AndesCodeValidationAttrs andesCodeValidationAttrs = new AndesCodeValidationAttrs(obtainStyledAttributes.getString(11), obtainStyledAttributes.getString(5), andesCodeValidationState);
        // Recycling comes only after both strings and the state have been read, since the
        // TypedArray must not be used once recycled.
        obtainStyledAttributes.recycle();
        this.attrs = andesCodeValidationAttrs;
        Context context3 = getContext();
        LandingUtils.checkNotNullExpressionValue(context3, "context");
        AndesCodeValidationAttrs andesCodeValidationAttrs2 = this.attrs;
        if (andesCodeValidationAttrs2 != null) {
            setupComponents(ConfigurationFactory.createConfiguration(context3, andesCodeValidationAttrs2));
        } else {
            LandingUtils.throwUninitializedPropertyAccessException("andesCodeValidationAttrs");
            throw null;
        }
    }
}
