/*
 * Drives the home header: title, subtitle, a delivery progress component and a profile icon, plus
 * animated collapse and expand of the progress component. init inflates and caches the views, then
 * sets the top padding and a default background. onBind fills the texts, progress values, icon
 * clicks and an optional background color from the DTO's data. hideProgressBar and showProgressBar
 * share the isExpand flag, which is true after a collapse and false after an expand, so the two
 * must alternate and a repeated call of either does nothing.
 */
package com.tortadex.driver.view.components.header.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.action.SimpleActionDTO;
import com.tortadex.driver.model.components.header.home.HomeHeaderComponentDTO;
import com.tortadex.driver.model.components.header.home.HomeHeaderComponentDataDTO;
import com.tortadex.driver.model.components.progress.ProgressBarDataDTO;
import com.tortadex.driver.util.ClickableViewUtils;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.progressbar.DeliveryProgressComponent;

public class HomeHeaderComponentLayout extends LinearLayout implements BindableComponent<HomeHeaderComponentDTO> {

  /**
   * Length of both progress animations, in milliseconds as Animation.setDuration takes it.
   */
  private static final int DURATION_ANIMATION = 300;

  public volatile boolean isExpand;
  private TextView title;
  private TextView subtitle;
  private DeliveryProgressComponent progressBar;
  private ImageView iconProfile;

  public HomeHeaderComponentLayout(Context context) {
    this(context, null);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.melidriver_component_home_header, this);

    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setOrientation(VERTICAL);

    title = findViewById(R.id.melidriver_component_header_title);
    subtitle = findViewById(R.id.melidriver_component_header_subtitle);
    progressBar = findViewById(R.id.melidriver_component_header_progress);
    iconProfile = findViewById(R.id.melidriver_icon_profile);
    progressBar.setMaxPackages(1);
    setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.melidriver_layout_margin_medium), 0, 0);
    setBackgroundColor(
        ContextCompat.getColor(getContext(), R.color.melidriver_header_background));
  }

  public void hideProgressBar() {
    if (!isExpand) {
      isExpand = !isExpand;
      // Captured before any frame runs, so each frame scales from the full height rather than from
      // the shrinking one.
      final int initialHeight = progressBar.getMeasuredHeight();
      Animation a = new Animation() {
        @Override
        public void applyTransformation(
            float interpolatedTime, Transformation t
        ) {
          // The height shrinks linearly: an initial 120 px at interpolatedTime 0.25 gives 120 - 30
          // = 90 px. At exactly 1 the view is set GONE instead of being sized to zero.
          if (interpolatedTime == 1) {
            progressBar.setVisibility(GONE);
          } else {
            progressBar.getLayoutParams().height =
                initialHeight - (int) (initialHeight * interpolatedTime);
            progressBar.requestLayout();
          }
        }

        @Override
        public boolean willChangeBounds() {
          return true;
        }
      };

      a.setDuration(DURATION_ANIMATION);
      progressBar.startAnimation(a);
    }
  }

  public void showProgressBar() {
    if (isExpand) {
      isExpand = !isExpand;
      // Measures the bar with the header's inner width as an exact width and an unspecified height
      // to get its natural height, since it is hidden at this point.
      progressBar.measure(
          View.MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
              View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      final int viewHeight = progressBar.getMeasuredHeight();
      // Starting at 1 px before making it visible keeps the bar from showing at full height before
      // the first frame.
      progressBar.getLayoutParams().height = 1;
      progressBar.setVisibility(VISIBLE);

      Animation animation = new Animation() {
        @Override
        public void applyTransformation(
            float interpolatedTime, Transformation t
        ) {
          // The height grows linearly, so viewHeight 80 at interpolatedTime 0.5 gives 40 px; the
          // final frame switches to WRAP_CONTENT so later content can resize the bar.
          progressBar.getLayoutParams().height =
              interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
                  : (int) (viewHeight * interpolatedTime);
          progressBar.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
          return true;
        }
      };

      animation.setDuration(DURATION_ANIMATION);
      progressBar.startAnimation(animation);
    }
  }

  public HomeHeaderComponentLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void onBind(HomeHeaderComponentDTO componentDTO) {
    if (componentDTO == null || componentDTO.getData() == null) {
      setVisibility(GONE);
      return;
    }

    HomeHeaderComponentDataDTO data = componentDTO.getData();
    ViewUtils.setText(title, data.getTitle());
    ViewUtils.setText(subtitle, data.getSubtitle());

    ProgressBarDataDTO progressBarDTO = data.getProgressBar();
    // Without progress data the bar keeps its previous visibility and values; with data it is made
    // visible directly, without touching isExpand.
    if (progressBarDTO != null) {
      progressBar.setVisibility(VISIBLE);
      progressBar.setUpView(progressBarDTO.getSize(), progressBarDTO.getCompleted(), null);
      progressBar.invalidate();
    }

    final SimpleActionDTO action = data.getAction();
    // The listener comes from the action's connection, and only when the action's data is present
    // as well.
    if (action != null && action.getData() != null) {
      iconProfile.setOnClickListener(ClickableViewUtils.getClickListener(action.getConnection()));
    }

    final ActionComponentDataDTO profileAction = data.getProfileAction();
    // Runs after the simple action, so when both are present the profile action's setup is applied
    // to the icon last.
    if (profileAction != null) {
      ClickableViewUtils.setUpClickableView(iconProfile, profileAction);
    }
    // Only null is skipped; any other string, empty included, goes to Color.parseColor, which
    // throws IllegalArgumentException for strings it cannot parse.
    if (data.getBackgroundColor() != null) {
      setBackgroundColor(Color.parseColor(data.getBackgroundColor()));
    }
  }

  public HomeHeaderComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public HomeHeaderComponentLayout(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
  ) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  public TextView getTitle() {
    return title;
  }
}
