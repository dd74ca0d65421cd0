/*
 * Implements each HTTP verb by forwarding to GolfApi with the same URL and body, after adding this
 * module's version to the caller's headers.
 */
package com.tortadex.android.golf.usercase;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GolfUseCaseImpl implements GolfUseCase {
    public final GolfApi api;
    /**
     * Null-checked in the constructor; the same value goes out on every request.
     */
    public final String moduleVersion;

    public GolfUseCaseImpl(GolfApi api, String moduleVersion) {
        LandingUtils.checkParameterNotNull(moduleVersion, "moduleVersion");

        this.api = api;
        this.moduleVersion = moduleVersion;
    }

    /** The request's own headers with this module's version added as X-Module-Version. */
    private Map<String, String> withModuleVersion(Map<String, String> headers) {
        // Copying into a new LinkedHashMap leaves the caller's map unchanged and keeps its header
        // order; a null map throws NullPointerException here.
        Map<String, String> all = new LinkedHashMap<>(headers);
        // Put last, so it replaces any X-Module-Version the caller sent while keeping that key's
        // place: {X-Module-Version=a, Accept=json} becomes {X-Module-Version=moduleVersion,
        // Accept=json}.
        all.put("X-Module-Version", this.moduleVersion);
        return all;
    }

    @Override
    public Object getRequest(String url, Map<String, String> headers) {
        return this.api.getRequest(url, withModuleVersion(headers));
    }

    @Override
    public Object postRequest(String url, Map<String, String> body, Map<String, String> headers) {
        return this.api.postRequest(url, body, withModuleVersion(headers));
    }

    @Override
    public Object putRequest(String url, Map<String, String> body, Map<String, String> headers) {
        return this.api.putRequest(url, body, withModuleVersion(headers));
    }

    @Override
    public Object deleteRequest(String url, Map<String, String> headers) {
        return this.api.deleteRequest(url, withModuleVersion(headers));
    }

    @Override
    public Object patchRequest(String url, Map<String, String> body, Map<String, String> headers) {
        return this.api.patchRequest(url, body, withModuleVersion(headers));
    }
}
