package com.quanerex.android.andesui.floatingmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.quanerex.android.andesui.list.AndesList;
import com.quanerex.android.andesui.list.utils.AndesListDelegate;
import com.tortadex.driver.R;

/**
 * A menu that floats in a popup window beside an anchor view: the rows of an AndesList, which its
 * delegate counts and binds. Shown through {@link FloatingMenuRunnable} once the anchor is laid out.
 */
public class FloatingMenu {
    /** The list of the menu's rows. */
    public final AndesList e;
    /** Whether the menu opens below its anchor (side 0) rather than above it (side 1). */
    public boolean c = true;
    private final PopupWindow popup;
    private Runnable onShowListener;

    public FloatingMenu(Context context) {
        e = new AndesList(context, null);
        popup = new PopupWindow(e, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.andes_white)));
        popup.setOutsideTouchable(true);
    }

    public void setDelegate(AndesListDelegate delegate) {
        e.delegate = delegate;
    }

    public void setOnShowListener(Runnable listener) {
        onShowListener = listener;
    }

    public void setOnDismissListener(Runnable listener) {
        popup.setOnDismissListener(listener == null ? null : listener::run);
    }

    /** Rebinds the rows from the delegate and shows them under (side 0) or over (side 1) the anchor. */
    public void show(View anchor, int side) {
        if (e.delegate != null) {
            e.setDelegate(e.delegate);
        }
        popup.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (popup.isShowing()) {
            popup.dismiss();
        }
        if (anchor.getWindowToken() == null) {
            return;
        }
        if (side == 0) {
            popup.showAsDropDown(anchor);
        } else {
            e.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - e.getMeasuredHeight());
        }
        if (onShowListener != null) {
            onShowListener.run();
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
