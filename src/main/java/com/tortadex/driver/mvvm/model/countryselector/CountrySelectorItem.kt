/*
 * Maps each selectable site to a country-name string resource and a two-letter country code. It
 * also offers two lookups from outside values back to entries. Lookup by site name goes through
 * the companion's from. Lookup by country code returns only the SiteId, not the entry.
 */
package com.tortadex.driver.mvvm.model.countryselector

import com.tortadex.driver.R
import com.quanerex.android.commons.core.model.SiteId
import java.util.Locale

/**
 * Each entry's siteId has the same name as the entry itself, which is what lets from match an
 * uppercased site string against siteId.name.
 */
enum class CountrySelectorItem(val siteId: SiteId, val countryNameResId: Int, val countryId: String) {

    MLA(SiteId.MLA, R.string.melidriver_country_name_MLA, "AR"),
    MBO(SiteId.MBO, R.string.melidriver_country_name_MBO, "BO"),
    MLB(SiteId.MLB, R.string.melidriver_country_name_MLB, "BR"),
    MLC(SiteId.MLC, R.string.melidriver_country_name_MLC, "CL"),
    MCO(SiteId.MCO, R.string.melidriver_country_name_MCO, "CO"),
    MCR(SiteId.MCR, R.string.melidriver_country_name_MCR, "CR"),
    MEC(SiteId.MEC, R.string.melidriver_country_name_MEC, "EC"),
    MGT(SiteId.MGT, R.string.melidriver_country_name_MGT, "GT"),
    MHN(SiteId.MHN, R.string.melidriver_country_name_MHN, "HN"),
    MLM(SiteId.MLM, R.string.melidriver_country_name_MLM, "MX"),
    MNI(SiteId.MNI, R.string.melidriver_country_name_MNI, "NI"),
    MPA(SiteId.MPA, R.string.melidriver_country_name_MPA, "PA"),
    MPY(SiteId.MPY, R.string.melidriver_country_name_MPY, "PY"),
    MPE(SiteId.MPE, R.string.melidriver_country_name_MPE, "PE"),
    MRD(SiteId.MRD, R.string.melidriver_country_name_MRD, "RD"),
    MSV(SiteId.MSV, R.string.melidriver_country_name_MSV, "SV"),
    MLU(SiteId.MLU, R.string.melidriver_country_name_MLU, "UY"),
    MLV(SiteId.MLV, R.string.melidriver_country_name_MLV, "VE");

    companion object {
        /**
         * The input is uppercased with the root locale, so "mla" matches MLA, and it is
         * compared with the SiteId name. Returns null when no entry matches.
         */
        fun from(siteIdStringValue: String) = values().firstOrNull { it.siteId.name == siteIdStringValue.uppercase(Locale.ROOT)}

        /**
         * Compares country codes exactly, with no case folding, unlike from: "AR" yields
         * SiteId.MLA, while "ar" or an unknown code yields null.
         */
        fun getSiteIdFromCountryId(countryId: String) = values().firstOrNull { it.countryId == countryId }?.siteId
    }
}
