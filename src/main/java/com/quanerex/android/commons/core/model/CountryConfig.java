/*
 * Holds a site's country settings: number separators, default currency id, identity-document
 * rules, service URLs, listing limits, domains and locale parts. Apart from setId and the lazily
 * cached locale, the shown methods only read these fields, so the other values must be in place
 * before the getters are used. getLocale turns the two locale strings into one Locale on first
 * use, and toString dumps every field for debugging.
 */
package com.quanerex.android.commons.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/**
 * Main configuration for a site.
 */
@SuppressWarnings("unused")
@Model
public class CountryConfig {

    /**
     * Returned by both getId and getSiteId; setId is the only shown method that changes it.
     */
    private SiteId id;
    private String countryId;
    private String countryName;
    private String siteDomainEnding;
    /**
     * Stays as the char zero value when never assigned, and the getters return it unchanged.
     */
    private char decimalSeparator;
    private char groupingSeparator;
    private String defaultCurrencyId;
    /**
     * Either array may be null; toString then prints the text null through Arrays.toString.
     */
    private IdNumberConfiguration[] idNumberConfigurations;
    private IdNumberConfiguration[] idNumberBillingInfoConfigurations;
    private Map<String, String> documentTypes;
    private int documentLengthFrom;
    private int documentLengthTo;
    private boolean documentNumeric;
    private String accountRecoveryUri;
    private String profileBaseUrl;
    private String portalBaseUrl;
    private String supportWidgetBaseUrl;
    private boolean rolloutedCheckout;
    private String initClaimUri;
    private String claimDetailUri;
    private String claimByIdDetailUri;
    private String recievedClaimsUri;
    private int freeSimultaneousListings;
    private int freeListingsSalesLimit;
    private String syiDomain;
    private String itemDomain;
    private String siteDomain;
    private boolean mpEnabled;
    /**
     * Cache for getLocale; it stays null until the first call, so toString shows null before that.
     */
    private Locale locale;
    private String localeCountry;
    private String localeLanguage;


    /**
     * Builds the Locale once and reuses it: language "es" with country "AR" gives es_AR. If either
     * part is null, the device default at the time of the first call is cached instead, so a later
     * change to the default or to the locale strings is not picked up.
     */
    public final Locale getLocale() {
        if (locale == null) {
            if (localeCountry != null && localeLanguage != null) {
                locale = new Locale(localeLanguage, localeCountry);
            } else {
                locale = Locale.getDefault();
            }
        }

        return locale;
    }

    @Override
    public String toString() {
        // Appends all 31 fields, with portalBaseUrl and supportWidgetBaseUrl placed last rather
        // than in declaration order; strings are wrapped in quotes, so a null one shows as 'null'.
        final StringBuilder sb = new StringBuilder("CountryConfig{");
        sb.append("id=").append(id);
        sb.append(", countryId='").append(countryId).append('\'');
        sb.append(", countryName='").append(countryName).append('\'');
        sb.append(", siteDomainEnding='").append(siteDomainEnding).append('\'');
        sb.append(", decimalSeparator=").append(decimalSeparator);
        sb.append(", groupingSeparator=").append(groupingSeparator);
        sb.append(", defaultCurrencyId='").append(defaultCurrencyId).append('\'');
        sb.append(", idNumberConfigurations=").append(Arrays.toString(idNumberConfigurations));
        sb.append(", idNumberBillingInfoConfigurations=")
            .append(Arrays.toString(idNumberBillingInfoConfigurations));
        sb.append(", documentTypes=").append(documentTypes);
        sb.append(", documentLengthFrom=").append(documentLengthFrom);
        sb.append(", documentLengthTo=").append(documentLengthTo);
        sb.append(", documentNumeric=").append(documentNumeric);
        sb.append(", accountRecoveryUri='").append(accountRecoveryUri).append('\'');
        sb.append(", profileBaseUrl='").append(profileBaseUrl).append('\'');
        sb.append(", rolloutedCheckout=").append(rolloutedCheckout);
        sb.append(", initClaimUri='").append(initClaimUri).append('\'');
        sb.append(", claimDetailUri='").append(claimDetailUri).append('\'');
        sb.append(", claimByIdDetailUri='").append(claimByIdDetailUri).append('\'');
        sb.append(", recievedClaimsUri='").append(recievedClaimsUri).append('\'');
        sb.append(", freeSimultaneousListings=").append(freeSimultaneousListings);
        sb.append(", freeListingsSalesLimit=").append(freeListingsSalesLimit);
        sb.append(", syiDomain='").append(syiDomain).append('\'');
        sb.append(", itemDomain='").append(itemDomain).append('\'');
        sb.append(", siteDomain='").append(siteDomain).append('\'');
        sb.append(", mpEnabled=").append(mpEnabled);
        sb.append(", localeCountry='").append(localeCountry).append('\'');
        sb.append(", localeLanguage='").append(localeLanguage).append('\'');
        sb.append(", locale=").append(locale);
        sb.append(", portalBaseUrl='").append(portalBaseUrl).append('\'');
        sb.append(", supportWidgetBaseUrl='").append(supportWidgetBaseUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public final String getCountryId() {
        return countryId;
    }

    public final String getCountryName() {
        return countryName;
    }

    public final char getDecimalSeparator() {
        return decimalSeparator;
    }

    public final char getGroupingSeparator() {
        return groupingSeparator;
    }

    public final SiteId getId() {
        return id;
    }

    public final String getPortalBaseUrl() {
        return portalBaseUrl;
    }

    public final String getProfileBaseUrl() {
        return profileBaseUrl;
    }

    /**
     * Same value as getId; both read the single id field.
     */
    public final SiteId getSiteId() {
        return id;
    }

    public final String getSupportWidgetBaseUrl() {
        return supportWidgetBaseUrl;
    }

    /**
     * Changes which site this config describes; every other field is left untouched.
     */
    public final void setId(SiteId id) {
        this.id = id;
    }
}
