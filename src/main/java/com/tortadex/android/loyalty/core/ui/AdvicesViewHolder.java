/*
 * Binds one advice row, with a title and a collapsible text, and animates the text open or shut
 * when the row is tapped. onBind sets the texts, the open state and a fresh height. The global
 * layout listener added in the constructor then records the text's full height once it is
 * measured, and folds a closed advice to zero. Each tap flips expanded and calls toggleExpanded,
 * which animates the height and turns the indicator. These paths share the expanded and
 * expandedHeight fields.
 */
package com.tortadex.android.loyalty.core.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.AdvicesRowData;

import kotlin.Pair;

public final class AdvicesViewHolder extends ListViewHolder {
  /**
   * Full text height in pixels. DEFAULT_VALUE (0) means it has not been measured yet for the
   * current bind.
   */
  public int expandedHeight;

  /**
   * Target state: the click handler flips it before calling toggleExpanded, so true means the
   * advice is opening.
   */
  public boolean expanded;
  public final View rootView;
  public final TextView titleView;
  public final TextView textView;
  public final ImageView indicatorView;
  public static final int DEFAULT_VALUE = 0;

  /**
   * The height animation and the indicator rotation both last 100 ms, and the indicator ends at
   * 180 degrees when open and at 0 when shut.
   */
  public final void toggleExpanded() {
    ViewExtensions.show(textView);

    int measuredHeight = textView.getMeasuredHeight();

    // When no full height was recorded for this bind, the height measured right now is taken as
    // the full height.
    if (expandedHeight == DEFAULT_VALUE)
      expandedHeight = measuredHeight;

    // Animate from the current height to the full height when expanded, or to zero otherwise.
    Pair heights;
    if (expanded) {
      heights = new Pair<>(textView.getMeasuredHeight(), expandedHeight);
    } else {
      heights = new Pair<>(textView.getMeasuredHeight(), 0);
    }
    ValueAnimator ofInt = ValueAnimator.ofInt(((Number) heights.getFirst()).intValue(),
        ((Number) heights.getSecond()).intValue());
    ofInt.addUpdateListener(animation -> {
      ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
      // Each frame writes the animated value as the layout height. For example, opening a
      // collapsed advice whose full height is 120 moves the height from 0 up to 120 over 100 ms.
      layoutParams.height = (Integer) animation.getAnimatedValue();
      textView.setLayoutParams(layoutParams);
    });
    ofInt.setDuration(100);
    ofInt.start();
    if (expanded) {
      indicatorView.animate().rotation(180f).setDuration(100);
    } else {
      indicatorView.animate().rotation(0f).setDuration(100);
    }
  }

  @Override
  public final void onBind(String id, ComponentDataProtocol data, EventTriggerListener eventListener, boolean isSelected) {
    LandingUtils.checkParameterNotNull(id, "id");
    LandingUtils.checkParameterNotNull(data, "data");
    LandingUtils.checkParameterNotNull(eventListener, "eventListener");

    AdvicesRowData dataModel = (AdvicesRowData)data;
    ViewStyler.applyTextStyle(titleView, dataModel.getTitle());
    ViewStyler.applyTextStyle(textView, dataModel.getAdvice());
    expanded = dataModel.isOpen();
    // Resetting to the sentinel and to WRAP_CONTENT lets the layout listener measure the new
    // advice text, instead of reusing a height from the row this holder showed before.
    expandedHeight = DEFAULT_VALUE;
    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    textView.setLayoutParams(layoutParams);
    // Cancelling first keeps an unfinished rotation from an earlier bind from overriding the
    // rotation set next.
    indicatorView.animate().cancel();
    indicatorView.setRotation(expanded ? 180f : 0f);
    rootView.setOnClickListener(v -> {
      expanded = !expanded;
      toggleExpanded();
    });
  }

  @Override
  public final Class getDataClass() {
    return AdvicesRowData.class;
  }

  public AdvicesViewHolder(View view) {
    super(view);
    LandingUtils.checkParameterNotNull(view, "view");
    this.rootView = view;
    View titleById = view.findViewById(R.id.loyalty_advices_title);
    LandingUtils.checkNotNullValue(titleById, "view.findViewById(R.id.loyalty_advices_title)");
    titleView = (TextView)titleById;
    View textById = view.findViewById(R.id.loyalty_advices_text);
    LandingUtils.checkNotNullValue(textById, "view.findViewById(R.id.loyalty_advices_text)");
    textView = (TextView)textById;
    View indicatorById = view.findViewById(R.id.loyalty_advices_indicator);
    LandingUtils.checkNotNullValue(indicatorById, "view.findViewById(R.id.loyalty_advices_indicator)");
    indicatorView = (ImageView)indicatorById;
    // Once the text has been measured, its full height is kept and a closed advice folds away.
    view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      if (expandedHeight == DEFAULT_VALUE && textView.getMeasuredHeight() > 0) {
        expandedHeight = textView.getMeasuredHeight();
        if (!expanded) {
          ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
          layoutParams.height = 0;
          textView.setLayoutParams(layoutParams);
        }
      }
    });
  }
}
