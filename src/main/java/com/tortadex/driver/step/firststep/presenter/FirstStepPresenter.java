/*
 * Builds the payload for the first flow sync and chooses which flow request to send.
 * createSyncData merges the view's deep-link query parameters, current step and notification
 * submit data into a FlowSyncDTO. performRequest then sends a GET, POST or PUT depending on
 * whether a site id and a session id are present. getSiteId can write a default site id on the
 * way. When the sync succeeds, onFlowSyncSuccess saves the session expiration and starts
 * preloading the images listed in the response.
 */
package com.tortadex.driver.step.firststep.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortadex.driver.login.MeliDriverAuthenticationSiteManager;
import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.model.FlowSyncDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowPresenter;
import com.tortadex.driver.step.firststep.view.FirstStepView;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.tortadex.driver.util.NetworkEndpointUtils;
import com.tortadex.driver.util.ViewUtils;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Response;

public class FirstStepPresenter extends MeliDriverFlowPresenter<FirstStepView> {

    public FirstStepPresenter(final Context context, final String proxyKey) {
        super(context, proxyKey);
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public FlowSyncDTO createSyncData() {

        // When no view is attached, the DTO gets only what fillSyncData adds, with no query params
        // or step data.
        final FlowSyncDTO flowSyncDTO = new FlowSyncDTO();

        final FirstStepView view = getView();
        if (view != null) {
            final Map<String, Object> data = flowSyncDTO.getData();

            // Query params are copied first, so "current_step" and "submit_data" overwrite any
            // query parameter with the same name.
            if (view.getQueryParams() != null) {
                data.putAll(view.getQueryParams());
            }

            if (!TextUtils.isEmpty(view.getCurrentStep())) {
                data.put("current_step", view.getCurrentStep());
                // submit_data is only sent with a non-empty current step; submit data alone is
                // dropped.
                if (view.getSubmitData() != null) {
                    data.put("submit_data", view.getSubmitData());
                }
            }
            flowSyncDTO.setData(data);
        }

        fillSyncData(flowSyncDTO);
        return flowSyncDTO;
    }

    @Override
    public void init(final Bundle data) {
        // Replaces a null Bundle with an empty one, so the base init never receives null.
        super.init(data != null ? data : new Bundle());
    }

    @Override
    public void onFlowSyncSuccess(Response<FlowDTO> response) {
        super.onFlowSyncSuccess(response);
        FlowDTO flowDTO = response.body();

        // Session config and the images list are each optional; a missing section skips only its
        // own step.
        if (flowDTO.getSessionConfig() != null) {
            DriverSharedPreferences.saveSessionExpirationDate(getContext(), flowDTO.getSessionConfig().getExpirationDateInMillis());
        }

        if (flowDTO.getApplicationConfig() != null && flowDTO.getApplicationConfig().getImagesToPreload() != null) {
            ViewUtils.preLoadImages(flowDTO.getApplicationConfig().getImagesToPreload());
        }
    }

    @Override
    public PendingRequest performRequest(FlowSyncDTO data) {
        // There are three cases. If there is no site id, it sends a GET keyed by the device
        // locale, such as "es" and "AR" giving "es-AR". With a site id and no session id it sends
        // a POST. With a session id it sends a PUT. The POST and PUT both carry the default time
        // zone ID.
        String siteId = getSiteId(data.getAccessToken());
        if (TextUtils.isEmpty(siteId)) {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            String siteIdByLocale = language + "-" + country;

            return getFlowAPI().get(siteIdByLocale, NetworkEndpointUtils.INSTANCE.getEndpointScope(getContext()));
        }
        if (TextUtils.isEmpty(data.getSessionId())) {
            return getFlowAPI().post(data, TimeZone.getDefault().getID(), NetworkEndpointUtils.INSTANCE.getEndpointScope(getContext()));
        } else {
            return getFlowAPI().put(data, TimeZone.getDefault().getID(), NetworkEndpointUtils.INSTANCE.getEndpointScope(getContext()));
        }
    }

    /**
     * Returns the stored site id. If none is stored but an access token exists, it stores "pt" and
     * returns it, so later calls find it stored. With no stored id and no token it returns the
     * empty or null value, which selects the locale GET.
     */
    private String getSiteId(final String accessToken) {
        String siteId = MeliDriverAuthenticationSiteManager.getSiteId(getContext());
        if (TextUtils.isEmpty(siteId) && !TextUtils.isEmpty(accessToken)) {
            siteId = "pt";
            MeliDriverAuthenticationSiteManager.setSiteId(getContext(), siteId);
        }
        return siteId;
    }
}
