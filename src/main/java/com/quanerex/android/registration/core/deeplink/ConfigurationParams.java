package com.quanerex.android.registration.core.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.model.SiteId;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.registration.core.deeplink.strategies.OriginParserStrategy;
import com.quanerex.android.registration.core.deeplink.strategies.ParserStrategy;
import com.quanerex.android.registration.core.deeplink.strategies.StrategyHolder;
import com.quanerex.android.registration.core.deeplink.strategies.StrategyRegistry;
import com.quanerex.android.registration.core.utils.SiteConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * Container for URI data and configuration params that are used mostly to resolve custom flows of
 * fast-track user registration.
 */
public final class ConfigurationParams {

    /**
     * Shared instance that getInstance creates lazily with a null URI. The field is public, so it
     * can also be assigned directly.
     */
    public static ConfigurationParams instance;
    public final Uri uri;
    public final StrategyRegistry parserSelector;
    public final SiteConfig siteConfig;

    // Configuration params obtained from the parsed URI when constructed.
    public String flow;
    public String origin;
    public boolean userIdentified;
    public String itemId;
    public String questionMessage;
    public String itemQuantity;
    public String itemUnitPrice;
    public String verticalType;
    public String variationId;
    public String siteId;
    public String hash;
    public String redirectDeeplink;

    /**
     * Constructs {@link ConfigurationParams} instance with the information from the specified URI.
     *
     * @param data           The deeplink URI, may be null.
     * @param parserSelector Helper used to build the configuration params from the URI.
     * @param siteConfig     Helper that provides site_id.
     */
    public ConfigurationParams(final Uri data, final StrategyRegistry parserSelector,
        final SiteConfig siteConfig) {
        this.uri = data;
        this.parserSelector = parserSelector;
        this.siteConfig = siteConfig;

        // getQueryParam defaults flow to "normal" and origin to "", so neither starts as null.
        flow = getQueryParam("flow");
        // The origin is decoded first so that an encoded URL can be parsed. If it has a host, only
        // the host is kept, e.g. "https%3A%2F%2Fexample.com%2Fa" becomes "example.com". Plain
        // values such as "sell" have no host and stay as they are.
        origin = decode(getQueryParam("origin"));

        final Uri uri = Uri.parse(origin);
        final String host = uri.getHost();

        if (host != null) {
            origin = host;
        }

        itemId = getQueryParam("item_id");
        questionMessage = getQueryParam("question");
        itemQuantity = getQueryParam("quantity");
        itemUnitPrice = getQueryParam("unit_price");
        verticalType = getQueryParam("classified_type");
        variationId = getQueryParam("variation_id");
        siteId = getQueryParam("site_id");
        hash = getQueryParam("hash");
        redirectDeeplink = decode(getQueryParam("redirect_deeplink"));
        // This comes from the session state, not from the URI.
        userIdentified = SessionManager2.hasFastTrackUsername();

        // Flow is going to be adjusted to sell in very specific case
        if ("sell".equals(this.origin) &&
            "normal".equals(this.flow)) {
            this.origin = "";
            this.flow = "sell";
        }

        // Parse request_path and request_body to build params for fast-track flows.
        ParserStrategy strategy = null;
        // A strategy runs only when request_path is present. The first holder whose pattern
        // matches the whole path wins, so StrategyRegistry order decides any overlap.
        if (this.getRequestPath() != null) {
            final String requestPath = this.getRequestPath();
            for (final StrategyHolder holder : parserSelector.strategyHolders) {
                if (holder.pattern.matcher(requestPath).matches()) {
                    strategy = holder.strategy;
                    break;
                }
            }
            // Paths without a registered pattern fall back to a default strategy.
            if (strategy == null) {
                strategy = new OriginParserStrategy(requestPath);
            }
        }

        // Strategy values override the ones read from the query. Keys missing from the map keep
        // their query value. Keys not listed in the switch, including site_id, are ignored.
        if (strategy != null) {
            final Map<String, String> params = strategy.buildParams(getRequestPath(),
                getQueryParam("request_body"));
            for (final Map.Entry<String, String> entry : params.entrySet()) {
                switch (entry.getKey()) {
                    case "flow":
                        flow = entry.getValue();
                        break;
                    case "origin":
                        // Keeps only the host when the origin is a URL.
                        final String originParam = decode(entry.getValue());
                        final Uri originUri = Uri.parse(originParam);
                        final String originHost = originUri.getHost();

                        if (originHost != null) {
                            origin = originHost;
                        } else {
                            origin = originParam;
                        }
                        break;
                    case "item_id":
                        itemId = entry.getValue();
                        break;
                    case "question":
                        questionMessage = entry.getValue();
                        break;
                    case "quantity":
                        itemQuantity = entry.getValue();
                        break;
                    case "variation_id":
                        variationId = entry.getValue();
                        break;
                    case "unit_price":
                        itemUnitPrice = entry.getValue();
                        break;
                    case "classified_type":
                        verticalType = entry.getValue();
                        break;
                    case "hash":
                        hash = entry.getValue();
                        break;
                    // Unlike the query value, this value is stored without decoding.
                    case "redirect_deeplink":
                        redirectDeeplink = entry.getValue();
                        break;
                }
            }
        }
    }

    /**
     * Retrieves ConfigurationParams instance.
     *
     * @return The ConfigurationParams instance.
     */
    public static ConfigurationParams getInstance() {
        // The class lock ensures that concurrent first calls create only one instance. Later calls
        // return that same object.
        synchronized (ConfigurationParams.class) {
            if (instance == null) {
                // With a null URI, flow is "normal", origin is "" and the other query fields are
                // null. No strategy runs because request_path is null.
                instance = new ConfigurationParams(null, new StrategyRegistry(),
                    SiteConfig.getInstance());
            }
            return instance;
        }
    }

    /**
     * Decodes the given query param based on UTF-8.
     *
     * @param query The query param to be decoded.
     * @return The result of the decode or empty string if occurred an error.
     */
    public final String decode(final String query) {
        // Null or empty input gives "", never null. "+" decodes to a space, e.g. "a+b%2Fc" becomes
        // "a b/c".
        String result;

        if (!TextUtils.isEmpty(query)) {
            try {
                result = URLDecoder.decode(query, "UTF-8");
            } catch (final UnsupportedEncodingException | IllegalArgumentException e) {
                result = "";
                CrashTracker.notifyException(
                    new TrackableException(
                        String.format("Error decoding query param: %s", query), e));
            }
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Retrieves the deeplink query param associated with the specified key.
     * Some default values relies here:
     * - flow -> normal by default
     * - origin -> empty by default
     *
     * @param key Key of the query param stored in the URI.
     * @return The value associated with the specified key.
     */
    public final String getQueryParam(final String key) {
        // Only "flow" and "origin" have defaults. Any other missing key returns null. A parameter
        // that is present but empty is returned as "" and does not get the default.
        String param;

        if (uri != null) {
            param = uri.getQueryParameter(key);
        } else {
            param = null;
            com.google.maps.android.clustering.c.p("ConfigurationParams has null URI.");
        }

        if (param != null) {
            return param;
        }

        if ("flow".equals(key)) {
            return "normal";
        } else if ("origin".equals(key)) {
            return "";
        }

        return param;
    }

    /**
     * Returns null when the parameter is absent, which skips strategy parsing in the constructor.
     */
    public final String getRequestPath() {
        return getQueryParam("request_path");
    }

    /**
     * Retrieves the current site_id. If not present in Uri will retrieve from SiteManager
     * instance.
     *
     * @return The current site_id.
     */
    public final String getSiteId() {
        // The site manager's value takes precedence, and the URI site_id is used only when the
        // manager has none or an empty one. If the chosen value is not a valid site the result is
        // "", and the other source is not tried.
        final SiteConfig siteConfig = this.siteConfig;
        final String uriSite = siteId;
        final String managerSite = siteConfig.siteManager.getSiteId() != null ? siteConfig.siteManager.getSiteId()
            .toString() : null;
        final String valueToCheck = TextUtils.isEmpty(managerSite) ? uriSite : managerSite;

        return SiteId.isValidSite(valueToCheck) ? valueToCheck : "";
    }

    @Override
    public String toString() {
        return "ConfigurationParams{" +
            "data=" + uri +
            ", parserSelector=" + parserSelector +
            ", siteConfig=" + siteConfig +
            ", flow='" + (flow == null ? "null" : flow) + '\'' +
            ", origin='" + (origin == null ? "null" : origin) + '\'' +
            ", userIdentified=" + userIdentified +
            ", itemId='" + (itemId == null ? "null" : itemId) + '\'' +
            ", questionMessage='" + (questionMessage == null ? "null" : questionMessage) + '\'' +
            ", itemQuantity='" + (itemQuantity == null ? "null" : itemQuantity) + '\'' +
            ", itemUnitPrice='" + (itemUnitPrice == null ? "null" : itemUnitPrice) + '\'' +
            ", verticalType='" + (verticalType == null ? "null" : verticalType) + '\'' +
            ", variationId='" + (variationId == null ? "null" : variationId) + '\'' +
            ", siteId='" + (siteId == null ? "null" : siteId) + '\'' +
            ", hash='" + (hash == null ? "null" : hash) + '\'' +
            ", redirectDeeplink='" + (redirectDeeplink == null ? "null" : redirectDeeplink) + '\'' +
            '}';
    }

}
