package com.quanerex.android.login.actionbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.facebook.appevents.codeless.d;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;

/**
 * Collapsing layout that also changes the login toolbar whenever the shown state it is given
 * changes.
 */
public class ExtensibleCollapsingToolbarLayout extends CollapsingToolbarLayout {

	public Toolbar toolbar;

	public boolean scrimsAreShown;

	public ExtensibleCollapsingToolbarLayout(Context context) {
		super(context);
	}

	public ExtensibleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtensibleCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void f(boolean shown, boolean animate) {
		super.f(shown, animate);
		// The toolbar work runs only when shown differs from the stored state, so repeated calls
		// with the same value do nothing. The toolbar is looked up on the first change and reused
		// afterwards.
		if(scrimsAreShown != shown) {
			if(toolbar == null) {
				toolbar = (Toolbar) findViewById(R.id.login_toolbar_actionbar);
			}
			// shown true passes 1.0f and false passes 0.0f.
			d.a(toolbar, shown ? 1.0f : 0.0f, animate);
			scrimsAreShown = shown;
		}
	}

	@Override
	public String toString() {
		return "ExtensibleCollapsingToolbarLayout{" +
			"mScrimsAreShown=" + scrimsAreShown +
			", toolbar=" + toolbar +
			'}';
	}

}
