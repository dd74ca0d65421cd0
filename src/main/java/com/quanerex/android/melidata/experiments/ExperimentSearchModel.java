/*
 * Gson model whose only field maps the response's results array to a list of search results, with
 * no accessors.
 */
package com.quanerex.android.melidata.experiments;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public final class ExperimentSearchModel {
    @SerializedName(value = "results")
    private List<ExperimentSearchResultModel> experimentResults;
}
