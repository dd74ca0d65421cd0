package androidx.appcompat.widget;

import android.app.Activity;
import android.view.View;

import com.quanerex.android.login.ApplicationProvider;
import com.quanerex.android.login.loading.BackgroundColorAnimator;
import com.quanerex.android.login.loading.FadeAnimationCallback;

/**
 * The login flow's loading sheet over the login host's content: it dims the content and, when a
 * is set, darkens the host's background. b tells whether it shows.
 */
public final class r3 {
    public final boolean a;
    public boolean b;
    private final com.quanerex.android.login.loading.LoadingSheetPart background;
    private final com.quanerex.android.login.loading.LoadingSheetPart content = new FadeAnimationCallback();

    public r3(Activity activity, boolean a) {
        this.a = a;
        this.background = a ? new BackgroundColorAnimator((ApplicationProvider) activity) : new com.quanerex.android.login.loading.LoadingSheetPart();
    }

    /** Shows the sheet over view. */
    public void b(View view, boolean animate) {
        b = true;
        background.s(view, animate);
        content.s(view, animate);
    }

    /** Hides the sheet. */
    public void a(View view) {
        b = false;
        background.R(view);
        content.R(view);
    }
}
