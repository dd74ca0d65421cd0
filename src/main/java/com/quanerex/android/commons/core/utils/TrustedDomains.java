/*
 * Decides whether a URL points to a host on a fixed allow-list of domains. isTrustedUrl checks the
 * whole string against a web URL pattern, extracts the host, checks the host against a domain-name
 * pattern, then compares it with each listed domain, accepting an exact match or any subdomain.
 */
package com.quanerex.android.commons.core.utils;

import android.net.Uri;
import android.util.Patterns;

import java.util.Arrays;
import java.util.List;

public abstract class TrustedDomains {

    /**
     * Each entry also admits all of its subdomains; the list is fixed-size, so adding or removing
     * entries throws UnsupportedOperationException.
     */
    public static final List TRUSTED_DOMAINS = Arrays.asList(
        "marketplace.example",
        "marketplace-pt.example",
        "marketplace.ar.example",
        "marketplace-pt.br.example",
        "marketplace.mx.example",
        "marketplace.pe.example",
        "marketplace.cr.example",
        "marketplace.pa.example",
        "marketplace.cl.example",
        "marketplace.uy.example",
        "marketplace.co.example",
        "marketplace.ve.example",
        "marketplace.ec.example",
        "marketplace.do.example",
        "marketplace.gt.example",
        "marketplace.bo.example",
        "marketplace.hn.example",
        "marketplace.ni.example",
        "marketplace.sv.example",
        "marketplace.py.example",

        "storefront.ar.example",
        "storefront.br.example",
        "storefront.mx.example",
        "storefront.cl.example",
        "storefront.co.example",
        "storefront.ve.example",

        "payments.example",
        "payments.ar.example",
        "payments.br.example",
        "payments.co.example",
        "payments.cl.example",
        "payments.mx.example",
        "payments.pe.example",
        "payments.uy.example",
        "payments.ve.example",

        "autolot.mx.example",
        "cars.example",
        "cars.ve.example",
        "cars.co.example",
        "homes.example",
        "homes.ve.example",
        "homes.co.example",
        "motorbikes.example",
        "motorbikes.ve.example",
        "motorbikes.co.example",
        "boats.example",
        "boats.ve.example",
        "boats.co.example",
        "realestate.example",
        "propertyguide.example",
        "listings.example",

        "staging.example",

        "cdn.static-assets.example",
        "static-assets.example"
    );

    /**
     * Method to check if a given URL belongs to a trusted domain host.
     *
     * @param url The url to check
     * @return true if the url belong to a trusted domain.
     */
    public static boolean isTrustedUrl(final String url) {

        // Rejects anything Android's WEB_URL pattern does not match in full; a null url throws a
        // NullPointerException here instead of returning false.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            return false;
        }

        //getHost() can throw a RuntimeException
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (RuntimeException ignored) {
            return false;
        }

        // A URL with no host, or whose host does not match the domain-name pattern, is untrusted
        // before any list lookup.
        if (host == null || !Patterns.DOMAIN_NAME.matcher(host).matches()) {
            return false;
        }

        for (final String domain : (Iterable<String>) TRUSTED_DOMAINS) {
            // The dot before the domain keeps look-alike hosts out: for marketplace.example, host
            // shop.marketplace.example ends with .marketplace.example and passes, while
            // mymarketplace.example does not.
            if (domain.equals(host) || host.endsWith("." + domain)) {
                return true;
            }
        }

        return false;
    }
}
