package androidx.camera.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.quanerex.android.accountrecovery.factory.FeedBackScreenFactory$StatusFeedback;
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup;
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution;
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView;
import com.quanerex.android.andesui.feedback.screen.color.AndesFeedbackScreenColor;

import java.util.List;
import java.util.concurrent.Executors;

import kotlin.NoWhenBranchMatchedException;

/**
 * The two constructors fill the same fields with different types. a() works only on an object
 * built with the feedback constructor.
 */
public final class i1 {
    public Object e;
    public int a_3;
    public Object b_2;
    public Object c;
    public Object d;

    public i1(androidx.camera.core.impl.j0 reader, s options, androidx.camera.core.impl.v config) {
        // This constructor creates a new single-thread executor for every instance.
        this.e = Executors.newSingleThreadExecutor();
        this.b_2 = reader;
        this.c = options;
        this.d = config;
        // a_3 is read once from reader.c() and is not refreshed later.
        this.a_3 = reader.c();
    }

    public final void a(Context context, ViewGroup viewGroup) {
        AndesFeedbackScreenColor screenColor;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The header gets no description when d is null or when kotlin.text.o.W returns true for
        // it.
        com.quanerex.android.andesui.feedback.screen.header.j headerText = new com.quanerex.android.andesui.feedback.screen.header.j((String) this.c, (String) this.d == null || kotlin.text.o.W((String) this.d) ? null : new com.quanerex.android.andesui.feedback.screen.header.k((String) this.d));
        // a_3 is used as a drawable resource id, and the result is passed to h before use.
        Drawable drawable = context.getDrawable(this.a_3);
        kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
        com.quanerex.android.andesui.feedback.screen.header.e screenHeader = new com.quanerex.android.andesui.feedback.screen.header.e(headerText, new com.quanerex.android.andesui.feedback.screen.header.a(drawable, com.quanerex.android.andesui.feedback.screen.header.f.c));
        List buttons = (List) this.e;
        AndesButtonGroupDistribution distribution = AndesButtonGroupDistribution.VERTICAL;
        com.quanerex.android.andesui.feedback.screen.actions.a screenActions = new com.quanerex.android.andesui.feedback.screen.actions.a(new AndesButtonGroup(context, buttons, distribution, 4), null);
        // Only SUCCESS maps to a color. Any other status throws NoWhenBranchMatchedException
        // before the view is added.
        switch ((FeedBackScreenFactory$StatusFeedback) this.b_2) {
            case SUCCESS:
                screenColor = AndesFeedbackScreenColor.GREEN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        viewGroup.addView(new AndesFeedbackScreenView(context, new com.quanerex.android.andesui.feedback.screen.type.c(screenColor), screenHeader, null, screenActions));
    }

    public i1(FeedBackScreenFactory$StatusFeedback statusFeedback, String title, String description, int iconResId, List buttonsList) {
        // A null status, title or buttons list is checked here; description may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusFeedback, "statusFeedback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonsList, "buttonsList");
        this.b_2 = statusFeedback;
        this.c = title;
        this.d = description;
        this.a_3 = iconResId;
        this.e = buttonsList;
    }
}
