package androidx.appcompat.view.menu;

import android.view.ViewTreeObserver;

import com.quanerex.android.security.security_ui.presentation.applock.AppLockActivity;

/**
 * A merged layout listener of the tree; only its app lock kind (6) is written: once the app lock
 * screen is laid out, it stops listening and starts the first authentication.
 */
public final class f implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public f(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        AppLockActivity activity = (AppLockActivity) target;
        activity.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.presenter.startAuthentication(true);
    }
}
