/*
 * Declares the options-menu create, select and prepare callbacks, each also given the Flox
 * instance and a StandardHeader and returning a boolean; extending Serializable makes every
 * implementation serializable.
 */
package com.quanerex.android.flox.engine.performers;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;

import java.io.Serializable;

public interface ActionBarDelegate extends Serializable {
    boolean onCreateOptionsMenu(MenuInflater menuInflater, Menu menu, Flox flox, StandardHeader standardHeader);

    boolean onOptionsItemSelected(MenuItem menuItem, Flox flox, StandardHeader standardHeader);

    boolean onPrepareOptionsMenu(MenuInflater menuInflater, Menu menu, Flox flox, StandardHeader standardHeader);
}
