package com.tortadex.android.stimulator.repository;

import com.tortadex.stimulator.model.StimulusEventData;

import java.util.List;

/**
 * Gives the stimulus events to run.
 */
public interface StimulusRepository {
    kotlin.Result<List<StimulusEventData>> getConfig();
}
