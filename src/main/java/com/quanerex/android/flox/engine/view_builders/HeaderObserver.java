/*
 * Reacts to a new header value from a brick's LiveData. It reloads the icons of the new value's
 * actions through HeaderBrickViewBuilder.bindActions. It then merges the value into the data of
 * the brick Flox currently holds under the same id, and finally invalidates the activity's options
 * menu so the menu is rebuilt from the updated header.
 */
package com.quanerex.android.flox.engine.view_builders;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.HeaderAction;
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;

import java.util.List;

import kotlin.collections.EmptyList;

public final class HeaderObserver implements Observer {
    public final HeaderBrickViewBuilder builder;
    public final Flox flox;
    public final FloxBrick brick;

    public HeaderObserver(HeaderBrickViewBuilder builder, Flox flox, FloxBrick brick) {
        this.builder = builder;
        this.flox = flox;
        this.brick = brick;
    }

    @Override
    public final void onChanged(Object value) {
        HeaderBrickViewBuilder builder = this.builder;
        Flox flox = this.flox;
        FloxBrick brick = this.brick;
        HeaderBrickData data = (HeaderBrickData) value;

        HeaderBrickData currentData = null;
        StandardHeader standardHeader;
        List<HeaderAction> actions;
        if (data != null && (standardHeader = data.getStandardHeader()) != null) {
            actions = standardHeader.getActions();
        } else {
            actions = null;
        }
        // A null value, a missing header or a missing action list becomes an empty list, so no
        // loader is started, but the data update and the menu refresh below still run.
        builder.bindActions(actions == null ? EmptyList.INSTANCE : actions, flox);
        // The brick is looked up again by id instead of using the captured one, so the update
        // reaches whichever brick Flox holds now. If no brick is found or its data is not
        // HeaderBrickData, the merge is skipped.
        FloxBrick currentBrick = flox.getBrick(brick.getId());
        Object currentBrickData;
        if (currentBrick != null) {
            currentBrickData = currentBrick.getData();
        } else {
            currentBrickData = null;
        }
        if (currentBrickData instanceof HeaderBrickData) {
            currentData = (HeaderBrickData) currentBrickData;
        }
        if (currentData != null) {
            currentData.update(data);
        }

        AppCompatActivity activity = flox.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
