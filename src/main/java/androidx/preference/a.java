package androidx.preference;

import android.widget.CompoundButton;

import com.quanerex.android.remedy.unified_onboarding.widgets.CheckedTextWidget;

/**
 * A merged check listener: kind picks the owner. Kind 4 is the store step's show-in-map box, whose
 * model keeps the box's state as its output.
 */
public final class a implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object owner;

    public a(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ((CheckedTextWidget) owner).data.selected = isChecked;
    }
}
