/*
 * Gson model of a send response: a configuration map of strings, the failed record count, and a
 * list of TrackSender$Record entries, each bound to its snake_case JSON key.
 */
package com.quanerex.android.melidata;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;
import java.util.Map;

@Model
public final class TrackSender$Response {

    @SerializedName("configuration")
    public Map<String, String> configuration;

    @SerializedName("failed_record_count")
    public int failedRecordCount;

    @SerializedName("records")
    public List<TrackSender$Record> records;
}
