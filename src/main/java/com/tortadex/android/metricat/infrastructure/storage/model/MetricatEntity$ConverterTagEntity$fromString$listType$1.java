package com.tortadex.android.metricat.infrastructure.storage.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type class used to parse the value into a list of TagEntity.
 */
public final class MetricatEntity$ConverterTagEntity$fromString$listType$1
        extends TypeToken<List<? extends MetricatEntity.TagEntity>> {}
