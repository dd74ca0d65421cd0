/*
 * Response model for the newsgroup listing: one page of NotifDto results plus its Paging data,
 * filled by the deserializer, since no setter or constructor takes values.
 */
package com.quanerex.notificationcenter.mvp.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

import unnamed.CameraOptionsHelper;

@Model
public class NewsList {

    private Paging paging;
    private List<com.quanerex.notificationcenter.mvp.model.NotifDto> results;

    @Override
    public String toString() {
        final StringBuilder sb = CameraOptionsHelper.createStringBuilder("NewsList{results=");
        sb.append(results).append(", paging=").append(paging);
        sb.append('}');
        return sb.toString();
    }

    public final Paging getPaging() {
        return paging;
    }

    /**
     * Returns the raw list, which stays null when the response carried no results.
     */
    public final List getResults() {
        return results;
    }
}
