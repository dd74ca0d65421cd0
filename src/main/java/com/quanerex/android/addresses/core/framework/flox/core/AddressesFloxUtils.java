package com.quanerex.android.addresses.core.framework.flox.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.AutoCompleteInput;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.FormData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.HiddenBrickData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem;
import com.quanerex.android.addresses.core.presentation.widgets.AddressesSelectorMap;
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextInputFloxWrapper;
import com.quanerex.android.addresses.core.presentation.widgets.FormInput;
import com.quanerex.android.addresses.core.presentation.widgets.SavedStateView;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * The address flow's helpers on bricks and their views (the roles that the merged class
 * androidx.camera.core.impl.utils.executor.h plays as C, m, q, S and U).
 */
public final class AddressesFloxUtils {

    /** The form whose children are being bound; set only while a form brick binds them. */
    public static FormData formData;

    private AddressesFloxUtils() {
    }

    /** The view of a brick: each brick's view is tagged with its id. Null when it is not shown. */
    public static View findBrickView(Flox flox, String brickId) {
        if (flox.getActivity() == null) {
            return null;
        }
        return flox.getActivity().getWindow().getDecorView().findViewWithTag(brickId);
    }

    public static final Object getBrickValue(Flox flox, String brickId) {
        LandingUtils.checkNotNullParameter(flox, "<this>");
        FloxBrick brick = flox.getBrick(brickId);
        Object value = null;
        Object data;
        if (brick != null) {
            data = brick.getData();
        } else {
            data = null;
        }
        // A form brick returns the values gathered from its children, and a hidden brick returns
        // its stored value. Any other brick is read from its bound view. A missing brick also
        // falls through to the view lookup, and an unrecognized view type gives null.
        if (data instanceof FormData) {
            value = collectFormValues(brick, flox);
        } else if (data instanceof HiddenBrickData) {
            value = ((HiddenBrickData) data).getValue();
        } else {
            View view = findBrickView(flox, brickId);
            if (view instanceof AndesTextInputFloxWrapper) {
                value = ((AndesTextInputFloxWrapper) view).getValue();
                if (value == null) {
                    // Text inputs never report null here; an empty input yields "".
                    value = "";
                }
            } else if (view instanceof AddressesSelectorMap) {
                value = ((AddressesSelectorMap) view).getCurrentCoordinates();
            } else if (view instanceof FormInput) {
                value = ((FormInput) view).getValue();
            }
        }
        return value;
    }

    public static final List collectFormValues(FloxBrick brick, Flox flox) {
        // Every child is visited recursively whatever its type, so values from nested bricks are
        // gathered as well as the child's own.
        Iterable bricks = brick.getBricks();
        LandingUtils.checkNotNullExpressionValue(bricks, "bricks");
        ArrayList values = new ArrayList<>();
        for (FloxBrick formInputBrick : (Iterable<FloxBrick>) bricks) {
            Object data = formInputBrick.getData();
            boolean isFormInput = data instanceof AutoCompleteInput;
            Pair rightPair = null;
            List brickValues = null;
            Object result = null;
            if (isFormInput) {
                String id = formInputBrick.getId();
                LandingUtils.checkNotNullExpressionValue(id, "formInputBrick.id");
                // An AutoCompleteInput's view must be an AndesTextInputFloxWrapper or the cast
                // throws. If no view is found, the input contributes an empty list.
                AndesTextInputFloxWrapper wrapper = (AndesTextInputFloxWrapper) findBrickView(flox, id);
                if (wrapper != null) {
                    Pair[] pairs = new Pair[3];
                    AutoCompleteInput inputData = (AutoCompleteInput) data;
                    String name = ((ConstrainedItem) inputData).getName();
                    Pair valuePair;
                    // Each of the three pairs stays null when its name can't be resolved. That
                    // happens when the input has no name, or when a left or right component id
                    // points to a brick that isn't a ConstrainedItem.
                    if (name != null) {
                        String value = wrapper.getValue();
                        if (value == null) {
                            value = "";
                        }
                        valuePair = new Pair<>(name, value);
                    } else {
                        valuePair = null;
                    }
                    pairs[0] = valuePair;
                    String leftComponent = inputData.getLeftComponent();
                    String leftName;
                    Pair leftPair;
                    if (leftComponent != null && (leftName = getComponentName(flox, leftComponent)) != null) {
                        Object leftBrickValue = wrapper.getLeftBrickValue();
                        leftPair = new Pair<>(leftName, leftBrickValue);
                    } else {
                        leftPair = null;
                    }
                    pairs[1] = leftPair;
                    String rightComponent = inputData.getRightComponent();
                    if (rightComponent != null) {
                        String rightName = getComponentName(flox, rightComponent);
                        if (rightName != null) {
                            Object rightBrickValue = wrapper.getRightBrickValue();
                            rightPair = new Pair<>(rightName, rightBrickValue);
                            result = rightPair;
                        }
                    }
                    pairs[2] = rightPair;
                    brickValues = kotlin.collections.ArraysKt.filterNotNull(pairs);
                    result = brickValues;
                }
                if (result == null) {
                    brickValues = EmptyList.INSTANCE;
                    result = brickValues;
                }
            } else if (data instanceof ConstrainedItem) {
                String name = ((ConstrainedItem) data).getName();
                if (name != null) {
                    String id = formInputBrick.getId();
                    LandingUtils.checkNotNullExpressionValue(id, "formInputBrick.id");
                    // The value comes from getBrickValue, so a ConstrainedItem backed by a form
                    // brick yields a nested list as its value.
                    Object brickValue = getBrickValue(flox, id);
                    result = new Pair<>(name, brickValue);
                }
                brickValues = kotlin.collections.CollectionsKt.listOfNotNull(result);
                result = brickValues;
            } else if (data instanceof HiddenBrickData) {
                HiddenBrickData hiddenData = (HiddenBrickData) data;
                String name = hiddenData.getName();
                if (name != null) {
                    Object value = hiddenData.getValue();
                    result = new Pair<>(name, value);
                }
                brickValues = kotlin.collections.CollectionsKt.listOfNotNull(result);
                result = brickValues;
            } else {
                brickValues = EmptyList.INSTANCE;
                result = brickValues;
            }
            values.addAll(kotlin.collections.CollectionsKt.plus((java.util.Collection) brickValues, (Iterable) collectFormValues(formInputBrick, flox)));
        }
        return values;
    }

    public static final String getComponentName(Flox flox, String brickId) {
        FloxBrick brick = flox.getBrick(brickId);
        String name = null;
        if (brick != null) {
            Object data = brick.getData();
            if (data != null) {
                // Null when the brick is missing or its data isn't a ConstrainedItem.
                ConstrainedItem item = (ConstrainedItem) (!(data instanceof ConstrainedItem)
                        ? null : data);
                if (item != null) {
                    name = item.getName();
                }
            }
        }
        return name;
    }

    public static void restoreViewState(SavedStateView view, Bundle savedInstanceState) {
        LandingUtils.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        Object tag = view.getTag();
        String key = null;
        // The view's tag is the bundle key only when it is a String; with no tag or another type,
        // nothing is restored. saveViewState derives the key the same way, so both sides agree.
        if (tag != null) {
            key = (String) (!(tag instanceof String) ? null : tag);
        }
        if (key != null) {
            Parcelable parcelable = savedInstanceState.getParcelable(key);
            // With nothing stored under the key, the view keeps its current state.
            if (parcelable != null) {
                view.restoreState(parcelable);
            }
        }
    }

    public static void saveViewState(SavedStateView view, Bundle outState) {
        LandingUtils.checkNotNullParameter(outState, "outState");
        Object tag = view.getTag();
        String key = null;
        if (tag != null) {
            key = (String) (!(tag instanceof String) ? null : tag);
        }
        // Without a String tag, the state is not saved.
        if (key != null) {
            outState.putParcelable(key, view.getState());
        }
    }
}
