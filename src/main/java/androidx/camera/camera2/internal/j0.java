/*
 * Maps one input value to one result, with the behaviour fixed by the id given at construction and
 * one shared instance per id exposed as a constant. Some ids ignore their input and return
 * constants, one tests a list for TRUE and one converts stored work specs into work info objects.
 * Three ids process maps of schedule cards: one copies the map, one passes it through the view
 * model's helper, and one returns true only when every card is VALID and the helper's result has
 * fewer than 7 entries.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.OUSchedulerViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Mapping function whose behaviour is chosen by id.
public final class j0 implements androidx.arch.core.util.a {
    public static final j0 TRUE_FOR_VOID = new j0(0);
    public static final j0 CONTAINS_TRUE = new j0(1);
    public static final j0 FALSE_FOR_RESULT = new j0(2);
    public static final j0 NULL_FOR_LIST = new j0(3);
    public static final j0 NULL_FOR_LOGGED_LIST = new j0(4);
    public static final j0 NULL_FOR_VOID = new j0(5);
    public static final j0 TASK_LIST_MAP = new j0(6);
    public static final j0 MAP_COPY = new j0(7);
    public static final j0 MAP_JSON = new j0(8);
    public static final j0 MAP_VALID_COUNT = new j0(9);
    /**
     * Ids 0 through 8 have their own case. Id 9, and any other value, uses the default branch.
     */
    public final int id;

    public j0(int id) {
        this.id = id;
    }

    @Override // androidx.arch.core.util.a
    public final Object apply(Object input) {
        ArrayList<androidx.work.y> workInfos = null;
        boolean allowed = false;
        switch (this.id) {
            case 0:
                return Boolean.TRUE;
            case 1:
                // The result is true when at least one element equals Boolean.TRUE. An empty list
                // gives false.
                return Boolean.valueOf(((List) input).contains(Boolean.TRUE));
            case 2:
                TotalCaptureResult captureResult = (TotalCaptureResult) input;
                int ignoredValue = v0.f;
                return Boolean.FALSE;
            case 3:
                List results = (List) input;
                return null;
            case 4:
                List capturedResults = (List) input;
                androidx.camera.core.r0 captureDefaults = androidx.camera.core.t0.E;
                return null;
            case 5:
                return null;
            case 6:
                List<androidx.work.impl.model.q> workSpecs = (List) input;
                j0 workInfoMapper = androidx.work.impl.model.r.u;
                // A null input maps to null rather than to an empty list. The output list is
                // presized to the number of specs.
                if (workSpecs != null) {
                    workInfos = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(workSpecs, 10));
                    for (androidx.work.impl.model.q spec : workSpecs) {
                        // Only the first entry of g is used as progress. When g is empty, the
                        // constant g.b is used instead.
                        androidx.work.g progress = !spec.g.isEmpty() ? (androidx.work.g) spec.g.get(0) : androidx.work.g.b;
                        // UUID.fromString throws IllegalArgumentException when the stored id is
                        // not in UUID form.
                        workInfos.add(new androidx.work.y(UUID.fromString(spec.a_3), spec.b_2, spec.c, spec.f, progress, spec.d, spec.e));
                    }
                }
                return workInfos;
            case 7:
                Map cards = (Map) input;
                LandingUtils.checkNotNullValue(cards, "it");
                // A new map is returned, so later changes to the input map are not seen through
                // the result.
                return kotlin.collections.MapsKt.toMap(cards);
            case 8:
                Map cardsByKey = (Map) input;
                com.facebook.appevents.ondeviceprocessing.c cardHelper = OUSchedulerViewModel.instance;
                LandingUtils.checkNotNullValue(cardsByKey, "it");
                return cardHelper.j(cardsByKey);
            default:
                Map cardMap = (Map) input;
                LandingUtils.checkNotNullValue(cardMap, "it");
                boolean hasInvalid = false;
                // An empty map skips the loop and counts as all valid. Otherwise the loop stops at
                // the first card whose state is not VALID.
                if (!cardMap.isEmpty()) {
                    Iterator entries = cardMap.entrySet().iterator();
                    while (true) {
                        if (!entries.hasNext()) {
                            break;
                        }
                        if (((ScheduleCardModel) ((Map.Entry) entries.next()).getValue()).getValidationState() != ScheduleCardModel.State.VALID) {
                            hasInvalid = true;
                            break;
                        }
                    }
                }
                // Example: three VALID cards whose helper result has 4 entries give true. A single
                // non-VALID card, or a result of 7 or more entries, gives false.
                if (!hasInvalid && ((ArrayList) OUSchedulerViewModel.instance.j(cardMap)).size() < 7) {
                    allowed = true;
                }
                return Boolean.valueOf(allowed);
        }
    }
}
