/*
 * Base activity for login screens that wraps each screen's own layout in a shared shell. The shell
 * is a drawer locked closed, holding a coordinator layout with a collapsing app bar and the
 * toolbar used as the support action bar. Every setContentView overload funnels into
 * inflateAbstractLayout. That method binds the shell's views and sets the title and text size. It
 * then inserts the screen's view first in the coordinator, padded down by the action bar height.
 * onCreate, onSaveInstanceState and attachBaseContext handle the window, a per-instance key, the
 * hidden and shown flags, and the locale. onDestroy undoes the EventBus and layout-listener
 * registrations.
 */
package com.quanerex.android.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.view.ViewTreeObserver;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.appevents.internal.j;
import com.google.android.material.appbar.AppBarLayout;
import com.tortadex.driver.R;
import com.quanerex.android.commons.core.utils.CountryConfigManager;
import com.quanerex.android.commons.utils.logging.Logger2;
import com.quanerex.android.login.actionbar.ExtensibleCollapsingToolbarLayout;
import com.quanerex.android.login.databinding.LoginAbstractActivityBinding;
import com.quanerex.android.login.databinding.LoginActivityBinding;
import com.quanerex.android.locale.LocaleContextWrapper2;
import com.quanerex.android.ui.font.Font;

import de.greenrobot.event.EventBus;

public abstract class LoginAbstractActivity extends TrackedActivity {

	public LoginAbstractActivityBinding binding;

	public CoordinatorLayout coordinatorLayout;

	public Toolbar actionBarToolbar;

	/**
	 * Identifies this instance. onCreate builds it from the simple class name, a hyphen and the
	 * current time in milliseconds, and it is carried across recreation under API_PROXY_KEY.
	 */
	public String instanceKey;

	public String subtitleText;

	public String titleText;

	public int loadingState;

	public int resultCode;

	public int retryCount;

	/**
	 * Action mode in progress, tracked so onPause can finish it; null when none is active.
	 */
	public ActionMode actionMode;

	{
		// Defaults are set here and again in onCreate, before any saved values replace them.
		hidden = true;
		shown = false;
	}

	public boolean hidden;

	public boolean shown;

	/**
	 * Guards addLayoutListener so the listener is added at most once, and lets onDestroy remove it
	 * only if it was added.
	 */
	public boolean layoutListenerAdded = false;

	public boolean contentReady;

	/**
	 * Tells the screen once its content has been laid out.
	 */
	public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
		// Global layout fires on every layout pass and the listener stays attached, so this flag
		// limits onContentReady to a single call.
		if (!contentReady) {
			contentReady = true;
			onContentReady();
		}
	};


	@Override
	public final void setContentView(int layoutResID) {
		// All three overloads bypass the platform's own setContentView. A layoutResID of -1 below
		// means the caller supplied a View instead of a resource.
		inflateAbstractLayout(layoutResID, null, null);
	}

	@Override
	public void setContentView(View view) {
		inflateAbstractLayout(-1, view, null);
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		inflateAbstractLayout(-1, view, params);
	}

	public final void inflateAbstractLayout(int layoutResID, View view, ViewGroup.LayoutParams params) {
		View rootView = getLayoutInflater().inflate(R.layout.login_abstract_activity, null, false);
		// The view and id reported when a required view is missing
		View missingParent = rootView;
		int missingId = R.id.login_content_layout;
		bindViews: {
			// Any lookup that returns null ends the labeled block and jumps to the
			// NullPointerException at the end.
			View contentView = com.facebook.imagepipeline.nativecode.b.p(rootView, R.id.login_content_layout);
			if (contentView == null) {
				break bindViews;
			}
			missingParent = contentView;
			missingId = R.id.custom_header;
			ViewStub customHeader = (ViewStub) com.facebook.imagepipeline.nativecode.b.p(contentView, R.id.custom_header);
			if (customHeader == null) {
				break bindViews;
			}
			missingId = R.id.login_abstract_layout_content_view_stub;
			ViewStub contentViewStub = (ViewStub) com.facebook.imagepipeline.nativecode.b.p(contentView, R.id.login_abstract_layout_content_view_stub);
			if (contentViewStub == null) {
				break bindViews;
			}
			missingId = R.id.login_action_bar_shadow;
			FrameLayout actionBarShadow = (FrameLayout) com.facebook.imagepipeline.nativecode.b.p(contentView, R.id.login_action_bar_shadow);
			if (actionBarShadow == null) {
				break bindViews;
			}
			missingId = R.id.login_action_bar_shadow_for_header;
			FrameLayout actionBarShadowForHeader = (FrameLayout) com.facebook.imagepipeline.nativecode.b.p(contentView, R.id.login_action_bar_shadow_for_header);
			if (actionBarShadowForHeader == null) {
				break bindViews;
			}
			missingId = R.id.login_action_bar_toolbar_container;
			AppBarLayout toolbarContainer = (AppBarLayout) com.facebook.imagepipeline.nativecode.b.p(contentView, R.id.login_action_bar_toolbar_container);
			if (toolbarContainer == null) {
				break bindViews;
			}
			missingId = R.id.login_collapsing_toolbar_layout;
			ExtensibleCollapsingToolbarLayout collapsingToolbarLayout = (ExtensibleCollapsingToolbarLayout) com.facebook.imagepipeline.nativecode.b.p(contentView, R.id.login_collapsing_toolbar_layout);
			if (collapsingToolbarLayout == null) {
				break bindViews;
			}
			CoordinatorLayout contentCoordinator = (CoordinatorLayout) contentView;
			missingId = R.id.login_toolbar_actionbar;
			Toolbar toolbar = (Toolbar) com.facebook.imagepipeline.nativecode.b.p(contentView, R.id.login_toolbar_actionbar);
			if (toolbar == null) {
				break bindViews;
			}
			LoginActivityBinding contentBinding = new LoginActivityBinding(contentCoordinator, customHeader, contentViewStub, actionBarShadow, actionBarShadowForHeader, toolbarContainer, collapsingToolbarLayout, contentCoordinator, toolbar);
			DrawerLayout drawerLayout = (DrawerLayout) rootView;
			ListView navigationList = (ListView) com.facebook.imagepipeline.nativecode.b.p(rootView, R.id.login_navigation_layout);
			if (navigationList == null) {
				// The navigation list sits in the root drawer, not in the content layout, so the
				// parent is reset for the error message.
				missingParent = rootView;
				missingId = R.id.login_navigation_layout;
				break bindViews;
			}
			binding = new LoginAbstractActivityBinding(drawerLayout, contentBinding, navigationList);
			// The drawer, not the screen's layout, becomes the window content; the screen's view
			// is added into the coordinator further down.
			super.setContentView(drawerLayout);
			// Locked closed so the navigation drawer cannot be swiped open.
			binding.rootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			coordinatorLayout = binding.content.contentLayout;
			actionBarToolbar = binding.content.toolbar;
			// Must come before the getSupportActionBar calls, which return the action bar created
			// from this toolbar.
			setSupportActionBar(actionBarToolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.andes_ui_arrow_left_24);
			if (getSupportActionBar() != null) {
				androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
				int labelRes = 0;
				try {
					// The title comes from the activity's manifest label. With neither a label
					// resource nor a plain label, login_app_name is used. If the activity is not
					// found, the error is logged and the title is left as it is.
					ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
					labelRes = info.labelRes;
					if (labelRes == 0 && info.nonLocalizedLabel == null) {
						labelRes = R.string.login_app_name;
					}
				} catch (PackageManager.NameNotFoundException e) {
					Logger2.logFormattedError(this, "Error while trying to get activity information: %s", e.getMessage());
				}
				if (labelRes != 0) {
					actionBar.setTitle(labelRes);
				}
				String title = (String) getSupportActionBar().getTitle();
			}
			if(actionBarToolbar != null) {
				// Each TextView child of the toolbar gets login_actionbar_text_size, passed as
				// pixels because getDimension has already converted it.
				for (int i = 0; i < actionBarToolbar.getChildCount(); i++) {
					View child = actionBarToolbar.getChildAt(i);
					if (child instanceof TextView) {
						Font font = Font.REGULAR;
						((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_actionbar_text_size));
					}
				}
			}
		View contentView2 = view;
			// A positive layout id wins over view. The View overloads pass -1, so their view is
			// used as given.
			if(layoutResID > 0) {
				contentView2 = getLayoutInflater().inflate(layoutResID, null);
			}
			if(contentView2 != null) {
				TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
				// The theme's actionBarSize, or 0 if it is unset, is added to the existing top
				// padding of the screen's view.
				int actionBarHeight = (int) styledAttributes.getDimension(0, 0f);
				styledAttributes.recycle();
				contentView2.setPadding(contentView2.getPaddingLeft(), contentView2.getPaddingTop() + actionBarHeight, contentView2.getPaddingRight(), contentView2.getPaddingBottom());
			}
			if(params == null) {
				// With no params, the screen's view fills the coordinator.
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// Index 0 puts the screen's view before the app bar and shadows already in the
			// coordinator.
			coordinatorLayout.addView(contentView2, 0, params);
			return;
		}
		String resourceName = missingParent.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final void addLayoutListener() {
		if (!layoutListenerAdded) {
			// Listens on the coordinator. Call this only after setContentView, since
			// coordinatorLayout is null until then.
			coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
			layoutListenerAdded = true;
		}
	}

	public final void tintMenuIcons(Menu menu) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			Drawable icon = menuItem.getIcon();
			if (icon != null) {
				// SRC_IN recolors each icon in the action-bar icon color while keeping its shape.
				icon.setColorFilter(getResources().getColor(R.color.login_action_bar_icons, null), PorterDuff.Mode.SRC_IN);
			}
			menuItem.setIcon(icon);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result for request code 232 posts a sticky event on the default EventBus, so
		// subscribers that register later still receive it.
		if (232 == requestCode && resultCode == Activity.RESULT_CANCELED) {
			EventBus.getDefault().postSticky(new j());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-root instance started with ACTION_MAIN finishes at once and skips all setup below,
		// leaving the existing task as it was.
		if (!isTaskRoot() && getIntent().getAction() != null
			&& getIntent().getAction().equals(Intent.ACTION_MAIN)) {
			finish();
			return;
		}
		Window window = getWindow();
		// Drawing system bar backgrounds without a translucent status flag lets the status bar
		// take the transparent color.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(Color.TRANSPARENT);
		hidden = true;
		shown = false;
		if (savedInstanceState == null) {
			instanceKey = getClass().getSimpleName() + "-" + System.currentTimeMillis();
			applyEnterTransition();
		} else {
			// onSaveInstanceState skips an empty key, so this may be null after a restore.
			instanceKey = savedInstanceState.getString("API_PROXY_KEY");
			hidden = savedInstanceState.getBoolean("is_hidden");
			shown = savedInstanceState.getBoolean("is_shown");
		}
	}

	public void onContentReady() {

	}

	public void applyEnterTransition() {
		overridePendingTransition(R.anim.login_activity_slide_in_right, R.anim.login_activity_fade_out);
	}

	@Override
	public void onBackPressed() {
		try {
			// If the superclass throws IllegalStateException, the activity finishes through
			// supportFinishAfterTransition instead. Both paths then use the fade-in and slide-out
			// animations.
			super.onBackPressed();
		} catch (IllegalStateException ignore) {
			supportFinishAfterTransition();
		}
		overridePendingTransition(R.anim.login_activity_fade_in, R.anim.login_activity_slide_out_right);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		tintMenuIcons(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// Subclasses may register with the default EventBus; the check avoids unregistering one
		// that never did.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if(layoutListenerAdded) {
			coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		}
		super.onDestroy();
	}

	@Override
	public final void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);
		actionMode = mode;
	}

	@Override
	public final void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
		actionMode = null;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// An open action mode is finished whenever the screen pauses.
		if(actionMode != null) {
			actionMode.finish();
		}
	}

	public final void hideContentFrame() {
		// Only the action bar shadow frame is hidden.
		binding.content.actionBarShadow.setVisibility(View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (!TextUtils.isEmpty(instanceKey)) {
			outState.putString("API_PROXY_KEY", instanceKey);
		}
		outState.putBoolean("is_hidden", hidden);
		outState.putBoolean("is_shown", shown);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void attachBaseContext(Context baseContext) {
		// Every resource lookup in this activity uses a context wrapped with
		// CountryConfigManager's current locale.
		super.attachBaseContext(LocaleContextWrapper2.wrapContextLegacy(baseContext, CountryConfigManager.getCurrentLocale()));
	}

}
