/*
 * Evaluates one rule, fixed at construction by an int constant, against component values, with the
 * branch chosen by a switch in validate. Most rules read the components named in engine.data and
 * honor the engine's negated flag. They return either a single error or one action entry per model
 * component, built with Validator's helpers. The image rules read LogoModel entries and compare
 * width, height, file size or aspect ratio with the engine data. The text rules read labels of
 * LabeledOutput entries.
 */
package com.quanerex.android.remedy.unified_onboarding.validations.validators;

import androidx.work.impl.model.f;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.model.LogoModel;
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;
import com.quanerex.android.remedy.unified_onboarding.core.output.EmptyAwareOutput;
import com.quanerex.android.remedy.unified_onboarding.core.output.LabeledOutput;
import com.quanerex.android.remedy.unified_onboarding.dtos.Component;
import com.quanerex.android.remedy.unified_onboarding.dtos.Data;
import com.quanerex.android.remedy.unified_onboarding.dtos.Engine;
import com.quanerex.android.remedy.unified_onboarding.validations.ComponentError;
import com.quanerex.android.remedy.unified_onboarding.validations.ValidationOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Defines the rules for every validator.
 */
public final class RuleValidator extends Validator {

    /**
     * Selects the switch branch. Values outside the constants fall to the regular expression
     * branch.
     */
    public final int ruleType;

    public static final int ALWAYS_TRUE = 0;

    public static final int IS_EMPTY = 1;

    public static final int FILE_SIZE = 2;

    public static final int IMAGE_ASPECT_RATIO = 3;

    public static final int IMAGE_DIMENSION = 4;

    public static final int NO_OPTION_SELECTED = 5;

    public static final int REGULAR_EXPRESSION = 6;

    public RuleValidator(int ruleType) {
        this.ruleType = ruleType;
    }

    @Override
    public final ValidationOutcome validate(Map<String, Object> componentsMap, ValidationModel model, Engine engine) {

        switch (ruleType) {
            case ALWAYS_TRUE:
                // Passes unless negated; when negated it fails, and the entries carry the model's
                // false action.
                boolean finalBoolean = !isNegated(engine.negated);
                return buildResult(finalBoolean, buildComponentErrors(finalBoolean, model));
            case IS_EMPTY:
                if (engine.data == null) {
                    return success();
                }

                ArrayList<ComponentError> errorsEmpty = new ArrayList<>();
                // Becomes true once any listed component reports empty, and that flag is returned
                // as the validity.
                boolean finalResult = false;

                for (Component component : engine.data.components) {
                    // Components that are absent or not EmptyAwareOutput are skipped and never
                    // count as empty.
                    if (componentsMap.containsKey(component.id) && componentsMap.get(component.id) instanceof EmptyAwareOutput) {
                        EmptyAwareOutput output = (EmptyAwareOutput) componentsMap.get(component.id);
                        if (output.isEmpty()) {
                            if (model.getErrorMessage() != null) {
                                errorsEmpty.add(buildError(output.getId(), model.getErrorMessage()));
                            }
                            finalResult = true;
                        }
                    }
                }

                if (isNegated(engine.negated)) {
                    finalResult = !finalResult;
                }
                List<ComponentError> listResult = buildComponentErrors(finalResult, model);
                // A true flag returns only the action entries. Otherwise the per-component errors
                // come first, followed by the false-action entries.
                if (finalResult) {
                    return buildResult(finalResult, listResult);
                }
                errorsEmpty.addAll(listResult);
                return buildResult(finalResult, errorsEmpty);
            case IMAGE_DIMENSION: {
                // Reads engine.data and its first component without a null check, so both must be
                // present. The entry under that id must be a LogoModel.
                final Data data = engine.data;
                final String id = data.components.get(0).id;

                // The check runs only when f.D on the comparison returns false and the id is in
                // the map; otherwise the rule passes.
                if (!f.D(data.comparison) && componentsMap.containsKey(id)) {
                    final LogoModel imageState = (LogoModel) componentsMap.get(id);

                    int size = imageState.width;

                    // Width is compared unless the dimension is exactly "height". For an 800x600
                    // logo with dimension "height", 600 is compared with data.value.
                    if ("height".equals(data.dimension)) {
                        size = imageState.height;
                    }

                    if (!((LandingUtils.compareWithOperator(size, data.value, data.comparison)))) {
                        // The error uses the logo's own id, not the id used for the lookup.
                        return failure(imageState.logo.id, model.getErrorMessage());
                    }
                }

                return success();
            }
            case NO_OPTION_SELECTED: {
                if (engine.data == null) {
                    return success();
                }

                boolean finalResultBoolean = false;
                ArrayList<ComponentError> errors = new ArrayList<>();

                for (Component component : engine.data.components) {
                    if (componentsMap.containsKey(component.id) && componentsMap.get(component.id) instanceof LabeledOutput) {
                        LabeledOutput output = (LabeledOutput) componentsMap.get(component.id);
                        if (f.D(output.getLabel())) {
                            if (model.getErrorMessage() != null) {
                                errors.add(buildError(output.getId(), model.getErrorMessage()));
                            }
                            finalResultBoolean = true;
                        }
                    }
                }

                // Without negation the flag is inverted, so no label flagged by f.D means valid.
                // With negation the raw flag becomes the validity.
                if (!isNegated(engine.negated)) {
                    finalResultBoolean = !finalResultBoolean;
                }
                List<ComponentError> orderErrors = buildComponentErrors(finalResultBoolean, model);

                if (finalResultBoolean) {
                    return buildResult(true, orderErrors);
                }

                errors.addAll(orderErrors);

                return buildResult(false, errors);
            }
            // Case labels after default still match by value, so default only catches rule types
            // that have no case.
            case REGULAR_EXPRESSION:
            default:
                if (engine.data == null || engine.data.components == null || engine.data.components.get(0) == null) {
                    return success();
                }

                // The first component's entry must be a LabeledOutput or absent. An absent entry
                // gives null, and the rule passes.
                LabeledOutput outputIdentifiable = (LabeledOutput) componentsMap.get(engine.data.components.get(0).id);

                if (outputIdentifiable == null || outputIdentifiable.getLabel() == null || engine.data.pattern == null) {
                    return success();
                }

                // Pattern.matches must match the whole label, so \d+ accepts 123 but not a123. A
                // pattern that does not compile throws PatternSyntaxException.
                if (Pattern.matches(engine.data.pattern, outputIdentifiable.getLabel())) {
                    return success();
                }

                return failure(outputIdentifiable.getId(), model.getErrorMessage());
            case FILE_SIZE: {
                final Data data = engine.data;
                final String id = data.components.get(0).id;

                if (!f.D(data.comparison) && componentsMap.containsKey(id)) {
                    final LogoModel imageState = (LogoModel) componentsMap.get(id);
                    // The file size is cast to int and compared with data.value using
                    // data.comparison. A false result fails with the logo's id.
                    boolean result = ((LandingUtils.compareWithOperator((int) imageState.fileSize, data.value, data.comparison)));

                    if (!result) {
                        return failure(imageState.logo.id, model.getErrorMessage());
                    }
                }

                return success();
            }
            case IMAGE_ASPECT_RATIO: {
                final Data data = engine.data;
                final String id = data.components.get(0).id;

                boolean result = true;

                if (!f.D(data.ratio) && componentsMap.containsKey(id)) {
                    final LogoModel imageState = (LogoModel) componentsMap.get(id);

                    double imageRatio;
                    double expectedRatio;
                    double diffRatios;

                    imageRatio = 0;
                    if (imageState.height != 0) {
                        // Floating-point division. 1920x1080 gives about 1.78 and 1024x768 about
                        // 1.33. A zero height leaves 0.
                        imageRatio = (double) imageState.width / imageState.height;
                    }

                    String[] ratioParts = getDividendAndDenominator(data);
                    // isInteger has already checked both parts, so parseInt does not throw here;
                    // null parts become 0.
                    int dividend = ratioParts[0] != null ? Integer.parseInt(ratioParts[0]) : 0;
                    int denominator = ratioParts[1] != null ? Integer.parseInt(ratioParts[1]) : 0;

                    expectedRatio = 0;
                    // Zero or negative parts leave 0. "16:9" gives about 1.78 and "3:4" gives 0.75.
                    if (dividend > 0 && denominator > 0) {
                        expectedRatio = (double) dividend / denominator;
                    }

                    // The check passes only when the ratios differ by less than 0.01.
                    // For example, 1920x1080 against "4:3" fails.
                    diffRatios = expectedRatio - imageRatio;

                    // A negative difference means the image is wider than expected. For 1000x1000
                    // against "3:4", 0.75 minus 1.0 is -0.25, so the first branch fails it. A
                    // difference of 0.005 either way reaches the second branch and passes.
                    if ((diffRatios < 0) && !((diffRatios * -1) < 0.01)) {
                        result = false;
                    } else if (((diffRatios) < 0.01)) {
                        result = true;
                    } else {
                        result = false;
                    }

                    if (!result) {
                        return failure(imageState.logo.id, model.getErrorMessage());
                    }
                }

                return success();
            }
        }
    }

    /**
     * Returns two entries, both null unless the ratio splits at ':' into two integers. For
     * example, "16:9" gives "16" and "9". With no ':' present, both stay null.
     */
    private String[] getDividendAndDenominator(Data data) {
        String[] dividendAndDenominator = new String[2];
        boolean splittable = false;
        try {
            data.ratio.split(":");
            splittable = true;
        } catch (PatternSyntaxException ex) {
            //Ignore exception.
        }
        if (splittable) {
            // Only the first two parts are used. "16:9:2" gives "16" and "9", while "16:" splits
            // into one part and leaves both null.
            String[] values = data.ratio.split(":");
            if (values.length > 1 && isInteger(values[0]) && isInteger(values[1])) {
                String dividend = values[0];
                String denominator = values[1];

                dividendAndDenominator[0] = dividend;
                dividendAndDenominator[1] = denominator;
            }
        }
        return dividendAndDenominator;
    }

    /**
     * Accepts whatever Integer.parseInt accepts, including a sign as in "-4" or "+4", and rejects
     * values outside the int range.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
