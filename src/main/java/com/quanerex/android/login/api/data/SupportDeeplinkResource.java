/*
 * Immutable pair of deep link lists, one for help and one for complaints, with value equality over
 * both lists. Equality and hashCode use the lists' own equals and hashCode, which compare
 * DeepLinkResource elements in order, so hashCode is 31 * help.hashCode() + complaint.hashCode().
 */
package com.quanerex.android.login.api.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@Model
public final class SupportDeeplinkResource {

    private final List<DeepLinkResource> help;

    private final List<DeepLinkResource> complaint;

    /**
     * Both lists pass through checkParameterNotNull and are stored as given, not copied, so later
     * changes to a caller's list show through here and affect equality.
     */
    public SupportDeeplinkResource(List<DeepLinkResource> help, List<DeepLinkResource> complaint) {
        LandingUtils.checkParameterNotNull(help, "help");
        LandingUtils.checkParameterNotNull(complaint, "complaint");
        this.help = help;
        this.complaint = complaint;
    }

    @Override
    public String toString() {
        return "SupportDeeplinkResource(help=" + this.help + ", complaint=" + this.complaint + ')';
    }

    @Override
    public final int hashCode() {
        int result = this.help.hashCode();
        result = 31 * result + this.complaint.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportDeeplinkResource)) {
            return false;
        } else {
            SupportDeeplinkResource that = (SupportDeeplinkResource)other;
            if (!LandingUtils.equalsNullSafe(this.help, that.help)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.complaint, that.complaint)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns the stored list itself.
     */
    public final List getComplaint() {
        return this.complaint;
    }

    public final List getHelp() {
        return this.help;
    }
}
