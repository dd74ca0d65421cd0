package androidx.appcompat.widget;

import android.app.Activity;
import android.view.View;

import com.quanerex.android.login.ApplicationProvider;
import com.quanerex.android.login.loading.BackgroundColorAnimator;
import com.quanerex.android.login.loading.FadeAnimationCallback;

/**
 * The login flow's loading sheet over the login host's content: it dims the content and, when
 * darkensBackground is set, darkens the host's background. showing tells whether it shows.
 */
public final class LoginLoadingSheet {
    public final boolean darkensBackground;
    public boolean showing;
    private final com.quanerex.android.login.loading.LoadingSheetPart background;
    private final com.quanerex.android.login.loading.LoadingSheetPart content = new FadeAnimationCallback();

    public LoginLoadingSheet(Activity activity, boolean darkensBackground) {
        this.darkensBackground = darkensBackground;
        this.background = darkensBackground ? new BackgroundColorAnimator((ApplicationProvider) activity) : new com.quanerex.android.login.loading.LoadingSheetPart();
    }

    /** Shows the sheet over view. */
    public void show(View view, boolean animate) {
        showing = true;
        background.s(view, animate);
        content.s(view, animate);
    }

    /** Hides the sheet. */
    public void hide(View view) {
        showing = false;
        background.R(view);
        content.R(view);
    }
}
