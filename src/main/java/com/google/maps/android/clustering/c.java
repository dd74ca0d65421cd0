package com.google.maps.android.clustering;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

/**
 * Shared code sequences that the optimiser moved out of the app's classes (parcel loops, property
 * references, hash and toString steps). The name is the optimiser's; nothing here is Maps code.
 * The app's own outlined calls (tracks, flox event data) are not written here;
 * {@code q} and {@code n} are the components' event triggers.
 */
public final class c {

    /** Reads one parcelable with the creator into the list; returns the loop index moved on. */
    public static <T> int d(Parcelable.Creator<T> creator, Parcel parcel, List<? super T> list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }

    /** One step of a data-class hashCode: {@code (hash + value.hashCode()) * factor}. */
    public static int e(Object value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }

    /** Reads one parcelable of the class into the list; returns the loop index moved on. */
    public static int f(Class<?> type, Parcel parcel, List<Object> list, int index, int step) {
        list.add(parcel.readParcelable(type.getClassLoader()));
        return index + step;
    }

    /** Context.getResources().getDimension(id), after Kotlin's parameter check. */
    public static float b(Context context, String name, int id) {
        Intrinsics.checkNotNullParameter(context, name);
        return context.getResources().getDimension(id);
    }

    public static String i(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Writes the present-marker and the size of a list, and hands back its iterator. */
    public static <T> Iterator<T> j(Parcel parcel, int marker, List<T> list) {
        parcel.writeInt(marker);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /** Writes the size of a list and hands back its iterator. */
    public static <T> Iterator<T> k(List<T> list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /** The reference to a Kotlin property, as compiled code builds it. */
    public static KProperty1 l(Class<?> owner, String name, String signature, int flags) {
        return Reflection.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }

    /** Writes the present-marker and a boolean. */
    public static void m(Parcel parcel, int marker, boolean value) {
        parcel.writeInt(marker);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void r(StringBuilder builder, Object a, Object b, Object c, Object d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** Logs a state that the caller does not expect and goes on past. */
    public static void p(String message) {
        android.util.Log.w("App", message);
    }

    /** Starts a track of the given type and path; send() hands it to the Melidata2 instance. */
    public static TrackBuilder g(Melidata2 melidata, TrackType type, String path) {
        Intrinsics.checkNotNullParameter(melidata, "<this>");
        return new TrackBuilder(type, path);
    }

    /** EventTriggerListener's trigger(componentId, eventId, extras): one EventTrigger2 to the listener. */
    public static void q(String componentId, String eventId, Map extras, EventTriggerListener listener) {
        listener.trigger(new EventTrigger2(componentId, eventId, extras));
    }

    /**
     * A click lambda's body: Kotlin's checks of the captured listener, id and event id (each named
     * by the string after it), then the trigger of q.
     */
    public static void n(EventTriggerListener listener, String listenerName, String id, String idName,
            String eventId, String eventIdName, String componentId, String event, Map extras) {
        Intrinsics.checkNotNullParameter(listener, listenerName);
        Intrinsics.checkNotNullParameter(id, idName);
        Intrinsics.checkNotNullParameter(eventId, eventIdName);
        q(componentId, event, extras, listener);
    }

    /** A performer's first step: both arguments are checked, and the event's data is returned. */
    public static Object h(com.quanerex.android.flox.engine.Flox flox, String floxName,
            com.quanerex.android.flox.engine.flox_models.FloxEvent event, String eventName) {
        Intrinsics.checkNotNullParameter(flox, floxName);
        Intrinsics.checkNotNullParameter(event, eventName);
        return event.getData();
    }
}
