/*
 * Shows the values in a fullscreen list under a toolbar carrying the given title. onCreate reads
 * values and title from the launch extras, or from the saved state after recreation. It hands them
 * to a ValuesAdapter whose rows report back to this activity. onSaveInstanceState writes the same
 * two keys, so a restored bundle has the same layout as the extras. Back and the toolbar's up
 * arrow both end the activity with RESULT_CANCELED.
 */
package com.quanerex.android.registration.core.view.values_list.fullscreen_list;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.model.Value;

import java.util.ArrayList;
import java.util.List;

public class ValuesListActivity extends AppCompatActivity
{
    public List<Value> values;
    public String title;

    @Override
    public final void onBackPressed()
    {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity_values_list);

        Bundle bundle = getIntent().getExtras();

        // The saved state replaces the extras entirely, so a key missing from it stays null even
        // if the extras had it. For example, a null title is not written at save time and comes
        // back null.
        if(savedInstanceState != null)
        {
            bundle = savedInstanceState;
        }

        if (bundle != null)
        {
            values = (List<Value>)bundle.getSerializable("values_list");
            title = bundle.getString("values_title");
        }

        Toolbar toolbar = ((Toolbar) findViewById(R.id.registration_screen_toolbar));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's action bar here, because setSupportActionBar
        // was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(title);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.registration_values_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        ValuesAdapter adapter = new ValuesAdapter(this, values, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * save data
     * @param outState the bundle
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        if(values != null)
        {
            // Copied into an ArrayList, which is Serializable, since the field's List type need
            // not be.
            outState.putSerializable("values_list", new ArrayList<>(values));
        }

        if(title != null)
        {
            outState.putString("values_title", title);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * recovery data
     * @param inState the bundle
     */
    @Override
    public final void onRestoreInstanceState(final Bundle inState)
    {
        super.onRestoreInstanceState(inState);

        if(inState != null)
        {
            // Runs after onCreate, which has already read the same keys from this bundle.
            values = (List<Value>)inState.getSerializable("values_list");
            title = inState.getString("values_title");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean returnValue = true;
        // The up arrow is handled like the back key, so leaving by either returns RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        else
        {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    public String toString()
    {
        return "ValuesListActivity{" +
            "values=" + values +
            ", title='" + title + '\'' +
        '}';
    }
}
