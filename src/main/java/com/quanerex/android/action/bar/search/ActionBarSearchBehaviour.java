/*
 * Defines an action bar with search support, configured once from ActionBarSearchParams. In
 * COLLAPSED mode it adds a search icon menu item, and tapping it opens the suggestions URI. In
 * EXPANDED mode it shows a clickable search field in the toolbar with a title or hint. It also
 * drops the field's end margin when visible menu buttons sit beside it. The field setup in
 * setContentView is skipped entirely when the activity already has a support action bar or a
 * navigation component.
 */
package com.quanerex.android.action.bar.search;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.base.BaseActionBarBehaviour;
import com.quanerex.android.action.bar.base.SupportToolbar;
import com.quanerex.android.commons.core.intent.SafeIntent;

public class ActionBarSearchBehaviour extends BaseActionBarBehaviour<ActionBarSearchParams>
{
    /**
     * Restores instances by reading url, type, text and hint from the parcel, in that order.
     */
    public static final Parcelable.Creator<ActionBarSearchBehaviour> CREATOR = new ActionBarSearchCreator();

    public enum ActionBarSearchType
    {
        COLLAPSED,
        EXPANDED
    }

    public final ActionBarSearchType searchType;

    public final String suggestionsUrl;

    public final String title;

    public final String hint;

    public ActionBarSearchBehaviour(@NonNull ActionBarSearchParams builder)
    {
        super(builder);
        // A null or empty url falls back to the fixed suggestions URI.
        suggestionsUrl = TextUtils.isEmpty(builder.url) ? "meli://suggestions" : builder.url;
        ActionBarSearchType type = builder.searchType;
        // A missing search type defaults to COLLAPSED, which shows the icon menu instead of the
        // inline field.
        searchType = type == null ? ActionBarSearchType.COLLAPSED : type;
        title = builder.text;
        hint = builder.hint;
    }

    @Override
    public final int getLayoutResId()
    {
        return R.layout.ui_components_action_bar_search_view;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Only the collapsed style needs the icon, because the expanded style already shows a
        // search field.
        if (searchType == ActionBarSearchType.COLLAPSED)
        {
            inflater.inflate(R.menu.ui_components_action_bar_search_icon_menu, menu);
        }

        return super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The suggestions screen is opened, and the item is still passed on to the base class
        // afterwards.
        if (R.id.ui_components_action_bar_search_icon == item.getItemId())
        {
            getActivity().startActivity(new SafeIntent(getContext(), Uri.parse(suggestionsUrl)));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        ActionBarController actionBar = getActionBar();
        boolean isActionBarButtonsVisible = false;
        // The loop stops at the first visible item, so one visible button is enough. With three
        // items where only the second is visible, it stops at i = 1.
        if (menu != null && searchType == ActionBarSearchType.EXPANDED && actionBar != null)
        {
            int size = menu.size();
            int i = 0;
            while (true)
            {
                if (i >= size)
                {
                    break;
                }
                if (menu.getItem(i).isVisible())
                {
                    isActionBarButtonsVisible = true;
                    break;
                }

                i++;
            }
        }

        // When buttons share the toolbar, both the right margin and the end margin of the search
        // field are set to zero, covering left-to-right and right-to-left layouts.
        if (isActionBarButtonsVisible)
        {
            ViewGroup.MarginLayoutParams layoutParams = (Toolbar.LayoutParams) getActionBar().getView().getRootView().findViewById(R.id.ui_components_action_bar_search_field).getLayoutParams();
            layoutParams.rightMargin = 0;
            layoutParams.setMarginEnd(0);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @NonNull
    public final View setContentView(View view, @Nullable ViewGroup.LayoutParams params)
    {
        // When a support action bar or navigation component already exists, the inflated view is
        // returned without any inset or search field changes.
        if (getActivity() != null && getActivity().getSupportActionBar() != null || hasNavigationComponent())
        {
            return super.setContentView(view, params);
        }
        else
        {
            View contentView = super.setContentView(view, params);
            ((SupportToolbar) contentView.findViewById(R.id.ui_components_toolbar_actionbar)).setContentInsetStartWithNavigation(0);
            View searchFieldView = contentView.findViewById(R.id.ui_components_action_bar_search_field);
            if (searchType == ActionBarSearchType.EXPANDED)
            {
                searchFieldView.setVisibility(View.VISIBLE);
                searchFieldView.setOnClickListener(new SearchFieldClickListener(this));
                TextView searchTextTitle = searchFieldView.findViewById(R.id.ui_components_action_bar_title_toolbar);
                // The title takes priority; the hint is set only when there is no title. With
                // title "Shoes" and hint "Search", only "Shoes" is shown.
                if (!TextUtils.isEmpty(title))
                {
                    searchTextTitle.setText(title);
                }
                else if (!TextUtils.isEmpty(hint))
                {
                    searchTextTitle.setHint(hint);
                }
            }
            else
            {
                // In collapsed mode the field takes no space, and the menu icon is the way into
                // search.
                searchFieldView.setVisibility(View.GONE);
            }

            return contentView;
        }
    }
}
