/*
 * Converts a textfield's link data into the component's link model: each entry's start and end
 * indices become one link, in input order, and clicks on any link go to a handler built from the
 * same link data and flox instance.
 */
package com.quanerex.android.addresses.core.framework.flox.mapper.bricks.data;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.LinkData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.LinksData;
import com.quanerex.android.andesui.textfield.links.AndesTextfieldLink;
import com.quanerex.android.andesui.textfield.links.AndesTextfieldLinks;
import com.quanerex.android.flox.engine.Flox;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public abstract class LinksDataMapperKt {
    public static final AndesTextfieldLinks toAndesTextfieldLinks(LinksData linksData, Flox flox) {
        Iterable links = linksData.getLinks();
        // Sized to the link count up front, or to 10 when the iterable is not a collection and its
        // size is unknown.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(links, 10));
        Iterator iterator = links.iterator();
        while (iterator.hasNext()) {
            LinkData next = (LinkData) iterator.next();
            arrayList.add(new AndesTextfieldLink(next.getStartIndex(), next.getEndIndex()));
        }
        TextfieldLinkClickHandler linkTexts = new TextfieldLinkClickHandler(linksData, flox);
        return new AndesTextfieldLinks(arrayList, linkTexts);
    }
}
