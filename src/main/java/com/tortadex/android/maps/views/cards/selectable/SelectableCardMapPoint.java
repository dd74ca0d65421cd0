/*
 * A map point that also carries the data a selectable card shows: an id, additional info lines, an
 * action title and a set of SelectableCardOptions. The setter overrides only narrow the return
 * type to this class, so a chain such as setLatitude(..).setTitle(..) can still reach the card
 * fields. toString writes every field as a labelled line.
 */
package com.tortadex.android.maps.views.cards.selectable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortadex.android.maps.MapPoint;

import java.util.ArrayList;
import java.util.List;

public class SelectableCardMapPoint extends MapPoint {

    /**
     * These fields start as empty values, so toString and the presenters can read them before
     * anything is assigned.
     */
    private String id = "";
    private final List<CharSequence> additionalInfo = new ArrayList<>();
    @NonNull
    private SelectableCardOptions options = new SelectableCardOptions();
    private CharSequence actionTitle = "";

    @Override
    public SelectableCardMapPoint setLatitude(final double latitude) {
        super.setLatitude(latitude);
        return this;
    }

    @Override
    public SelectableCardMapPoint setLongitude(final double longitude) {
        super.setLongitude(longitude);
        return this;
    }

    @Override
    public SelectableCardMapPoint setTitle(final String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public SelectableCardMapPoint setSelectedIcon(final int drawableId) {
        super.setSelectedIcon(drawableId);
        return this;
    }

    @Override
    public SelectableCardMapPoint setDefaultIcon(final int drawableId) {
        super.setDefaultIcon(drawableId);
        return this;
    }

    public CharSequence getActionTitle() {
        return actionTitle;
    }

    public List<CharSequence> getAdditionalInfo() {
        // Returns the field itself, not a copy, so entries added through it are what setCardPoint
        // later turns into text lines.
        return additionalInfo;
    }

    public SelectableCardOptions getOptions() {
        return options;
    }

    @Nullable
    public MapCardOption getSelectedOption() {
        // Delegates to the options object and may return null, as the annotation states;
        // SelectableCardPresenter.buildText rejects a null here.
        return options.getSelectedOption();
    }

    @Override
    public String toString() {
        final PropertyStringBuilder propertyStringBuilder = new PropertyStringBuilder();
        propertyStringBuilder.addLine("id", id);
        propertyStringBuilder.addLine("latitude", String.valueOf(getLatitude()));
        propertyStringBuilder.addLine("longitude", String.valueOf(getLongitude()));
        propertyStringBuilder.addLine("title", getTitle());
        propertyStringBuilder.addList("additional_info", additionalInfo);
        propertyStringBuilder.addLine("action_title", actionTitle);
        propertyStringBuilder.addValue("options", options);
        return propertyStringBuilder.toString();
    }
}
