/*
 * Handles the response for one page of a resource search. A successful page queues a
 * ResourceRefreshAction for each non-null listed resource and asks the UpdatedResourcesAction for
 * the next page until the last one. It also queues an ActionHandler for the updated-at key and,
 * when Cache-Control carries max-age, a CacheExpiryAction. Network failures are ignored.
 */
package com.quanerex.android.on.demand.resources.internal.action;

import com.quanerex.android.on.demand.resources.core.model.PaginatedResourceResponse;
import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a paginated resources search.
 */

public final class PaginatedFetchCallback implements Callback {

    /**
     * Supplies the storage keys and issues the request for the following page.
     */
    public final UpdatedResourcesAction dao;
    public final Pipeline pipeline;
    /**
     * Page this callback answers; it is compared with the last page number to decide whether to
     * continue.
     */
    public final int page;
    public final String resourceName;

    public PaginatedFetchCallback(
            final UpdatedResourcesAction dao,
            final Pipeline pipeline,
            final int page,
            final String resourceName) {
        this.dao = dao;
        this.pipeline = pipeline;
        this.page = page;
        this.resourceName = resourceName;
    }

    @Override
    public void onFailure(final Call call,
                          final Throwable t) {
        // NOOP
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        // A successful response with a null body takes the failure branch as well.
        if (response.isSuccessful() && !Objects.isNull(response.body())) {
            final PaginatedResourceResponse paginatedResponse = (PaginatedResourceResponse) response.body();
            if (null != paginatedResponse.data) {
                for (final Resource resource : paginatedResponse.data) {
                    if (null != resource) {
                        Objects.requireNonNull(dao);
                        pipeline.addAction(new ResourceRefreshAction(resource));
                    }
                }
            }
            final PaginatedResourceResponse.Links links = paginatedResponse.links;
            if (links != null && links.last != null) {
                // The last page number comes from the page query parameter of the last link; for
                // example, "search?page=4" gives 4, so a callback for page 2 requests page 3 and
                // one for page 4 requests nothing.
                int totalSize = Integer.parseInt(HttpUrl.parse(links.last).queryParameter("page"));
                if (page < totalSize) {
                    dao.fetchPage(pipeline, resourceName, page + 1);
                }
            }
            // Queued after every successful page, whether or not it listed any resources.
            pipeline.addAction(new ActionHandler(dao.updatedAtKey));
            final String headerValue = response.headers().get("Cache-Control");
            if (headerValue != null) {
                // Keeps only the max-age value, e.g. "public, max-age=300" becomes "300". Other
                // directives such as s-maxage are ignored.
                final Matcher maxAge = Pattern.compile("\\bmax-age\\s*=\\s*(\\d+)").matcher(headerValue);
                final String timeValue = maxAge.find() ? maxAge.group(1) : "";
                if (!com.facebook.appevents.aam.b.E(timeValue)) {
                    // The max-age digits are parsed as a long and queued with the expires-on key;
                    // for example, "300" gives 300.
                    pipeline.addAction(new CacheExpiryAction(dao.expiresOnKey, Long.parseLong(timeValue)));
                }
            }
        } else if (com.facebook.internal.q0.i(response)) {
            new com.facebook.internal.q0("General failure performing api call to initialize updated elements.")
                    .e(response)
                    .p();
        }
    }
}
