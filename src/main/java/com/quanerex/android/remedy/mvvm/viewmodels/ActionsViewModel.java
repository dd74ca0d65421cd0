/*
 * Relays UI action events to observers: postAction publishes an Action, and both ActionCallback
 * methods publish the Linkable they receive. setValue is synchronous, so every call must come from
 * the main thread.
 */
package com.quanerex.android.remedy.mvvm.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.interfaces.ActionCallback;

/**
 * Extends ViewModel directly, with no repository; actions go to actionsState and linkables to
 * linkablesState, with no null checks.
 */
public final class ActionsViewModel extends ViewModel implements ActionCallback {

	public final MutableLiveData actionsState = new MutableLiveData();
	public final MutableLiveData linkablesState = new MutableLiveData();

	@Override
	public final void onActionSelected(final Linkable linkable) {
		postLinkable(linkable);
	}

	/**
	 * Dismissal and selection end in the same holder, so an observer of linkablesState cannot tell
	 * which event set a value.
	 */
	@Override
	public final void onActionDismissed(final Linkable linkable) {
		postLinkable(linkable);
	}

	public final void postAction(final Action action) {
		this.actionsState.setValue(action);
	}

	public final void postLinkable(final Linkable linkable) {
		this.linkablesState.setValue(linkable);
	}
}
