/*
 * Text view with a selectable style preset and a click listener that also drives its clickable and
 * focusable flags. The listener is held in a field so it can be detached from the view in onStop
 * and reinstalled in onStart. Both steps depend on the view being attached to a lifecycle through
 * the shared observer helper.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortadex.driver.R;

public final class AddressesTextView extends AppCompatTextView implements AddressesLifecycleAware {
    /**
     * Kept separately so onStart can reinstall the listener after onStop removes it from the view.
     */
    public View.OnClickListener clickListener;
    public TextAppearance appearance;

    /**
     * Each constant maps to a style resource that setAppearance applies; DEFAULT is used whenever
     * no appearance is set.
     */
    public enum TextAppearance {
        DEFAULT(R.style.MLFont),
        ITALIC_XXLARGE(R.style.AddressesFont_Italic_XXLarge),
        ITALIC_XLARGE(R.style.AddressesFont_Italic_XLarge),
        ITALIC_LARGE(R.style.AddressesFont_Italic_Large),
        ITALIC_MEDIUM(R.style.AddressesFont_Italic_Medium),
        ITALIC_SMALL(R.style.AddressesFont_Italic_Small),
        ITALIC_XSMALL(R.style.AddressesFont_Italic_XSmall),
        ITALIC_XXSMALL(R.style.AddressesFont_Italic_XXSmall),
        NORMAL_XXLARGE(R.style.AddressesFont_Normal_XXLarge),
        NORMAL_XLARGE(R.style.AddressesFont_Normal_XLarge),
        NORMAL_LARGE(R.style.AddressesFont_Normal_Large),
        NORMAL_MEDIUM(R.style.AddressesFont_Normal_Medium),
        NORMAL_SMALL(R.style.AddressesFont_Normal_Small),
        NORMAL_XSMALL(R.style.AddressesFont_Normal_XSmall),
        NORMAL_XXSMALL(R.style.AddressesFont_Normal_XXSmall),
        BOLD_XXLARGE(R.style.AddressesFont_Bold_XXLarge),
        BOLD_XLARGE(R.style.AddressesFont_Bold_XLarge),
        BOLD_LARGE(R.style.AddressesFont_Bold_Large),
        BOLD_MEDIUM(R.style.AddressesFont_Bold_Medium),
        BOLD_SMALL(R.style.AddressesFont_Bold_Small),
        BOLD_XSMALL(R.style.AddressesFont_Bold_XSmall),
        BOLD_XXSMALL(R.style.AddressesFont_Bold_XXSmall);

        public static final TextAppearanceResolver Companion = new TextAppearanceResolver();

        private final int style;

        public final int getStyle() {
            return this.style;
        }

        TextAppearance(int style) {
            this.style = style;
        }
    }


    public AddressesTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public final TextAppearance getAppearance() {
        return this.appearance;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
        // Clears only the platform listener through super. The clickListener field stays set for
        // onStart, and the clickable and focusable flags keep their current values.
        super.setOnClickListener(null);
    }

    public final void setAppearance(TextAppearance textAppearance) {
        this.appearance = textAppearance;
        // A null appearance is stored as null but styled with DEFAULT.
        androidx.core.widget.TextViewCompat.setTextAppearance(this, (textAppearance != null ? textAppearance : TextAppearance.DEFAULT).getStyle());
    }

    @Override // android.view.View
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        super.setOnClickListener(this.clickListener);
        boolean focusable = false;
        // Clickable and focusable both follow whether a listener is present; a null listener makes
        // the view neither clickable nor focusable.
        setClickable(this.clickListener != null);
        if (this.clickListener != null) {
            focusable = true;
        }
        setFocusable(focusable);
    }

    public AddressesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AddressesTextView addressesTextView = this;
        setAppearance(null);
        // At construction clickListener is still null, so this starts the view as neither
        // clickable nor focusable.
        setOnClickListener(addressesTextView.clickListener);
    }

    @Override
    public final void attachLifecycle(androidx.lifecycle.Lifecycle owner) {
        // Connects the lifecycle callbacks in this class to the given lifecycle through the shared
        // observer helper.
        AddressesLifecycleObserver.observeLifecycle(this, owner);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
        // Reinstalls the saved listener, which also reapplies the clickable and focusable flags.
        setOnClickListener(this.clickListener);
    }
}
