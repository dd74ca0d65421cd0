/*
 * Supplies ViewPager pages, one for each key in tabOrder, each titled from tabName by that same
 * key. Each page is a view that ComponentViewFactory builds from the DTO mapped to its key. Pages
 * that are lifecycle components are driven to resumed on creation and registered with the shared
 * LifeCycleManager. When the pager destroys them, they are paused, stopped, destroyed and
 * unregistered. The setters let the owner swap data in place before notifyDataSetChanged, and
 * because getItemPosition always answers POSITION_NONE, every page is rebuilt after that.
 */
package com.tortadex.driver.view.components.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tortadex.driver.manager.LifeCycleManager;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.view.LifeCycleComponent;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.ComponentViewFactory;

import java.util.List;
import java.util.Map;

public class TabPageComponentAdapter extends PagerAdapter {

  private final Context context;

  /**
   * Keyed by tab id; tabOrder decides which keys are shown and in what order, and tabName holds
   * their titles.
   */
  private Map<String, ComponentDTO<ComponentDataDTO>> tabContents;

  private Map<String, String> tabName;

  private List<String> tabOrder;

  private final LifeCycleManager lifeCycleManager;

  public TabPageComponentAdapter(
      final Map<String, ComponentDTO<ComponentDataDTO>> tabContents,
      final List<String> tabOrder,
      final Map<String, String> tabName,
      final Context context,
      final LifeCycleManager lifeCycleManager) {
    this.tabContents = tabContents;
    this.tabOrder = tabOrder;
    this.context = context;
    this.tabName = tabName;
    this.lifeCycleManager = lifeCycleManager;
  }

  @Override
  public Object instantiateItem(@NonNull final ViewGroup viewGroup, final int index) {
    // The index becomes a key through tabOrder; a key with no entry in tabContents gives a null
    // DTO, which goes to the factory as is.
    final ComponentDTO<ComponentDataDTO> componentDTO = tabContents.get(tabOrder.get(index));
    final View componentView = ComponentViewFactory.getInstance()
        .create(context, componentDTO);

    // With no view from the factory, a blank View is returned without being added to viewGroup.
    if (componentView == null) {
      return new View(context);
    }

    componentView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    ((BindableComponent) componentView).onBind(componentDTO);

    if (componentView instanceof LifeCycleComponent) {
      final LifeCycleComponent lifeCycleComponent = (LifeCycleComponent) componentView;
      // A new page has no saved state, so it gets null and is then taken through create, start and
      // resume in that order before it joins the manager.
      lifeCycleComponent.onCreate(null);
      lifeCycleComponent.onStart();
      lifeCycleComponent.onResume();
      lifeCycleManager.addObserver(lifeCycleComponent);
    }

    viewGroup.addView(componentView);
    return componentView;
  }

  @Override
  public void destroyItem(@NonNull final ViewGroup container, final int position,
      @NonNull final Object object) {
    container.removeView((View) object);
    if (object instanceof LifeCycleComponent) {
      final LifeCycleComponent lifeCycleComponent = (LifeCycleComponent) object;
      // A destroyed page is driven down and dropped, so later host events no longer reach it.
      lifeCycleComponent.onPause();
      lifeCycleComponent.onStop();
      lifeCycleComponent.onDestroy();
      // The manager holds observers as references read through get(), so the page is matched by
      // identity.
      lifeCycleManager.lifeCycleObservers.removeIf(observer -> observer.get() == lifeCycleComponent);
    }
  }

  @Override
  public int getCount() {
    // The page count follows tabOrder alone; entries in tabContents whose keys are not in tabOrder
    // are never shown.
    return this.tabOrder.size();
  }

  @Override
  public int getItemPosition(@NonNull final Object object) {
    // Always POSITION_NONE, so after notifyDataSetChanged the pager destroys and re-creates every
    // page.
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(final int position) {
    // Gives null when tabName has no entry for the key.
    return tabName.get(tabOrder.get(position));
  }

  public Map<String, ComponentDTO<ComponentDataDTO>> getTabContents() {
    return this.tabContents;
  }

  public Map<String, String> getTabName() {
    return this.tabName;
  }

  public List<String> getTabOrder() {
    return this.tabOrder;
  }

  @Override
  public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
    // Each page's key object is its view, as instantiateItem returns, so a plain equality check
    // suffices.
    return view.equals(object);
  }

  public void setTabContents(
      final Map<String, ComponentDTO<ComponentDataDTO>> tabContents) {
    this.tabContents = tabContents;
  }

  public void setTabName(final Map<String, String> tabName) {
    this.tabName = tabName;
  }

  public void setTabOrder(final List<String> tabOrder) {
    this.tabOrder = tabOrder;
  }
}
