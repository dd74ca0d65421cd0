package com.quanerex.android.registration.core.view.custom.feedback;

/**
 * Listens to events in the {@link FeedbackViewDelegate}.
 */
public interface FeedbackListener {
}
