/*
 * A click handler used by the dialog's cancel button, built with type 0, and by its close icon,
 * built with type 1. Either path calls resetSearch, whose last step publishes to dialogTitle and
 * so makes the dialog dismiss itself.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import android.view.View;

/**
 * SearchClearListener
 * Tipo 0: boton cancelar; cualquier otro: icono cerrar. Ambos reinician la busqueda.
 */
public final class SearchClearListener implements View.OnClickListener {
    public final int type;
    public final SearchDialogFragment dialog;

    public SearchClearListener(SearchDialogFragment dialogFragment, int defaultValue) {
        type = defaultValue;
        dialog = dialogFragment;
    }

    private void handleCancel() {
        dialog.resetSearch();
    }

    private void handleClose() {
        dialog.resetSearch();
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                handleCancel();
                break;
            default:
                handleClose();
                break;
        }
    }
}
