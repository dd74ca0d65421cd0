package com.quanerex.android.flox.engine.widgets.search;

/**
 * Runnable that shows the soft input of a search field if a request is pending.
 */
public final class ShowSoftInputRunnable implements Runnable {

    public final SearchView.EditText editText;

    public ShowSoftInputRunnable(SearchView.EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.showSoftInputIfNecessary();
    }
}
