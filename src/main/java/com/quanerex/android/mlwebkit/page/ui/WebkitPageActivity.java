package com.quanerex.android.mlwebkit.page.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.tortadex.driver.R;
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.permission.PermissionsBehaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigProvider;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;

import kotlin.collections.EmptyList;

/**
 * Host activity that shows a single WebkitPageFragment for the intent's data uri.
 */
public final class WebkitPageActivity extends BehaviourActivity implements PageConfigProvider {
    @Override
    public final WebkitPageConfig getPageConfig() {
        // The config has an empty list and interceptors built with all-null values.
        return new WebkitPageConfig(EmptyList.INSTANCE, new WebkitPageInterceptors(null, null, null, null, null, 127));
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        LandingUtils.checkNotNullParameter(behaviourCollection, "behaviourCollection");
        super.onBehavioursCreated(behaviourCollection);
        // The shield behaviour may be absent. When it is present, operators are supported and the
        // shield is hidden.
        CollaboratorsShieldBehaviour behaviour = (CollaboratorsShieldBehaviour) behaviourCollection.findBehaviour(CollaboratorsShieldBehaviour.class);
        if (behaviour != null) {
            behaviour.supportOperators(true);
            behaviour.setShowShield(false);
        }
        // The page's permission requests (get_geolocation) go through this behaviour.
        behaviourCollection.add(new PermissionsBehaviour());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webkit_page);
        // The data uri is null when the intent has none. A new fragment is built only when
        // bundle is null; otherwise the restored fragment is kept.
        if (bundle == null) {
            WebkitPageFragment fragment = WebkitPageFragment.Companion.newInstance(getIntent().getData());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            LandingUtils.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            supportFragmentManager.beginTransaction()
                    .replace(R.id.webkit_page_container, fragment, null)
                    .commit();
        }
    }
}
