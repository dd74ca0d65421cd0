package com.tortadex.android.stimulator.repository;

/**
 * Declares no members, so it serves only as a type.
 */
public interface StimulusRepository {
}
