package com.quanerex.android.action.bar.search;

import android.net.Uri;
import android.view.View;

import com.quanerex.android.commons.core.intent.SafeIntent;

/**
 * Opens the search suggestions when the expanded search field is tapped, as the collapsed mode's
 * search icon does.
 */
public final class SearchFieldClickListener implements View.OnClickListener
{
    public final ActionBarSearchBehaviour behaviour;

    public SearchFieldClickListener(ActionBarSearchBehaviour behaviour)
    {
        this.behaviour = behaviour;
    }

    @Override
    public void onClick(View view)
    {
        behaviour.getActivity().startActivity(new SafeIntent(behaviour.getContext(), Uri.parse(behaviour.suggestionsUrl)));
    }
}
