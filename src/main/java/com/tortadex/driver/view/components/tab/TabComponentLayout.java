/*
 * Shows a tabbed pager whose pages are built from bound DTO data, and passes the host's lifecycle
 * calls on to those pages through one shared LifeCycleManager. init inflates the layout, caches
 * the pager and the tab strip, and hides the view until onBind receives data. onBind either builds
 * a new TabPageComponentAdapter that shares this view's manager, so pages register with it, or
 * updates the current adapter in place when the tab contents are equal, then links the tab strip
 * to the pager again. Each lifecycle method forwards to the manager, and state restore is posted
 * to the pager's queue instead of running at once.
 */
package com.tortadex.driver.view.components.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortadex.driver.R;
import com.tortadex.driver.manager.LifeCycleManager;
import com.tortadex.driver.model.components.tab.TabComponentDTO;
import com.tortadex.driver.model.components.tab.TabComponentDataDTO;
import com.tortadex.driver.view.LifeCycleComponent;
import com.tortadex.driver.view.components.BindableComponent;

public class TabComponentLayout extends LinearLayout
    implements BindableComponent<TabComponentDTO>, LifeCycleComponent {

  /**
   * Shared with every adapter this view creates; pages that are lifecycle components register
   * here, so the forwarding methods below reach them.
   */
  private final LifeCycleManager lifeCycleManager = new LifeCycleManager();

  private TabLayout tabLayout;

  private ViewPager viewPager;

  public TabComponentLayout(final Context context) {
    super(context);
    init(context);
  }

  public TabComponentLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public TabComponentLayout(final Context context, final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public TabComponentLayout(final Context context, final AttributeSet attrs, final int defStyleAttr,
      final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.melidriver_component_tab, this);
    viewPager = findViewById(R.id.melidriver_component_tab_view_pager);
    tabLayout = findViewById(R.id.melidriver_component_tab_layout);

    tabLayout.setBackgroundResource(R.color.melidriver_header_background);

    // Stays hidden until onBind gets a DTO with non-null data, so an unbound component takes no
    // space.
    setVisibility(GONE);
  }

  @Override
  public void onBind(final TabComponentDTO dto) {
    if (dto == null || dto.getData() == null) {
      setVisibility(GONE);
    } else {
      final TabComponentDataDTO data = dto.getData();
      setVisibility(VISIBLE);
      // The cast relies on onBind being the only place that sets this pager's adapter, and it
      // always sets a TabPageComponentAdapter.
      final TabPageComponentAdapter currentAdapter = (TabPageComponentAdapter) viewPager.getAdapter();
      // A new adapter is made when there is none or the contents differ by equals; otherwise the
      // existing one gets the new maps and list. Since getItemPosition answers POSITION_NONE,
      // notifyDataSetChanged still rebuilds every page.
      if (currentAdapter == null || !data.getTabContents().equals(currentAdapter.getTabContents())) {
        final TabPageComponentAdapter adapter = new TabPageComponentAdapter(
            data.getTabContents(),
            data.getTabOrder(),
            data.getTabName(),
            getContext(),
            lifeCycleManager);
        viewPager.setAdapter(adapter);
      } else {
        currentAdapter.setTabContents(data.getTabContents());
        currentAdapter.setTabOrder(data.getTabOrder());
        currentAdapter.setTabName(data.getTabName());
        currentAdapter.notifyDataSetChanged();
      }

      // Called after each bind so the tabs and their titles come from the adapter now on the
      // pager.
      tabLayout.setupWithViewPager(viewPager);
    }
  }

  private void restoreLifeCycle(final Bundle savedState) {
    lifeCycleManager.onRestoreInstanceState(savedState);
  }

  private void saveLifeCycle(final Bundle outState) {
    lifeCycleManager.onSaveInstanceState(outState);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    lifeCycleManager.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    lifeCycleManager.onDestroy();
  }

  @Override
  public void onLowMemory() {
    lifeCycleManager.onLowMemory();
  }

  @Override
  public void onPause() {
    lifeCycleManager.onPause();
  }

  @Override
  public void onRestoreInstanceState(final Bundle savedState) {
    // Posted to the pager's message queue, so the manager restores state only after work already
    // queued there, not during this call.
    viewPager.post(() -> {
      restoreLifeCycle(savedState);
    });
  }

  @Override
  public void onResume() {
    lifeCycleManager.onResume();
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    // Written before this method returns: the host keeps outState as it stands then.
    saveLifeCycle(outState);
  }

  @Override
  public void onStart() {
    lifeCycleManager.onStart();
  }

  @Override
  public void onStop() {
    lifeCycleManager.onStop();
  }

  /**
   * Adds a listener rather than replacing one, so each call registers one more.
   */
  public void setViewPagerChangeListener(final ViewPager.OnPageChangeListener listener) {
    this.viewPager.addOnPageChangeListener(listener);
  }
}
