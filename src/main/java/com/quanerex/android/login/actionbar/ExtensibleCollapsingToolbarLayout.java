/*
 * Collapsing toolbar layout that fades the title text of its login toolbar in when the scrims show
 * and out when they hide. setScrimsShown lets the superclass handle the scrims, then acts only
 * when the shown state changes. On first use it finds the toolbar by id, then animates every
 * TextView child of that toolbar.
 */
package com.quanerex.android.login.actionbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import android.view.View;
import android.widget.TextView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortadex.driver.R;

public class ExtensibleCollapsingToolbarLayout extends CollapsingToolbarLayout {

	public Toolbar toolbar;

	/**
	 * Last state passed to setScrimsShown. It starts false, so a first call with false fades
	 * nothing.
	 */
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
	public final void setScrimsShown(boolean shown, boolean animate) {
		super.setScrimsShown(shown, animate);
		if(scrimsAreShown != shown) {
			if(toolbar == null) {
				// Looked up lazily. If the view is not found, toolbar stays null, fadeTitle does
				// nothing, and the lookup is retried on the next change.
				toolbar = (Toolbar) findViewById(R.id.login_toolbar_actionbar);
			}
			fadeTitle(toolbar, shown ? 1.0f : 0.0f, animate);
			// Updated after the fade, so repeated calls with the same state do not restart the
			// animation.
			scrimsAreShown = shown;
		}
	}

	/**
	 * Fades the toolbar's title texts to the given alpha, over 300 ms when animated.
	 */
	private static void fadeTitle(Toolbar toolbar, float alpha, boolean animate) {
		if (toolbar == null) {
			return;
		}
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View child = toolbar.getChildAt(i);
			if (child instanceof TextView) {
				child.animate().alpha(alpha).setDuration(animate ? 300 : 0).start();
			}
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
