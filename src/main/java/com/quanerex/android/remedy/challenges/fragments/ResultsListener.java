/*
 * Callback that receives an untyped List of results once they are ready.
 */
package com.quanerex.android.remedy.challenges.fragments;

import java.util.List;

public interface ResultsListener {
    void onResultsReady(List results);
}
