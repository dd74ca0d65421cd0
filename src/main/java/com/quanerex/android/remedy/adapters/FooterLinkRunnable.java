package com.quanerex.android.remedy.adapters;

import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.dtos.FooterItem;
import com.quanerex.android.remedy.interfaces.ActionCallback;
import com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter;

/**
 * A spinner footer's delayed step (the merged runnable firebase.perf.transport.f's kind 28): once
 * the footer's delay has passed, its link goes to the footer list's action callback; a footer with
 * no link type opens it as a "url".
 */
public final class FooterLinkRunnable implements Runnable {
    public final FilterScreenAdapter adapter;
    public final FooterItem footerItem;

    public FooterLinkRunnable(FilterScreenAdapter adapter, FooterItem footerItem) {
        this.adapter = adapter;
        this.footerItem = footerItem;
    }

    @Override
    public void run() {
        ActionCallback listener = (ActionCallback) adapter.auxiliary;
        if (listener != null) {
            String linkType = footerItem.getLinkType() != null ? footerItem.getLinkType() : "url";
            listener.onActionSelected(new Linkable(new DeeplinkData(linkType, footerItem.getLink())));
        }
    }
}
