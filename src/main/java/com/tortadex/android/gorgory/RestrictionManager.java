/*
 * Checks a set of restrictions against an activity and decides which violations to show. enforce
 * filters the violated ones and sends one tracking event whenever that list differs from the last
 * one stored. It then shows the first HIGH or MEDIUM violation in priority order, or, if there is
 * none, every lower one that is out of cooldown. Static state links the calls: activeRestrictions
 * keeps the last non-empty violated list, and lastShownAt keeps the time each throttled key was
 * last shown.
 */
package com.tortadex.android.gorgory;

import android.app.Activity;
import android.os.SystemClock;

import com.tortadex.android.bravotracker.BravoTracker;
import com.tortadex.android.bravotracker.TracksDefinition;
import com.tortadex.android.bravotracker.melidata.Melidata;
import com.tortadex.android.bravotracker.melidata.MelidataEvent;
import com.tortadex.android.bravotracker.melidata.MelidataEventData;
import com.tortadex.android.gorgory.domain.ChangedHour;
import com.tortadex.android.gorgory.domain.LocationMode;
import com.tortadex.android.gorgory.domain.MobileDataMode;
import com.tortadex.android.gorgory.domain.RemovedSimMode;
import com.tortadex.android.gorgory.domain.Restriction;
import com.tortadex.android.gorgory.domain.RootPhoneMode;
import com.tortadex.android.gorgory.registers.RestrictionLifecycleCallbacks;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;

/**
 * A utility object responsible for monitoring and enforcing device restrictions.
 *
 * This manager tracks active restrictions, logs analytics events when they change, and uses a
 * priority-based system to display alerts to the user.
 *
 * Key behaviors include:
 *
 *   Prioritization: Ensures high-priority alerts are shown immediately,
 *   while lower-priority alerts are throttled to avoid spamming the user.
 *   Throttling: Implements a 5-minute cooldown period for non-urgent restriction messages.
 *   Analytics: Automatically tracks restriction failures via Bravo Tracker.
 */
public final class RestrictionManager {
    public static final RestrictionManager instance = new RestrictionManager();
    /**
     * Every restriction of gorgory, at the priority that its class gives (developer mode HIGH, airplane mode's no-arg
     * MEDIUM, a missing SIM HIGH, a rooted device LOW); those whose class takes one are HIGH.
     */
    public static final RestrictionLifecycleCallbacks registry = new RestrictionLifecycleCallbacks(SetsKt.setOf(
            Restriction.DeveloperMode.INSTANCE, new Restriction.AirplaneMode(), new ChangedHour(Restriction.Priority.HIGH),
            new LocationMode(Restriction.Priority.HIGH), new MobileDataMode(Restriction.Priority.HIGH), new RemovedSimMode(),
            RootPhoneMode.instance));
    /**
     * Starts empty, so the first non-empty violated list always differs and is tracked; it is not
     * reset when nothing is violated.
     */
    public static List activeRestrictions = EmptyList.INSTANCE;
    /**
     * Maps a restriction key to the elapsedRealtime, in ms, when it was last shown; HIGH
     * violations never write here.
     */
    public static final LinkedHashMap lastShownAt = new LinkedHashMap();


    public final void enforce(Set restrictions, Activity activity) {
        LandingUtils.checkParameterNotNull(restrictions, "restrictions");
        LandingUtils.checkParameterNotNull(activity, "activity");
        ArrayList arrayList = new ArrayList();
        for (Object obj : restrictions) {
            if (((Restriction) obj).isViolated(activity)) {
                arrayList.add(obj);
            }
        }
        // With no violation the method returns without tracking or showing anything.
        if (!arrayList.isEmpty()) {
            // The list keeps the set's iteration order, and an event is sent only when it changes,
            // so repeating the same violations sends no second event.
            if (!LandingUtils.equalsNullSafe(activeRestrictions, arrayList)) {
                activeRestrictions = arrayList;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((Restriction) it.next()).getKey());
                }
                List eventData = com.facebook.appevents.integrity.a.u(new MelidataEventData("restriction_type", arrayList2));
                TracksDefinition trackDefinition = new TracksDefinition(null, new Melidata(null, new MelidataEvent("/driver/app/restriction/failed", eventData)), null);
                BravoTracker.trackDefinition$default(trackDefinition, activity, 4);
            }
            // Sorts by Priority's declaration order, since enum compareTo compares ordinals; the
            // sort is stable, so ties keep the set's order.
            List sortedWith = CollectionsKt.sortedWith(arrayList, (first, second) -> ((Restriction) first).getPriority().compareTo(((Restriction) second).getPriority()));
            Restriction restriction2 = null;
            Iterator it2 = sortedWith.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next = it2.next();
                Restriction restriction3 = (Restriction) next;
                // Only the first HIGH or MEDIUM match is taken, so at most one of them is shown
                // per call; with a LOW root check and a MEDIUM airplane mode both violated,
                // airplane mode is picked and the root one is not shown.
                if (restriction3.getPriority() == Restriction.Priority.HIGH || restriction3.getPriority() == Restriction.Priority.MEDIUM) {
                    restriction2 = restriction3;
                    break;
                }
            }
            Restriction restrictionToShow = restriction2;
            // With no HIGH or MEDIUM violation, each violation is shown, and its time stored, only
            // when its own key is out of cooldown.
            if (restrictionToShow == null) {
                Iterator it3 = sortedWith.iterator();
                while (it3.hasNext()) {
                    Restriction restriction4 = (Restriction) it3.next();
                    if (instance.shouldShow(restriction4.getKey())) {
                        restriction4.showViolation(activity);
                        lastShownAt.put(restriction4.getKey(), Long.valueOf(SystemClock.elapsedRealtime()));
                    }
                }
            } else if (restrictionToShow.getPriority() == Restriction.Priority.HIGH) {
                // HIGH is shown on every call, with no throttle and no stored time.
                restrictionToShow.showViolation(activity);
            } else if (shouldShow(restrictionToShow.getKey())) {
                restrictionToShow.showViolation(activity);
                lastShownAt.put(restrictionToShow.getKey(), Long.valueOf(SystemClock.elapsedRealtime()));
            }
        }
    }

    public final boolean shouldShow(String key) {
        Long it = (Long) lastShownAt.get(key);
        // elapsedRealtime counts from boot and ignores wall-clock changes; a key shown at
        // 1,000,000 is refused at 1,299,999 and allowed again at 1,300,000.
        return it == null || SystemClock.elapsedRealtime() - it.longValue() >= 300000;
    }
}
