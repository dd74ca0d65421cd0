package de.greenrobot.event;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.tracer.Span;
import com.quanerex.android.app_monitoring.core.services.tracer.SpanData;

/**
 * Merged holder class under the optimiser's name (not EventBus code). Written: the
 * constructor that keeps its target, which PortableWidgetConfigurer calls with the application at
 * start (the flow screens' component factory keeps its RowTypeRegistry there, and {@code a} holds
 * the screen's FragmentManager); and the span builder of the authentication session steps: g(name) or g(name, parent),
 * then e() starts the span on the app monitoring tracer; and errorhandler's error data: g(title,
 * subtitle) keeps the error screen's title in b_2 and its subtitle in a_3. The other members are not
 * written here.
 */
public final class g {

    public final Object target;

    public final Span parent;

    /**
     * As the flow screens' component factory (target is the module's RowTypeRegistry): the screen's
     * child FragmentManager, which the map components need.
     */
    public java.lang.ref.WeakReference a;

    /** As errorhandler's error data: the error screen's title. */
    public Object b_2;

    /** As errorhandler's error data: the error screen's subtitle. */
    public Object a_3;

    public g(Object target) {
        this.target = target;
        this.parent = null;
    }

    public g(Object title, Object subtitle) {
        this((Object) null);
        this.b_2 = title;
        this.a_3 = subtitle;
    }

    public g(String operationName) {
        this(operationName, null);
    }

    public g(String operationName, Span parent) {
        this.target = operationName;
        this.parent = parent;
    }

    /**
     * Starts the span named by the constructor, as a child of the parent given there, if any.
     */
    public Span e() {
        return k.n.startSpan(new SpanData((String) target, parent, null, 4));
    }
}
