package com.quanerex.android.mlwebkit.page.navigation;

/**
 * The page's navigation strategy: how deeplinks, pages and intents for a result are opened.
 * FragmentNavigationStrategy is the default one; a WebkitAppConfig may supply its own.
 */
public interface Navigator {
}
