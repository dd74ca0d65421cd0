package com.quanerex.android.remedy.unified_onboarding.widgets.review_widget;

/**
 * Declares no methods; DetailView only stores the instance it is given.
 */
public interface DetailClickListener {
}
