package com.quanerex.android.commons.core.model;

/**
 * The sites (countries) the app serves, by their id.
 */
public enum SiteId {
    MLA, MLB, MLM, MLC, MCO, MLU, MPE, MLV, MSV, MRD, MPY, MPA, MNI, MHN, MGT, MEC, MCR, MBO, MCU;

    /**
     * The site of the given id, or null when the id is null or names no site.
     */
    public static SiteId valueOfCheckingNullability(final String siteId) {
        return isValidSite(siteId) ? valueOf(siteId) : null;
    }

    public static boolean isValidSite(final String siteId) {
        if (siteId != null) {
            for (SiteId site : values()) {
                if (site.name().equals(siteId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
