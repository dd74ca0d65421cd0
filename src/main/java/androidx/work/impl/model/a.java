/*
 * Pairs a work spec id, stored in field a, with a prerequisite id; only the prerequisite id is
 * null-checked.
 */
package androidx.work.impl.model;

public final class a {
    public final String prerequisiteId;
    public final String a;

    public a(String workSpecId, String prerequisiteId) {
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(prerequisiteId, "prerequisiteId");
        this.a = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
