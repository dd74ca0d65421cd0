package com.tortadex.driver.base.view.components;

import android.os.Parcelable;

/**
 * A step component view whose state the flow screen saves and restores by the view's tag.
 */
public interface RestorableComponent {

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);
}
