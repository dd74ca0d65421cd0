/*
 * Hosts one LinearLayout sheet in a CoordinatorLayout and lets a BottomSheetBehavior move it,
 * while the state field mirrors the behavior's position. Calls to setState, B and z store the
 * state, push it to the behavior with applyState and tell the listener. Moves made by the user
 * come back through the behavior's callback into onBehaviorState, which updates the state and
 * tells the listener only when the state differs. From top to bottom, the sheet stacks an optional
 * close button, the title and the content frame. dismiss hides the sheet without changing the
 * state, and the next setState shows it again.
 */
package com.quanerex.android.andesui.bottomsheet;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetContentMargin;
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState;
import com.quanerex.android.andesui.bottomsheet.title.AndesBottomSheetTitleAlignment;
import com.quanerex.android.andesui.bottomsheet.title.AndesBottomSheetTitleMode;
import com.tortadex.driver.R;

/**
 * The design system's bottom sheet: a panel at the bottom of this view, with an optional title
 * and a content view, that collapses to its peek height, half expands or expands. Each state
 * change goes to the listener.
 */
public class AndesBottomSheet extends CoordinatorLayout {
    /**
     * This is the state a new sheet opens in when no other state is given.
     */
    public static final AndesBottomSheetState DEFAULT_STATE = AndesBottomSheetState.COLLAPSED;

    private final LinearLayout sheet;
    private final TextView titleView;
    private final FrameLayout contentFrame;
    private final BottomSheetBehavior<LinearLayout> behavior = new BottomSheetBehavior<>();
    /**
     * Holds the last state set or reached through the behavior; notifyListener reports this value.
     */
    private AndesBottomSheetState state = DEFAULT_STATE;
    private BottomSheetListener listener;
    private boolean collapsableOnBack;
    /**
     * The two close-button flags are kept apart, so turning one off leaves the button in place
     * while the other is still on.
     */
    private boolean insideCloseShown;
    private boolean outsideCloseShown;

    public AndesBottomSheet(Context context) {
        this(context, (AttributeSet) null);
    }

    public AndesBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        sheet = new LinearLayout(context);
        sheet.setId(R.id.andes_bottom_sheet_linear_content);
        sheet.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        float radius = getResources().getDimension(R.dimen.andes_bottom_sheet_radius);
        // Only the top corners are round; the eight values are x,y radius pairs for top-left,
        // top-right, bottom-right and bottom-left.
        background.setCornerRadii(new float[] {radius, radius, radius, radius, 0f, 0f, 0f, 0f});
        background.setColor(ContextCompat.getColor(context, R.color.andes_bg_color_white));
        sheet.setBackground(background);
        titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_primary));
        int margin = getResources().getDimensionPixelSize(R.dimen.andes_bottom_sheet_default_margin);
        titleView.setPadding(margin, margin, margin,
            getResources().getDimensionPixelSize(R.dimen.andes_bottom_sheet_title_bottom_margin));
        // The title stays hidden until setTitleText gets a non-empty title.
        titleView.setVisibility(GONE);
        sheet.addView(titleView);
        contentFrame = new FrameLayout(context);
        contentFrame.setId(R.id.andes_bottom_sheet_frame_view);
        sheet.addView(contentFrame);
        setContentMargin(AndesBottomSheetContentMargin.DEFAULT);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The behavior acts on the sheet through these layout params, as a direct child of this
        // CoordinatorLayout.
        params.setBehavior(behavior);
        addView(sheet, params);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Every behavior state change, including drags by the user, goes through
                // onBehaviorState.
                onBehaviorState(newState);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // Lets this view take focus, so its key listener can see the back key.
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            // Acts on the release only, so one press collapses the sheet once. Returning true
            // consumes the key; returning false leaves it to the rest of the app, as when the
            // sheet is already collapsed or collapsing on back is off.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && collapsableOnBack && state != AndesBottomSheetState.COLLAPSED) {
                z();
                return true;
            }
            return false;
        });
        // Puts the behavior in DEFAULT_STATE without notifying, since no listener can be set yet.
        applyState();
    }

    /**
     * Opens in the given state with the title where the alignment puts it. The last argument
     * only marks the arguments left to their defaults.
     */
    public AndesBottomSheet(Context context, AndesBottomSheetState state,
        AndesBottomSheetTitleAlignment titleAlignment, int defaults) {
        // setState here also tries to notify, but no listener can exist at this point, so nothing
        // is reported.
        this(context, (AttributeSet) null);
        setTitleAlignment(titleAlignment);
        setState(state);
    }

    public AndesBottomSheetState getState() {
        return state;
    }

    /** Moves the sheet to the state and tells the listener. */
    public void setState(AndesBottomSheetState state) {
        // Notifies even when the state is unchanged; the behavior callback that follows finds the
        // same state and adds no second call.
        this.state = state;
        applyState();
        notifyListener();
    }

    /** Expands the sheet. */
    public void B() {
        setState(AndesBottomSheetState.EXPANDED);
    }

    /** Collapses the sheet to its peek height. */
    public void z() {
        setState(AndesBottomSheetState.COLLAPSED);
    }

    /** Hides the sheet. */
    public void dismiss() {
        // The behavior only goes to STATE_HIDDEN when hideable, so that flag is set first, and
        // applyState clears it on the next setState. The state field and listener are left alone
        // because onBehaviorState ignores the hidden state.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheet.setVisibility(GONE);
    }

    public void setBottomSheetListener(BottomSheetListener listener) {
        this.listener = listener;
    }

    /** Replaces the content with the view. */
    public void setContent(View view) {
        contentFrame.removeAllViews();
        // A view that still has a parent cannot be added elsewhere, so it is detached first; a
        // view already in this frame was detached by removeAllViews.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentFrame.addView(view);
    }

    public void setContentMargin(AndesBottomSheetContentMargin margin) {
        // Any margin other than DEFAULT gives zero side padding, and vertical padding is always
        // zero.
        int side = margin == AndesBottomSheetContentMargin.DEFAULT
            ? getResources().getDimensionPixelSize(R.dimen.andes_bottom_sheet_default_margin) : 0;
        contentFrame.setPadding(side, 0, side, 0);
    }

    /** Whether the expanded sheet is as tall as its content rather than the whole view. */
    public void setFitContent(boolean fitContent) {
        behavior.setFitToContents(fitContent);
    }

    public void setPeekHeight(int peekHeight) {
        behavior.setPeekHeight(peekHeight);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // Null or empty text hides the title row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitleAlignment(AndesBottomSheetTitleAlignment alignment) {
        titleView.setGravity(alignment.gravity);
    }

    public void setTitleMode(AndesBottomSheetTitleMode mode) {
        boolean oneLine = mode == AndesBottomSheetTitleMode.ONE_LINE;
        // Multi-line mode drops the ellipsis, so long titles wrap.
        titleView.setSingleLine(oneLine);
        titleView.setEllipsize(oneLine ? TextUtils.TruncateAt.END : null);
    }

    /** Whether the back key collapses an open sheet. */
    /**
     * Shows a close button in the sheet's top row; it dismisses the sheet.
     */
    public void setShowInsideCloseButton(boolean show) {
        insideCloseShown = show;
        showCloseButton(insideCloseShown || outsideCloseShown);
    }

    /**
     * Shows the close button at the top of the sheet too, where the sheet has no room above it.
     */
    public void setShowOutsideCloseButton(boolean show) {
        outsideCloseShown = show;
        showCloseButton(insideCloseShown || outsideCloseShown);
    }

    private void showCloseButton(boolean show) {
        // The tag finds a button left by an earlier call, which is removed so the sheet never
        // holds two.
        View closeButton = sheet.findViewWithTag("andes_bottom_sheet_close");
        if (closeButton != null) {
            sheet.removeView(closeButton);
        }
        if (show) {
            android.widget.Button button = new android.widget.Button(getContext());
            button.setTag("andes_bottom_sheet_close");
            button.setText(android.R.string.cancel);
            button.setOnClickListener(v -> dismiss());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = android.view.Gravity.END;
            // Index 0 places the button above the title.
            sheet.addView(button, 0, params);
        }
    }

    public void setCollapsableOnBack(boolean collapsable) {
        collapsableOnBack = collapsable;
    }

    private void applyState() {
        sheet.setVisibility(VISIBLE);
        // Not hideable, so the user cannot swipe an open sheet away; only dismiss turns hiding on.
        behavior.setHideable(false);
        if (state == AndesBottomSheetState.EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (state == AndesBottomSheetState.HALF_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void onBehaviorState(int newState) {
        // A drag reports onDragged and leaves the state alone; the state the sheet settles in
        // comes in a later callback.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            if (listener != null) {
                listener.onDragged();
            }
            return;
        }
        AndesBottomSheetState reached;
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            reached = AndesBottomSheetState.EXPANDED;
        } else if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            reached = AndesBottomSheetState.HALF_EXPANDED;
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            reached = AndesBottomSheetState.COLLAPSED;
        } else {
            // Settling, hidden and any other behavior states are skipped.
            return;
        }
        // Only a real change notifies, so a callback confirming a state that setState already
        // reported is not sent twice.
        if (reached != state) {
            state = reached;
            notifyListener();
        }
    }

    private void notifyListener() {
        if (listener == null) {
            return;
        }
        // Any state that is not EXPANDED or HALF_EXPANDED reports onCollapsed.
        if (state == AndesBottomSheetState.EXPANDED) {
            listener.onExpanded();
        } else if (state == AndesBottomSheetState.HALF_EXPANDED) {
            listener.onHalfExpanded();
        } else {
            listener.onCollapsed();
        }
    }
}
