/*
 * Bottom sheet that lists scanned items in a RecyclerView and uses its header line for status
 * text. onBind stores the component, shows a success, error or header label, and loads the item
 * list, which also decides whether the sheet is visible. Success and error messages revert to the
 * header label after MESSAGE_DURATION; an error shown while the list has never had items slides
 * the sheet away instead. The BottomSheetBehavior is looked up only in onAttachedToWindow, so
 * toggling does nothing before attachment. Each toggle moves a guideline, restyles the header,
 * rotates the toggle arrow, records a tracking event and notifies an optional weakly held
 * listener.
 */
package com.tortadex.driver.view.components.scannedlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tortadex.driver.R;
import com.tortadex.driver.model.components.scannedlist.ScannedListComponentDTO;
import com.tortadex.driver.model.components.scannedlist.ScannedListComponentDataDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.ComponentDataDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.step.scanner.util.ScanTracker;
import com.tortadex.driver.step.scanner.widget.ScannedLabelsViewListener;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.tracking.TrackBuilder;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.list.adapter.ListAdapter;
import com.quanerex.android.ui.font.Font;

import java.lang.ref.WeakReference;
import java.util.List;

/** Layout that shows a list of scanned packages if there are any. */
public class ScannedListComponentLayout extends ConstraintLayout
    implements BindableComponent<ScannedListComponentDTO> {

  /**
   * Milliseconds a success or error message stays before the header reverts or the empty sheet
   * hides.
   */
  private static final int MESSAGE_DURATION = 2000;
  public static final int VIEW_SEPARATOR_ANIMATION_DURATION = 200;

  /**
   * Null until onAttachedToWindow, which is why toggleView and isExpanded check it.
   */
  public BottomSheetBehavior<ScannedListComponentLayout> sheetBehavior;

  public TextView headerView;
  public ListAdapter adapter;
  private Guideline guideLine;
  private android.view.View toggleableView;
  public View lineSeparator;
  /**
   * The last component that had data, read later by showHeaderLabel and showDuplicatePackageError;
   * stays null until onBind receives data.
   */
  public ScannedListComponentDTO componentDTO;
  /**
   * True when the last restore call had a non-empty list; showErrorMessage combines it with the
   * adapter count to choose between hiding the sheet and reverting the header.
   */
  public boolean shownWithData;
  public int defaultTextColor;
  public int errorColor;
  public int successColor;
  /**
   * Held weakly so this view doesn't keep the listener alive; callers must keep their own
   * reference, or the callbacks silently stop.
   */
  public WeakReference<ScannedLabelsViewListener> listenerWeakReference;

  public ScannedListComponentLayout(Context context) {
    this(context, null);
  }

  public ScannedListComponentLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScannedListComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.melidriver_scanned_list_view, this);

    setBackgroundResource(R.color.melidriver_background);

    // Colors are resolved once here and reused whenever the header switches between normal,
    // success and error text.
    this.defaultTextColor = ContextCompat.getColor(getContext(), R.color.ui_meli_black);
    this.successColor = ContextCompat.getColor(getContext(), R.color.ui_meli_green);
    this.errorColor = ContextCompat.getColor(getContext(), R.color.ui_meli_red);

    this.guideLine = findViewById(R.id.melidriver_label_scanned_list_guideline);
    this.lineSeparator = findViewById(R.id.melidriver_label_scanned_line_separator);
    this.toggleableView = findViewById(R.id.melidriver_label_scanned_list_toggle);
    this.headerView = findViewById(R.id.melidriver_label_scanned_list_header);
    final RecyclerView recyclerView = findViewById(R.id.melidriver_label_scanned_list_recyclerview);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    this.adapter = new ListAdapter(context);
    recyclerView.setAdapter(adapter);
    // Starts hidden; restore or showErrorMessage makes it visible.
    setVisibility(GONE);

    final View shadowView = findViewById(R.id.melidriver_scanned_label_shadow);

    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Recomputed on every scroll so the top separator and bottom shadow follow the list's
            // current position.
            setupViewSeparators(recyclerView, layoutManager, shadowView, lineSeparator);
          }
        });
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // BottomSheetBehavior.from throws IllegalArgumentException unless this view's layout params
    // are CoordinatorLayout params carrying a BottomSheetBehavior, so the layout must sit in a
    // CoordinatorLayout with one set.
    sheetBehavior = BottomSheetBehavior.from(this);
    // Clicks anywhere on the layout go through handleToggleClick to toggleView.
    setOnClickListener(view -> handleToggleClick(this, view));
  }

  @Override
  public void onMeasure(int widthSpec, int heightSpec) {
    // Caps the height at 80% of the height the parent offers, e.g. a 1000 px spec gives a max of
    // 800 px; setMaxHeight runs before super so the cap applies to this measure pass.
    setMaxHeight((int) Math.round(MeasureSpec.getSize(heightSpec) * 0.8));
    super.onMeasure(widthSpec, heightSpec);
  }

  @Override
  public void onBind(@NonNull ScannedListComponentDTO component) {
    // No data hides the sheet but keeps the previous componentDTO, so header text still comes from
    // the earlier bind.
    if (component.getData() == null) {
      setVisibility(GONE);
      return;
    }
    this.componentDTO = component;
    ScannedListComponentDataDTO scannedListComponentDataDTO = component.getData();

    // Only one label is shown, in priority order success, error, header. A header label alone is
    // applied directly, while a success or error message reverts to the header after
    // MESSAGE_DURATION.
    if (!TextUtils.isEmpty(scannedListComponentDataDTO.getSuccessLabel())) {
      showSuccessMessage(scannedListComponentDataDTO.getSuccessLabel());
    } else if (!TextUtils.isEmpty(scannedListComponentDataDTO.getErrorLabel())) {
      showErrorMessage(scannedListComponentDataDTO.getErrorLabel());
    } else {
      if (!TextUtils.isEmpty(scannedListComponentDataDTO.getHeaderLabel())) {
        showHeaderLabel();
      }
    }

    // A null list leaves the current items and visibility as they are; an empty list hides the
    // sheet.
    if (scannedListComponentDataDTO.getValues() != null) {
      restore(scannedListComponentDataDTO.getValues());
    }
  }

  public final void showHeaderLabel() {
    // Also clears any success or error icon and color; without bound data it changes nothing, so a
    // message stays in place.
    if (componentDTO != null && componentDTO.getData() != null) {
      ViewUtils.setHtmlText(headerView, componentDTO.getData().getHeaderLabel());
      headerView.setTextColor(defaultTextColor);
      headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  public final void rotateView(View view, float fromDegrees, int toDegrees) {
    // Pivots on the view's center over 300 ms, and fillAfter keeps the final angle so the arrow
    // stays flipped after the animation ends.
    Animation anim =
        new RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    anim.setInterpolator(new AccelerateDecelerateInterpolator());
    anim.setDuration(300);
    anim.setFillAfter(true);
    view.startAnimation(anim);
  }

  public void restore(List<ComponentDTO<ComponentDataDTO>> scannedList) {
    // The sheet and the toggle arrow share one visibility: an empty list hides both, and any item
    // shows both.
    int visibility = scannedList.isEmpty() ? GONE : VISIBLE;
    setVisibility(visibility);
    toggleableView.setVisibility(visibility);
    adapter.setItems(scannedList);
    shownWithData = visibility == VISIBLE;
  }

  public void setupViewSeparators(
      RecyclerView recyclerView,
      LinearLayoutManager layoutManager,
      final View shadowView,
      final View lineSeparator) {
    // The list counts as scrollable only when its content is taller than the list itself, e.g. a
    // range of 1200 px against a height of 800 px; otherwise both separators are hidden outright.
    boolean hasScroll = recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();

    if (hasScroll) {
      animateBottomShadow(shadowView, layoutManager);
      animateLineSeparator(lineSeparator, layoutManager);
    } else {
      shadowView.setVisibility(GONE);
      lineSeparator.setVisibility(GONE);
    }
  }

  public void animateBottomShadow(View shadowView, LinearLayoutManager layoutManager) {
    shadowView.setVisibility(VISIBLE);
    // The shadow fades out when the last item is fully visible and fades in otherwise. With no
    // items, findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1), which
    // equals itemCount - 1, so the shadow fades out.
    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
    if (adapter.getItemCount() - 1 == lastVisiblePosition) {
      shadowView
          .animate()
          .alpha(0.0f)
          .setDuration(VIEW_SEPARATOR_ANIMATION_DURATION)
          .start();
    } else {
      shadowView
          .animate()
          .alpha(1.0f)
          .setDuration(VIEW_SEPARATOR_ANIMATION_DURATION)
          .start();
    }
  }

  public void animateLineSeparator(View lineSeparator, LinearLayoutManager layoutManager) {
    lineSeparator.setVisibility(VISIBLE);
    int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    // The line fades out when the first item is fully visible, meaning the list is at its top, and
    // fades in once the list is scrolled away from the top.
    if (firstVisiblePosition == 0) {
      lineSeparator
          .animate()
          .alpha(0.0f)
          .setDuration(VIEW_SEPARATOR_ANIMATION_DURATION)
          .start();
    } else {
      lineSeparator
          .animate()
          .alpha(1.0f)
          .setDuration(VIEW_SEPARATOR_ANIMATION_DURATION)
          .start();
    }
  }

  public void showDuplicatePackageError() {
    // Needs bound data for the duplicate label; otherwise no message appears.
    if (componentDTO != null && componentDTO.getData() != null) {
      showErrorMessage(componentDTO.getData().getDuplicateLabel());
    }
  }

  public void showInvalidQRError() {
    showErrorMessage(getResources().getString(R.string.melidriver_label_scanned_invalid_QR));
  }

  /** shows the error message and removes it with a delay */
  public void showErrorMessage(String errorMessage) {
    // Forces the sheet visible even if restore had hidden it, so the error can be seen over an
    // empty list.
    setVisibility(VISIBLE);

    ViewUtils.setHtmlText(headerView, errorMessage);
    headerView.setTextColor(errorColor);
    headerView.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.melidriver_delivery_fail_image_dynamic, 0, 0, 0);

    // With an empty adapter and no earlier data, the arrow is hidden and the whole sheet slides
    // away after the delay; otherwise only the header text reverts.
    if (adapter.getItemCount() < 1 && !shownWithData) {
      toggleableView.setVisibility(GONE);
      hideWithDelay();
    } else {
      restoreHeaderTextWithDelay();
    }
  }

  private void hideWithDelay() {
    postDelayed(
        new Runnable() {
          @Override
          public void run() {
            // Re-checked when the delay fires, so items added during the wait keep the sheet
            // visible.
            if (adapter.getItemCount() < 1) {
              // Slides down by the view's own height over 300 ms; fillAfter false drops the offset
              // at the end, at the moment GONE hides the view.
              Animation animation =
                  new TranslateAnimation(0.0f, 0.0f, 0.0f, ScannedListComponentLayout.this.getHeight());
              animation.setInterpolator(new AccelerateDecelerateInterpolator());
              animation.setAnimationListener(
                  new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                      setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                    @Override
                    public void onAnimationStart(Animation animation) {}
                  });
              animation.setDuration(300);
              animation.setFillAfter(false);
              startAnimation(animation);
            }
          }
        },
        MESSAGE_DURATION);
  }

  private void restoreHeaderTextWithDelay() {
    postDelayed(
        new Runnable() {
          @Override
          public void run() {
            // Reverts to the bound header label; if nothing was bound, the message stays.
            showHeaderLabel();
          }
        },
        MESSAGE_DURATION);
  }

  /** shows the message and removes it with a delay */
  public void showSuccessMessage(String message) {
    // Unlike showErrorMessage, this leaves visibility as it is, so success text on a hidden sheet
    // isn't seen.
    ViewUtils.setHtmlText(headerView, message);
    headerView.setTextColor(successColor);
    headerView.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.melidriver_delivery_ok_image_dynamic, 0, 0, 0);

    restoreHeaderTextWithDelay();
  }

  public boolean isExpanded() {
    // False before attachment and in every state other than STATE_EXPANDED, including dragging and
    // settling.
    return (sheetBehavior != null) && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
  }

  public void setListener(ScannedLabelsViewListener listener) {
    listenerWeakReference = new WeakReference<>(listener);
  }

  private void onToggleClicked(android.view.View view) {
    toggleView();
  }

  /**
   * Static entry point used by the click listener set in onAttachedToWindow.
   */
  public static void handleToggleClick(ScannedListComponentLayout receiver, android.view.View it) {
    receiver.onToggleClicked(it);
  }

  public void toggleView() {
    if (sheetBehavior != null) {

      String basePath = ScanTracker.getInstance().getBasePath();

      // Only STATE_COLLAPSED expands; any other state, whether expanded, mid-drag or settling,
      // collapses the sheet.
      if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
        ConstraintLayout.LayoutParams layoutParams =
            (ConstraintLayout.LayoutParams) guideLine.getLayoutParams();
        // Moving the guideline to the expanded size reshapes the inner constraints to match the
        // open sheet.
        layoutParams.guideBegin = getResources()
            .getDimensionPixelSize(R.dimen.melidriver_scanned_label_expanded_size);
        guideLine.setLayoutParams(layoutParams);
        TextViewCompat.setTextAppearance(headerView, R.style.ProximaNova_Regular_XLarge);
        Font font = Font.REGULAR;
        rotateView(toggleableView, 0, 180);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The tracking path is the scan tracker's base path plus "view_list", e.g. a base of
        // "scan/" gives "scan/view_list".
        TrackDTO trackDTO =
            TrackBuilder.createEventTrack(
                "VIEW_LIST",
                null,
                null,
                basePath + "view_list",
                null,
                ScanTracker.getInstance().getCategory());
        FlowTracker.getTrackerInstance().trackEvent(getContext(), trackDTO);

        // The listener is notified only while its weak reference still resolves.
        if (listenerWeakReference != null && listenerWeakReference.get() != null) {
          listenerWeakReference.get().scannedLabelsViewWasOpen();
        }
      } else {
        ConstraintLayout.LayoutParams layoutParams =
            (ConstraintLayout.LayoutParams) guideLine.getLayoutParams();
        // Collapsing mirrors expansion: the guideline goes to the peek size, the header gets the
        // smaller style, the arrow turns back from 180 to 0, and a CLOSE_LIST event is recorded.
        layoutParams.guideBegin = getResources()
            .getDimensionPixelSize(R.dimen.melidriver_scanned_label_peek_size);
        guideLine.setLayoutParams(layoutParams);
        TextViewCompat.setTextAppearance(headerView, R.style.ProximaNova_Regular_XSmall);
        Font font = Font.REGULAR;
        rotateView(toggleableView, 180, 0);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        TrackDTO trackDTO =
            TrackBuilder.createEventTrack(
                "CLOSE_LIST",
                null,
                null,
                basePath + "close_list",
                null,
                ScanTracker.getInstance().getCategory());
        FlowTracker.getTrackerInstance().trackEvent(getContext(), trackDTO);

        if (listenerWeakReference != null && listenerWeakReference.get() != null) {
          listenerWeakReference.get().scannedLabelsViewWasClose();
        }
      }
      // Re-applies the header label and default color after the style change, replacing any
      // pending success or error message.
      showHeaderLabel();
    }
  }
}
