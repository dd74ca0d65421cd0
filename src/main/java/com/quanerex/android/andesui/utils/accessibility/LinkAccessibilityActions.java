/*
 * Builds, for the current text, a map from accessibility action id to a click action and that
 * link's payload, and serves it as a Kotlin read-only property delegate. Every read calls the
 * supplier for the current resources and text. The map is rebuilt from the links in that text only
 * when the text differs from the cached one; otherwise the cached map is returned. Action ids are
 * taken by link position from A11yUtilsKt.linkActionIds.
 */
package com.quanerex.android.andesui.utils.accessibility;

import android.content.res.Resources;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.camera.core.processing.i;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.utils.AndesCoroutineUtils;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LinkAccessibilityActions implements ReadOnlyProperty {
    /**
     * Map from action id to a pair of the AccessibilityAction and the link's second element. It
     * starts empty.
     */
    public Map actions;
    public final Function0<Pair<Resources, CharSequence>> resourcesAndText;
    /**
     * Text the current actions were built from, compared on each read to decide whether to
     * rebuild.
     */
    public CharSequence lastText = "";

    public LinkAccessibilityActions(Function0<Pair<Resources, CharSequence>> resourcesAndText) {
        this.resourcesAndText = resourcesAndText;
        this.actions = MapsKt.emptyMap();
    }

    // Rebuilds the link actions only when the text changed since the last call.
    public final Map getActions(KProperty property) {
        LandingUtils.checkParameterNotNull(property, "property");
        Pair pair = this.resourcesAndText.invoke();
        if (!LandingUtils.areEqual(pair.getSecond(), this.lastText)) {
            Resources resources = (Resources) pair.getFirst();
            CharSequence text = (CharSequence) pair.getSecond();
            LandingUtils.checkParameterNotNull(resources, "resources");
            Map map = new LinkedHashMap<>();
            Iterator iterator = AndesCoroutineUtils.extractLinks(text).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                Unit added = null;
                if (index < 0) {
                    com.facebook.appevents.integrity.a.U();
                    throw null;
                }
                Pair link = (Pair) item;
                // The index counts every link, so a link with empty text gets no action but still
                // uses its slot. For links "", "Terms" and "Help", Terms takes the second id and
                // Help the third.
                if (((CharSequence) link.getFirst()).length() > 0) {
                    List actionIds = A11yUtilsKt.linkActionIds;
                    Number actionId = (Integer) CollectionsKt.getOrNull(actionIds, index);
                    if (actionId != null) {
                        int id = actionId.intValue();
                        String label = resources.getString(R.string.andes_textview_available_link, (String) link.getFirst());
                        LandingUtils.checkExpressionValueNotNull(label, "resources.getString(R.st\u2026iew_available_link, text)");
                        AccessibilityNodeInfo.AccessibilityAction action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
                        map.put(id, new Pair<>(action, link.getSecond()));
                        added = Unit.INSTANCE;
                    }
                    if (added == null) {
                        // Reached only for a non-empty link at position nine or later, where
                        // getOrNull found no id; the exception aborts the whole rebuild.
                        throw new IndexOutOfBoundsException(i.g("Accessibility action index ", index, " can not be added. Max index of actions is ", com.facebook.appevents.integrity.a.r(actionIds)));
                    }
                }
                index = nextIndex;
            }
            // Actions and lastText are assigned only after the whole map is built, so a throw
            // keeps the old cache and the next read tries again.
            this.actions = map;
            this.lastText = text;
        }
        return this.actions;
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        return getActions(property);
    }
}
