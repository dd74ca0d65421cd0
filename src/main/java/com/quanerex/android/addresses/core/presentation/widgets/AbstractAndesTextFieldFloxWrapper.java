/*
 * Abstract base for text-input widgets driven by flox brick data, with concrete views supplying
 * the input type, text filter, icon, spinner and hiding behaviour. bindData applies incoming data
 * in a fixed order: it stores the flox, turns type names into one OR-ed input-type value, sets or
 * clears the double-space filter, resolves the right-component brick by id and observes its
 * LiveData, and then runs the base update. The loading flag and rightBrick together decide what
 * the right slot shows, and refreshRightComponent re-evaluates them. Both flox and textField must
 * be set before their getters are used.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.tortadex.android.components.event.command.CommandClickListener;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.AutoCompleteInput;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.BaseInputBrickData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.IconBrickData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.TextFieldData;
import com.quanerex.android.addresses.core.presentation.widgets.states.InputSavedState;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.text.StringsKt;

public abstract class AbstractAndesTextFieldFloxWrapper<T extends View, U extends InputSavedState, V extends AutoCompleteInput> extends AndesTextInputFloxWrapper {

    public static final int DEFAULT_VALUE = 0;

    /**
     * When true, the right slot shows the loading indicator instead of the right brick. Change it
     * through setLoading so the slot is refreshed.
     */
    public boolean loading;
    public Flox flox;
    public FloxBrick<?> rightBrick;
    public View textField;
    /**
     * The observed LiveData and its observer are kept as a pair, so a later bind can detach the
     * old observer before watching a new brick.
     */
    private LiveData rightLiveData;
    private TextFieldChangeObserver rightObserver;

    /**
     * Shared filter instance, installed only when the data asks to avoid double spacing.
     */
    public final SpaceInputFilter avoidDoubleSpacingFilter = SpaceInputFilter.INSTANCE;

    // Shows the loading indicator, the right brick, or hides the right component when there is no brick
    public final void refreshRightComponent() {
        if (loading) {
            showLoading();
        } else {
            FloxBrick<?> rightBrick = this.rightBrick;
            // The Unit result only records whether a brick was applied; a null result means there
            // was no brick, and the slot is hidden.
            Unit result;
            if (rightBrick != null) {
                setRightComponent(rightBrick);
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            if (result == null) {
                hideRightComponent();
            }
        }
    }

    /**
     * oldData is not read here; it is only passed on to the base update. Each nullable setting in
     * newData that is null leaves the matching current setting untouched.
     */
    public void bindData(Flox flox, V newData, V oldData) {
        setFlox(flox);
        List<String> types = newData.getTypes();
        // The input type changes only when the data lists types. A null list keeps the current
        // input type.
        if (types != null) {
            Iterable<String> $this$mapNotNull$iv = types;
            ArrayList<Integer> destination$iv$iv = new ArrayList<>();
            for (String it : $this$mapNotNull$iv) {
                Objects.requireNonNull(TextFieldData.Type.Companion);
                LandingUtils.checkParameterNotNull(it, "type");
                TextFieldData.Type[] typeArrValues = TextFieldData.Type.values();
                int length = typeArrValues.length;
                int index = 0;
                TextFieldData.Type type;
                // Linear search for the enum constant whose name equals the string, ignoring case,
                // so a lower-case name matches its upper-case constant. Names that match nothing
                // yield null and are dropped below.
                while (true) {
                    if (index >= length) {
                        type = null;
                        break;
                    }
                    type = typeArrValues[index];
                    if (StringsKt.equals(type.name(), it, true)) {
                        break;
                    }
                    index++;
                }
                Integer typeValue = type != null ? type.getType() : null;
                if (typeValue != null) {
                    destination$iv$iv.add(typeValue);
                }
            }
            // The collected flags are combined with bitwise OR; for example, flags 1 and 2 become
            // 3, and that value becomes the input type.
            Iterable $this$reduce = (List) destination$iv$iv;
            Iterator iterator = $this$reduce.iterator();
            if (iterator.hasNext()) {
                Object accumulator = iterator.next();
                while (iterator.hasNext()) {
                    accumulator = Integer.valueOf(((Number) accumulator).intValue() | ((Number) iterator.next()).intValue());
                }
                setInputType(((Number) accumulator).intValue());
            } else {
                // Reached when the types list is non-null but no entry matched, or the list was
                // empty. The throw stops bindData before the filter, the right component and the
                // base update are applied.
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
        }
        Boolean avoidDoubleSpacing = newData.getAvoidDoubleSpacing();
        // Null keeps the current filter. True installs the shared filter, and false removes any
        // filter by passing null.
        if (avoidDoubleSpacing != null) {
            setTextFilter(avoidDoubleSpacing ? this.avoidDoubleSpacingFilter : null);
        }
        String rightComponent = newData.getRightComponent();
        if (rightComponent != null) {
            // Detaches the observer from the previously bound brick first, so that brick's later
            // changes no longer reach this field.
            if (this.rightLiveData != null) {
                this.rightLiveData.removeObserver(this.rightObserver);
                this.rightLiveData = null;
                this.rightObserver = null;
            }
            // An id with no matching brick leaves rightBrick null, and refreshRightComponent
            // treats that as a signal to hide the right slot.
            FloxBrick<?> rightBrickFromId = flox.getBrick(rightComponent);
            this.rightBrick = rightBrickFromId;
            if (rightBrickFromId != null) {
                LiveData rightEventChange = rightBrickFromId.getLiveData();
                if (rightEventChange != null) {
                    this.rightLiveData = rightEventChange;
                    this.rightObserver = new TextFieldChangeObserver(this);
                    // Observation is bound to the activity returned by flox, acting as lifecycle
                    // owner, and uses an observer built around this wrapper.
                    rightEventChange.observe(flox.getActivity(), this.rightObserver);
                }
            }
        }
        // The base update runs last, after the input type, filter and right brick are in place.
        super.update(flox, newData, oldData);
    }

    @Override // com.quanerex.android.addresses.core.presentation.widgets.AndesTextInputFloxWrapper
    public void update(Flox flox, BaseInputBrickData data, BaseInputBrickData oldData) {
        // V erases to AutoCompleteInput, so base data of any other type fails here with a
        // ClassCastException.
        bindData(flox, (V) data, (V) oldData);
    }

    /** The right brick's data changed: the right component shows it again. */
    public final void onDataChanged() {
        refreshRightComponent();
    }

    public AbstractAndesTextFieldFloxWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * If flox is still null, the uninitialized helper is called, and the following throw null
     * raises a NullPointerException should that helper return.
     */
    public final Flox getFlox() {
        Flox flox = this.flox;
        if (flox != null) {
            return flox;
        }
        LandingUtils.throwUninitialized("flox");
        throw null;
    }

    public final FloxBrick<?> getRightBrick() {
        return this.rightBrick;
    }

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag must be stored before the refresh, because refreshRightComponent reads it to
        // choose between the spinner and the brick.
        this.loading = loading;
        refreshRightComponent();
    }

    public final void setFlox(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "<set-?>");
        this.flox = flox;
    }

    public final void setRightBrick(FloxBrick<?> floxBrick) {
        this.rightBrick = floxBrick;
    }

    /**
     * Requires an earlier setTextField call. Otherwise it fails the same way getFlox does.
     */
    public final T getTextField() {
        T t = (T)this.textField;
        if (t != null) {
            return t;
        }
        LandingUtils.throwUninitialized("textField");
        throw null;
    }

    public final void setTextField(T t) {
        LandingUtils.checkParameterNotNull(t, "<set-?>");
        this.textField = t;
    }

    public abstract int getInputType();

    public abstract InputFilter getTextFilter();

    public abstract void hideRightComponent();

    public abstract void setInputType(int inputType);

    public abstract void setRightIcon(String str, View.OnClickListener onClickListener);

    /**
     * Only LOCAL icon bricks with a name are shown. Other data types, other icon types or a null
     * name leave the slot unchanged, and a click listener is attached only when the icon has
     * onClick commands.
     */
    public void setRightComponent(FloxBrick<?> brick) {
        LandingUtils.checkParameterNotNull(brick, "brick");
        Object data = brick.getData();
        if (data instanceof IconBrickData) {
            IconBrickData component1 = (IconBrickData) data;
            if (component1.getType() == IconBrickData.Type.LOCAL) {
                String name = component1.getName();
                if (name != null) {
                    List onClick = component1.getOnClick();
                    setRightIcon(name, onClick != null ? new CommandClickListener(onClick, this, 7) : null);
                }
            }
        }
    }

    public abstract void setTextFilter(InputFilter inputFilter);

    public abstract void showLoading();

    @Override
    public abstract U getState();

    @Override
    public void setFocusChangeListener(View.OnFocusChangeListener listener) {
        // The listener is attached to the inner text field, so textField must already be set.
        getTextField().setOnFocusChangeListener(listener);
    }

    /**
     * Delegates with null attributes and a default style of 0.
     */
    public AbstractAndesTextFieldFloxWrapper(Context context) {
        this(context, null, 0);
    }
}
