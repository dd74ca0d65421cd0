/*
 * Lays out the children of a ConstraintLayout by named position. addView records each view's
 * ConstraintPosition in insertion order, and applyLayout turns those records into one
 * ConstraintSet and applies it. Views are stacked in vertical bands (top, center-top, center,
 * bottom), and each band hangs below the last view of the nearest earlier non-empty band.
 * Background, foreground and floating views are pinned to the parent instead. collectPositions
 * builds the top-to-bottom links inside each band, and applyLayout then adds the chains, biases
 * and barrier that join the bands.
 */
package com.tortadex.android.components.ui.container;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tortadex.delta_components.model.component.ConstraintPosition;
import com.tortadex.delta_components.model.component.ViewPosition;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ConstraintViewContainer implements ViewContainer{

    /**
     * Held weakly, so this container does not keep the layout alive. Once the layout is collected,
     * views are still recorded but nothing is added or applied.
     */
    public final WeakReference<ConstraintLayout> layoutRef;
    /**
     * Replaced by clear, and refreshed from the layout's current children at the start of
     * applyLayout.
     */
    public ConstraintSet constraintSet;
    /**
     * Maps a view id to its position in insertion order; that order is the top-to-bottom order
     * inside each band.
     */
    public final LinkedHashMap<Integer, ConstraintPosition> positions;

    public ConstraintViewContainer(ConstraintLayout layout) {
        this.layoutRef = new WeakReference<ConstraintLayout>(layout);
        this.constraintSet = new ConstraintSet();
        this.positions = new LinkedHashMap();
    }

    @Override
    public void addView(View view, ViewPosition rawPosition) {
        ConstraintPosition position = (ConstraintPosition) rawPosition;
        ConstraintLayout layout = this.layoutRef.get();
        if (layout != null) {
            layout.addView(view);
        }
        // Keyed by view id, so a second view with the same id replaces the first entry's position
        // but keeps its original place in the order. A null position counts as TOP.
        this.positions.put(view.getId(), position == null ? ConstraintPosition.TOP : position);
    }

    @Override
    public View findViewByTag(String id) {
        LandingUtils.checkParameterNotNull(id, "id");
        ConstraintLayout layout = this.layoutRef.get();
        return layout != null ? layout.findViewWithTag(id) : null;
    }

    @Override
    public void clear() {
        ConstraintLayout layout = this.layoutRef.get();
        if (layout != null) {
            layout.removeAllViews();
            // A fresh set drops constraints made for earlier views, so they don't carry into the
            // next applyLayout.
            ConstraintSet set = new ConstraintSet();
            this.constraintSet = set;
            set.applyTo(layout);
            layout.removeAllViews();
        }
        // Positions are cleared even when the layout is gone, so the next applyLayout starts
        // empty.
        this.positions.clear();
    }

    @Override
    public ViewPosition parsePosition(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Locale.ROOT keeps the case mapping independent of the device locale, so
            // "center_top_spread" always becomes CENTER_TOP_SPREAD.
            String upperCase = str.toUpperCase(Locale.ROOT);
            LandingUtils.checkNotNullValue(upperCase, "this as java.lang.String).toUpperCase()");
            return ConstraintPosition.valueOf(upperCase);
        } catch (IllegalArgumentException unused) {
            // Unknown names give null instead of throwing, and addView then treats null as TOP.
            return null;
        }
    }

    @Override
    public void applyLayout() {
        ConstraintLayout current = this.layoutRef.get();
        if (current != null) {
            this.constraintSet.clone(current);
        }

        // Flags 5 drop the previous id and pin the first TOP view to the parent top. Each later
        // band gets flags 4 and hangs below the last view of the nearest earlier non-empty band,
        // or below the parent top if there is none. Example: with TOP [a, b], no CENTER_TOP_SPREAD
        // and CENTER [c], c's top goes to b's bottom and afterCenter becomes c.
        List<Integer> topIds = collectPositions(this, null, ConstraintPosition.TOP, 5);

        List<Integer> centerTopIds = collectPositions(
                this,
                lastIdOf(topIds),
                ConstraintPosition.CENTER_TOP_SPREAD,
                4);

        Integer afterTop = !centerTopIds.isEmpty()
                ? lastIdOf(centerTopIds)
                : lastIdOf(topIds);

        ArrayList centerList = (ArrayList) collectPositions(this, afterTop, ConstraintPosition.CENTER, 4);
        List<Integer> centerIds = centerList;

        Integer afterCenter = !centerIds.isEmpty()
                ? lastIdOf(centerIds)
                : (!centerTopIds.isEmpty() ? lastIdOf(centerTopIds) : lastIdOf(topIds));

        List<Integer> bottomIds = collectPositions(this, afterCenter,
                ConstraintPosition.BOTTOM, 4);

        // Background views fill the parent on all four sides (1 left, 2 right, 3 top, 4 bottom; id
        // 0 is the parent) and get translation Z -1, so they draw beneath the band views.
        for (Integer bgId : keysOf(ConstraintPosition.BACKGROUND)) {
            int bundge = bgId;
            constraintSet.connect(bundge, 4, 0, 4);
            constraintSet.connect(bundge, 3, 0, 3);
            constraintSet.connect(bundge, 1, 0, 1);
            constraintSet.connect(bundge, 2, 0, 2);
            constraintSet.setTranslationZ(bundge, -1.0f);
        }

        // Top and bottom backgrounds keep their own height and are pinned to one vertical edge
        // only.
        for (Integer bgId : keysOf(ConstraintPosition.BACKGROUND_TOP)) {
            int bundge = bgId.intValue();
            constraintSet.connect(bundge, 3, 0, 3);
            constraintSet.connect(bundge, 1, 0, 1);
            constraintSet.connect(bundge, 2, 0, 2);
            constraintSet.setTranslationZ(bundge, -1.0f);
        }

        for (Integer bgId : keysOf(ConstraintPosition.BACKGROUND_BOTTOM)) {
            int bundge = bgId.intValue();
            constraintSet.connect(bundge, 4, 0, 4);
            constraintSet.connect(bundge, 1, 0, 1);
            constraintSet.connect(bundge, 2, 0, 2);
            constraintSet.setTranslationZ(bundge, -1.0f);
        }

        // Foreground views fill the parent like backgrounds, but with Z 1 they draw above the
        // other views.
        for (Integer fgId : keysOf(ConstraintPosition.FOREGROUND)) {
            int bundge = fgId.intValue();
            constraintSet.connect(bundge, 4, 0, 4);
            constraintSet.connect(bundge, 3, 0, 3);
            constraintSet.connect(bundge, 1, 0, 1);
            constraintSet.connect(bundge, 2, 0, 2);
            constraintSet.setTranslationZ(bundge, 1.0f);
        }

        Integer barrierId = null;

        // The bottom band is pushed down. Its first view gets bias 1 and its last is tied to the
        // parent bottom. Two or more views form a spread chain that starts at the bottom of
        // afterCenter, or at the parent top when no earlier band has views, and ends at the parent
        // bottom.
        if (!bottomIds.isEmpty()) {
            int barrierId2 = View.generateViewId();

            constraintSet.setVerticalBias(
                    ((Number) CollectionsKt.first(bottomIds)).intValue(),
                    1.0f
            );

            constraintSet.connect(
                    ((Number) CollectionsKt.last(bottomIds)).intValue(),
                    4, 0, 4
            );

            if (bottomIds.size() > 1) {
                constraintSet.createVerticalChain(
                        afterCenter == null ? 0 : afterCenter.intValue(),
                        afterCenter == null ? 3 : 4, 0, 4,
                        CollectionsKt.toIntArray(bottomIds), null, ConstraintSet.CHAIN_SPREAD
                );
            }

            int[] referencedIds = new int[]{
                    ((Number) CollectionsKt.first(bottomIds)).intValue()
            };
            // The barrier marks the top of the first bottom view and serves as the lower anchor
            // for the center band or the top band; barrierId stays null when there is no bottom
            // band.
            constraintSet.createBarrier(barrierId2, Barrier.TOP, 0, referencedIds);

            barrierId = barrierId2;

        }

        if (!centerIds.isEmpty()) {

            // The center band ends at the barrier's top, or at the parent bottom when there is no
            // bottom band.
            Pair<Integer, Integer> anchor = (barrierId == null)
                    ? new Pair<Integer, Integer>(0, 4)
                    : new Pair<Integer, Integer>(barrierId, 3);

            if (centerIds.size() > 1) {
                // The chain's upper end is the last TOP view's bottom, or the parent top; any
                // CENTER_TOP_SPREAD views are not used here.
                Integer afterTop2 = lastIdOf(topIds);

                Pair<Integer, Integer> topAnchor = (afterTop2 == null)
                        ? new Pair<Integer, Integer>(0, 3)
                        : new Pair<Integer, Integer>(afterTop2, 4);

                this.constraintSet.createVerticalChain(
                        topAnchor.getFirst(), topAnchor.getSecond(),
                        anchor.getFirst(), anchor.getSecond(),
                        CollectionsKt.toIntArray(centerIds), null, ConstraintSet.CHAIN_SPREAD
                );
            } else {

                int centerId = ((Number) CollectionsKt.first(centerIds)).intValue();

                // A single center view already hangs below the previous band through
                // collectPositions, so tying its bottom to the anchor with bias 0.5 centers it in
                // the space between.
                this.constraintSet.setVerticalBias(centerId, 0.5f);
                this.constraintSet.connect(
                        ((Number) centerIds.get(0)).intValue(), 4,
                        anchor.getFirst(), anchor.getSecond()
                );

            }
        } else {
            // With no center band, the last top view is tied down to the barrier with bias 0,
            // which keeps the top band at the top of the space above the bottom band.
            if (barrierId != null && !topIds.isEmpty()) {
                this.constraintSet.setVerticalBias(((Number) CollectionsKt.last(topIds)).intValue(), 0.0f);
                this.constraintSet.connect(((Number) CollectionsKt.last(topIds)).intValue(), 4, barrierId, 3);
            }
        }

        // The last center-top view is tied to the band below it: the first center view's top, or
        // else the first bottom view's top, or else the parent bottom.
        if (!centerTopIds.isEmpty()) {

            int centerId = ((Number) CollectionsKt.first(centerTopIds)).intValue();

            Pair<Integer, Integer> anchor;

            this.constraintSet.setVerticalChainStyle(centerId, ConstraintSet.CHAIN_SPREAD);

            if (!centerIds.isEmpty()) {
                anchor = new Pair<Integer, Integer>(
                        ((Number) CollectionsKt.first(centerIds)).intValue(),
                        3);
            } else if (!bottomIds.isEmpty()) {
                anchor = new Pair<Integer, Integer>(
                        ((Number) CollectionsKt.first(bottomIds)).intValue(),
                        3);
            } else {
                anchor = new Pair<Integer, Integer>(0, 4);
            }

            this.constraintSet.connect(
                    ((Number) CollectionsKt.last(centerTopIds)).intValue(), 4,
                    anchor.getFirst(), anchor.getSecond());

        }

        // Each floating loop breaks after one view, so only the first view recorded for each
        // floating position is constrained; later views with that position get no constraints
        // here.
        for (Number id : keysOf(ConstraintPosition.FLOATING_BOTTOM_START)) {
            constrainFloating(id.intValue(), ConstraintPosition.FLOATING_BOTTOM_START);
            break;
        }
        for (Number id : keysOf(ConstraintPosition.FLOATING_BOTTOM_END)) {
            constrainFloating(id.intValue(), ConstraintPosition.FLOATING_BOTTOM_END);
            break;
        }
        for (Number id : keysOf(ConstraintPosition.FLOATING_TOP_END)) {
            constrainFloating(id.intValue(), ConstraintPosition.FLOATING_TOP_END);
            break;
        }

        ConstraintLayout layout = this.layoutRef.get();
        if (layout != null) {
            this.constraintSet.applyTo(layout);
        }

    }

    /**
     * Floating views wrap their content (-2 is ConstraintSet.WRAP_CONTENT) and are pinned to the
     * parent bottom, or to the top for FLOATING_TOP_END. Left and right go to the parent, and the
     * horizontal bias picks the side: 0 for the start position, 1 for the end positions.
     */
    public final void constrainFloating(int viewId, ConstraintPosition pos) {
        this.constraintSet.constrainWidth(viewId, -2);
        this.constraintSet.constrainHeight(viewId, -2);

        if (pos == ConstraintPosition.FLOATING_TOP_END) {
            constraintSet.connect(viewId, 3, 0, 3);
        } else {
            constraintSet.connect(viewId, 4, 0, 4);
        }

        constraintSet.connect(viewId, 1, 0, 1);
        constraintSet.connect(viewId, 2, 0, 2);

        float bias;
        switch (pos) {
            case FLOATING_BOTTOM_START:
                bias = 0f;
                break;
            case FLOATING_BOTTOM_END:
                bias = 1f;
                break;
            case FLOATING_TOP_END:
                bias = 1f;
                break;
            default:
                bias = 0.5f;
        }
        constraintSet.setHorizontalBias(viewId, bias);
    }

    // flags: bit 1 descarta prevId; bit 4 ancla al tope del padre cuando no hay vista previa
    public static List<Integer> collectPositions(
            ConstraintViewContainer colector,
            Integer prevId,
            ConstraintPosition target,
            int flags) {

        // Only the target's entries are kept, in insertion order. Each view's top is linked to the
        // bottom of the view before it, the first one to prevId, and left and right always go to
        // the parent. Example: with {1: TOP, 2: CENTER, 3: TOP}, target TOP and flags 5, view 1
        // goes to the parent top, view 3 goes below view 1, and the result is [1, 3].
        if ((flags & 1) != 0) {
            prevId = null;
        }
        boolean before = (flags & 4) != 0;

        ArrayList ids = new ArrayList();

        LinkedHashMap positions = colector.positions;
        LinkedHashMap filtered = new LinkedHashMap();
        for (Object entry : positions.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getValue() == target)
                filtered.put(e.getKey(), e.getValue());
        }

        for (Number idNum : (Set<Number>) filtered.keySet()) {
            int id = idNum.intValue();

            // linked records whether an earlier view existed; a view goes to the parent top only
            // when there was none and bit 4 is set.
            Unit linked = null;
            if (prevId != null) {
                int anchor = prevId.intValue();
                colector.constraintSet.connect(id, 3, anchor, 4);
                linked = Unit.INSTANCE;
            }

            if (linked == null && before) {
                colector.constraintSet.connect(id, 3, 0, 3);
            }

            colector.constraintSet.connect(id, 1, 0, 1);
            colector.constraintSet.connect(id, 2, 0, 2);

            // The next view in the band hangs below this one.
            prevId = id;
            ids.add(Integer.valueOf(id));
        }

        return ids;
    }

    private Set<Integer> keysOf(ConstraintPosition position) {
        // Builds a new map on each call, so the keys reflect the positions at that moment, in
        // insertion order.
        LinkedHashMap filtered = new LinkedHashMap();
        for (Object entry : this.positions.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getValue() == position)
                filtered.put(e.getKey(), e.getValue());
        }
        return filtered.keySet();
    }

    public final Integer lastIdOf(List<Integer> ids) {
        // Null for an empty list, which callers read as no earlier view, so the next band falls
        // back to the parent top.
        return ids.isEmpty() ? null
                : (Integer) ids.get(com.facebook.appevents.integrity.a.r(ids));
    }

}
