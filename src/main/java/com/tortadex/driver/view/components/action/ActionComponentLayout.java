/*
 * Shows one action button whose look is chosen by a type string, and keeps the button's enabled
 * state across view-state save and restore. onBind passes the inner data to initViewWithDataDTO.
 * That method inflates the layout picked by getLayoutForType and wires clicks. It then applies the
 * enabled flag, taking it from savedState when one exists and from the DTO otherwise. Events can
 * later show or hide the whole view or toggle the button's enabled state. The container starts
 * GONE and becomes visible only when non-null data is bound or a visibility event asks for it.
 */
package com.tortadex.driver.view.components.action;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.tortadex.driver.R;
import com.tortadex.driver.base.view.components.RestorableComponent;
import com.tortadex.driver.model.components.action.ActionComponentDTO;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO;
import com.tortadex.driver.model.components.event.actions.ChangeEnableStatusAction;
import com.tortadex.driver.model.components.event.actions.ChangeVisibilityAction;
import com.tortadex.driver.model.components.event.actions.OnEventActionDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.ObserverComponent;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

public class ActionComponentLayout
        extends LinearLayout
        implements BindableComponent<ActionComponentDTO>, ObserverComponent, RestorableComponent {

    /**
     * Null until the first bind with non-null data; onSaveInstanceState and onRestoreInstanceState
     * check for that before touching it.
     */
    private AppCompatButton button;
    /**
     * Set by restore or by save; once non-null, its flag overrides the DTO's enabled value on
     * every later bind.
     */
    private SavedState    savedState;

    public ActionComponentLayout(final Context context) {
        this(context, null);
    }

    public ActionComponentLayout(final Context context,
                                 final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionComponentLayout(final Context context,
                                 final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onBind(final ActionComponentDTO data) {
        // A missing DTO or missing inner data hides the whole component; any button from an
        // earlier bind stays attached but hidden.
        if (data == null || data.getData() == null) {
            setVisibility(GONE);
        } else {
            initViewWithDataDTO(data.getData());
        }
    }

    private void initView() {
        final int marginLR;
        final int marginB;

        // Vertical and bottom-aligned, and hidden until data arrives.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        setVisibility(GONE);

        // Params are built for a RelativeLayout parent: side margins use the large dimension, the
        // bottom margin uses the extra-large one, and there is no top margin.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginB = (int) getResources().getDimension(R.dimen.melidriver_layout_margin_xl);
        marginLR = (int) getResources().getDimension(R.dimen.melidriver_layout_margin_large);
        params.setMargins(marginLR, 0, marginLR, marginB);

        setLayoutParams(params);

        // Lets the framework call onSaveInstanceState and onRestoreInstanceState for this view,
        // which carry the enabled flag.
        setSaveEnabled(true);
    }

    /**
     * Clears earlier children, then inflates the type's layout straight into this view and looks
     * up the button by the shared id, so each type layout needs a view with that id.
     */
    public AppCompatButton createButton(ActionComponentDataDTO dto) {
        final int res = getLayoutForType(dto.getType());
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        removeAllViews();
        return inflater
                .inflate(res, this)
                .findViewById(R.id.melidriver_action_button);
    }

    /**
     * Clickable and enabled are set together, so a disabled button neither takes clicks nor shows
     * the enabled look.
     */
    public void enableView(boolean isEnabled) {
        button.setClickable(isEnabled);
        button.setEnabled(isEnabled);
    }

    public void initViewWithDataDTO(final ActionComponentDataDTO dto) {

        if (dto == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        button = createButton(dto);

        // Click wiring uses the whole DTO; the enabled flag applied next can still disable the
        // button.
        ClickableViewUtils.setUpClickableView(button, dto);

        // Restored state wins over the DTO: a button saved as disabled stays disabled after
        // re-creation even if the DTO says enabled.
        if (savedState == null) {
            enableView(dto.getEnabled());
        } else {
            enableView(savedState.isEnabled());
        }

        // The inflated layout was attached as a child; it is removed so that only the button is
        // added back as the single child.
        removeAllViews();

        addView(button);
    }

    @Override
    public void onEventOccurred(ComponentObservedEventDTO event) {

        final OnEventActionDTO action = event.getAction();

        if(action == null) {
            return;
        }

        if(action instanceof ChangeVisibilityAction) {

            // Only the exact, case-sensitive string "visible" shows the view; any other value,
            // e.g. "invisible" or "Visible", hides it with GONE.
            final boolean isToVisible = ((ChangeVisibilityAction) event.getAction())
                    .getValue()
                    .getVisibility()
                    .equals("visible");

            // Posted with zero delay, so the change runs later from the view's message queue
            // rather than inside this call.
            postDelayed(() -> setVisibilityFromEvent(ActionComponentLayout.this, isToVisible), 0L);

        } else if (action instanceof ChangeEnableStatusAction) {
            // Enable changes apply at once, unlike visibility changes.
            enableView(((ChangeEnableStatusAction) action).getValue().isEnable());
        }
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so a hidden component takes no space in its parent.
     */
    public static void setVisibilityFromEvent(final ActionComponentLayout view, final boolean isToVisible) {

        if(isToVisible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Null and unknown types, e.g. "primary_button" or "foo", fall back to the primary layout.
     */
    public int getLayoutForType(final String type) {

        if(type == null)
            return R.layout.melidriver_action_primary;

        switch (type) {
            case "congrats_button":
                return R.layout.melidriver_action_congrats;
            case "error_button":
                return R.layout.melidriver_action_error;
            case "secondary_button":
                return R.layout.melidriver_action_secondary;
            case "tertiary_button":
                return R.layout.melidriver_action_tertiary;
            case "tooltip_button":
                return R.layout.melidriver_action_tooltip;
            default:
                return R.layout.melidriver_action_primary;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            // The cast expects the state written by onSaveInstanceState below; a null state skips
            // everything and leaves savedState null.
            savedState = (SavedState) state;
            if (savedState != null) {
                // Only the unwrapped super state is handed to the base class.
                super.onRestoreInstanceState(savedState.getSuperState());
                // Restore can run before any bind; then only savedState is kept, and
                // initViewWithDataDTO applies it when data arrives.
                if (button != null) {
                    this.enableView(savedState.isEnabled());
                }
            }
        } catch (IllegalArgumentException ex) {
            // Reported to the crash tracker as a duplicated component id, with getTag() in the
            // message, then rethrown so the failure still propagates.
            CrashTracker.notifyWithMetadata(
                    "DUPLICATED_ID",
                    "Component id is duplicated",
                    new TrackableException("Component tag: " + getTag()));
            throw ex;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        // With no button yet, nothing new is captured and the savedState already held, possibly
        // null, is returned.
        if(button != null) {
            savedState = new SavedState(superState, button.isEnabled());
        }

        return savedState;
    }

    /**
     * Parcelable wrapper that adds one enabled flag after the superclass state.
     */
    public static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final boolean enabled;

        public SavedState(Parcelable superState, boolean enabled) {
            super(superState);
            this.enabled = enabled;
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            // Read in the same position it is written by writeToParcel: one byte, with nonzero
            // meaning enabled.
            this.enabled = parcel.readByte() != 0;
        }

        public boolean isEnabled() { return enabled; }

        @Override
        public String toString() {
            return "SavedState{enabled='" + this.enabled + '\'' + '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the super state, so the Parcel constructor reads it back in the same
            // order.
            dest.writeByte((byte) (this.enabled ? 1 : 0));
        }
    }
}
