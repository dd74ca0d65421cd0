/*
 * A bottom-sheet panel that lists scanned labels and uses its header as a status line. onScan
 * appends a label and shows it in a green header; the error methods show a red header; both
 * restore the count header after a two-second delay, or slide the panel away if nothing was ever
 * listed. toggleView switches the sheet between collapsed and expanded by moving a guideline,
 * restyling the header, rotating the toggle icon, logging a tracking event and notifying a weakly
 * held listener. Scrolling fades a top separator and bottom shadow in or out.
 */
package com.tortadex.driver.step.scanner.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tortadex.driver.R;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;
import com.tortadex.driver.step.scanner.util.ScanTracker;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.tracking.TrackBuilder;
import com.quanerex.android.ui.font.Font;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScannedLabelsView extends ConstraintLayout {

    /**
     * Milliseconds a success or error header stays before the delayed restore or hide runs.
     */
    private static final int MESSAGE_DURATION = 2000;
    /**
     * Duration in milliseconds of the separator and shadow alpha fades.
     */
    public static final int VIEW_SEPARATOR_ANIMATION_DURATION = 200;

    public TextView headerText;
    public BottomSheetBehavior<ScannedLabelsView> sheetBehavior;

    /**
     * Held weakly so this view does not keep the listener alive; every use checks that the
     * referent is still present.
     */
    public WeakReference<ScannedLabelsViewListener> listenerWeakReference;

    private boolean enabledDelete;

    public View lineSeparator;

    /**
     * Set by a scan or a non-empty restore and cleared only by an empty restore; it decides
     * whether an error with an empty list hides the panel or only reverts the header.
     */
    public boolean shownWithData;

    public LabelAdapter adapter;

    private Guideline guideLine;
    public int greenColor;
    public int blackColor;
    public int redColor;

    private View toggleableView;

    public ScannedLabelsView(Context context) {
        this(context, null);
    }

    public ScannedLabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannedLabelsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the panel layout into this view, caches colours and child views, and leaves the
     * panel hidden until a scan, error or non-empty restore shows it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.melidriver_label_scanned_list, this);

        setBackgroundResource(R.color.melidriver_background);

        blackColor = ContextCompat.getColor(getContext(), R.color.ui_meli_black);
        greenColor = ContextCompat.getColor(getContext(), R.color.ui_meli_green);
        redColor = ContextCompat.getColor(getContext(), R.color.ui_meli_red);

        guideLine = findViewById(R.id.melidriver_label_scanned_list_guideline);
        lineSeparator = findViewById(R.id.melidriver_label_scanned_line_separator);

        toggleableView = findViewById(R.id.melidriver_label_scanned_list_toggle);
        headerText = findViewById(R.id.melidriver_label_scanned_list_header);

        RecyclerView recyclerView = findViewById(R.id.melidriver_label_scanned_list_recyclerview);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LabelAdapter();
        recyclerView.setEnabled(enabledDelete);
        recyclerView.setAdapter(adapter);

        setVisibility(View.GONE);

        final View shadowView = findViewById(R.id.melidriver_scanned_label_shadow);

        // Each scroll re-checks which rows are fully visible, since the separator and shadow state
        // depends on them.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ScannedLabelsView.this.setupViewSeparators(recyclerView, layoutManager, shadowView, lineSeparator);
            }
        });

    }

    /**
     * Fades the shadow out when the last row is fully visible and in otherwise; with 5 items and
     * row 4 fully visible it goes to alpha 0. With no fully visible row the position is -1 and the
     * shadow shows, while an empty adapter also gives -1 as last index, so it fades out.
     */
    public void animateBotonShadow(View view, LinearLayoutManager layoutManager){
        view.setVisibility(View.VISIBLE);

        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastItemIndex = adapter.getItemCount() - 1;

        if (lastItemIndex == lastVisibleItemPosition){
            view.animate().alpha(0).setDuration(VIEW_SEPARATOR_ANIMATION_DURATION).start();
        }else {
            view.animate().alpha(1).setDuration(VIEW_SEPARATOR_ANIMATION_DURATION).start();
        }
    }

    /**
     * Mirrors the shadow at the top: the line fades out only while row 0 is fully visible, and
     * shows when no row is fully visible.
     */
    public void animateLineSeparator(View view, LinearLayoutManager layoutManager){
        view.setVisibility(View.VISIBLE);

        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        if (firstPosition == 0){
            view.animate().alpha(0).setDuration(VIEW_SEPARATOR_ANIMATION_DURATION).start();
        }else{
            view.animate().alpha(1).setDuration(VIEW_SEPARATOR_ANIMATION_DURATION).start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // BottomSheetBehavior.from reads the behaviour from the CoordinatorLayout params, which
        // exist only once the view has a parent, so it is looked up on attach; it throws if the
        // parent gives no bottom-sheet behaviour.
        sheetBehavior = BottomSheetBehavior.from(this);
        setOnClickListener(view -> toggleView());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 80% del parent
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Must precede super.onMeasure so the cap applies in this pass; a 1000 px height spec
        // gives a maximum of 800 px.
        setMaxHeight((int) Math.round(parentHeight * 0.8));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the panel and toggle, appends the record and flashes it in the header; shownWithData
     * then keeps later errors from hiding the panel.
     */
    public void onScan(final QRLabelDataDTO dto) {
        setVisibility(View.VISIBLE);
        toggleableView.setVisibility(View.VISIBLE);

        adapter.addItem(dto);
        showSuccessMessage(dto);

        shownWithData = true;
    }

    /**
     * The item count is passed twice: once to choose the plural form and once as the format
     * argument; the text is parsed as HTML. Resetting colour and icon removes any success or error
     * styling.
     */
    public final void updateHeader(){
        String labelsLabel = getResources().getQuantityString(R.plurals.melidriver_label_scanned_amount, adapter.getItemCount(), adapter.getItemCount());

        headerText.setText(Html.fromHtml(labelsLabel));
        headerText.setTextColor(blackColor);
        headerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Rotates around the view's centre over 300 ms; fill-after keeps the end angle, so the icon
     * stays turned once the animation ends.
     */
    public final void rotateView(View view, float previous, int next) {
        RotateAnimation rotate = new RotateAnimation(previous, next, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        view.startAnimation(rotate);
    }

    /**
     * The header is rewritten at once so the count reflects the removal.
     */
    public void removeScannedLabel(QRLabelDataDTO dto) {
        adapter.removeItem(dto);
        updateHeader();
    }

    /**
     * Replaces the whole list; an empty list hides panel and toggle and clears shownWithData, so a
     * later error will hide the panel again.
     */
    public void restore(List<QRLabelDataDTO> items) {
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
        toggleableView.setVisibility(items.isEmpty() ? GONE : VISIBLE);
        adapter.setItems(items);
        updateHeader();
        shownWithData = !items.isEmpty();
    }

    /**
     * The emptiness check runs after the delay, so a scan in the meantime keeps the panel up;
     * otherwise it slides down by its own height and becomes GONE when the slide ends.
     */
    private void hideWithDelay() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter.getItemCount() < 1) {
                    Animation animation = new TranslateAnimation(0, 0, 0, getHeight());
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setVisibility(GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    animation.setDuration(300);
                    animation.setFillAfter(false);
                    startAnimation(animation);
                }
            }
        }, MESSAGE_DURATION);
    }

    /**
     * Forwards the flag to the adapter, which applies it to rows bound afterwards.
     */
    public void setEnabledDelete(boolean enabled) {
        this.enabledDelete = enabled;

        if (adapter != null){
            adapter.setEnabledDelete(enabled);
        }
    }

    public void setupViewSeparators(RecyclerView recyclerView,
                                    LinearLayoutManager layoutManager,
                                    View shadowView,
                                    View lineSeparator) {
        // Content counts as scrollable when its total height exceeds the visible height; otherwise
        // both hints are hidden at once instead of faded.
        boolean isScrollable = recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
        if (isScrollable) {
            animateBotonShadow(shadowView, layoutManager);
            animateLineSeparator(lineSeparator, layoutManager);
        } else {
            shadowView.setVisibility(GONE);
            lineSeparator.setVisibility(GONE);
        }
    }

    private void restoreHeaderTextWithDelay() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                updateHeader();
            }
        }, MESSAGE_DURATION);
    }

    public void showDuplicatePackageError() {
        showErrorMessage(getResources().getString(R.string.melidriver_label_scanned_duplicated));
    }

    /**
     * With no rows and nothing ever listed, the panel appears only for this message: the toggle is
     * hidden and the panel slides away after the delay. Otherwise only the header reverts to the
     * count.
     */
    public void showErrorMessage(String message) {
        setVisibility(View.VISIBLE);
        headerText.setTextColor(redColor);
        headerText.setText(message);
        headerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.melidriver_delivery_fail_image_dynamic, 0, 0, 0);

        if (adapter.getItemCount() < 1 && !shownWithData) {
            toggleableView.setVisibility(View.GONE);
            hideWithDelay();
        } else {
            restoreHeaderTextWithDelay();
        }

    }

    public void showInvalidQRError() {
        showErrorMessage(getResources().getString(R.string.melidriver_label_scanned_invalid_QR));
    }

    /**
     * Does not change panel visibility itself; onScan makes the panel visible before calling this.
     * The label stays until the delayed restore rewrites the header with the count.
     */
    public void showSuccessMessage(QRLabelDataDTO dto) {
        headerText.setText(dto.getFormattedLabel(getContext()));
        headerText.setTextColor(greenColor);
        headerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.melidriver_delivery_ok_image_dynamic, 0, 0, 0);

        restoreHeaderTextWithDelay();
    }

    /**
     * Does nothing until attached, because sheetBehavior is null before then. Any state other than
     * collapsed, including dragging or settling, is treated as open and collapses the sheet.
     */
    public void toggleView() {
        if (sheetBehavior != null) {

            String basePath = ScanTracker.getInstance().getBasePath();
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

                // Moving the guideline to the expanded size lets children constrained to it lay
                // out for the open sheet.
                ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) guideLine.getLayoutParams();
                guidelineLayoutParams.guideBegin = getResources().getDimensionPixelSize(R.dimen.melidriver_scanned_label_expanded_size);
                guideLine.setLayoutParams(guidelineLayoutParams);

                TextViewCompat.setTextAppearance(headerText, R.style.ProximaNova_Regular_XLarge);
                Font tf = Font.REGULAR;

                rotateView(toggleableView, 0f, 180);

                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                // The event path is the tracker's base path with a fixed suffix appended.
                TrackDTO trackDTO = TrackBuilder.createEventTrack("VIEW_LIST", null, null, basePath + "view_list", null, ScanTracker.getInstance().getCategory());
                FlowTracker.getTrackerInstance().trackEvent(getContext(), trackDTO);

                // The listener is called only if it has not been collected.
                if(listenerWeakReference != null && listenerWeakReference.get() != null){
                    listenerWeakReference.get().scannedLabelsViewWasOpen();
                }

            } else {

                // Returning the guideline to the peek size restores the collapsed layout.
                ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) guideLine.getLayoutParams();
                guidelineLayoutParams.guideBegin = getResources().getDimensionPixelSize(R.dimen.melidriver_scanned_label_peek_size);
                guideLine.setLayoutParams(guidelineLayoutParams);

                TextViewCompat.setTextAppearance(headerText, R.style.ProximaNova_Regular_XSmall);
                Font tf = Font.REGULAR;

                rotateView(toggleableView, 180f, 0);

                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                TrackDTO trackDTO = TrackBuilder.createEventTrack("CLOSE_LIST", null, null, basePath + "close_list", null, ScanTracker.getInstance().getCategory());
                FlowTracker.getTrackerInstance().trackEvent(getContext(), trackDTO);

                if(listenerWeakReference != null && listenerWeakReference.get() != null) {
                    listenerWeakReference.get().scannedLabelsViewWasClose();
                }
            }
            // Rewrites the header after restyling, replacing any status message still shown.
            updateHeader();
        }
    }

    /**
     * False before attach and in every state other than expanded.
     */
    public boolean isExpanded() {
        return sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }
    /**
     * Only the latest listener is kept.
     */
    public void setListener(ScannedLabelsViewListener listener) {
        this.listenerWeakReference = new WeakReference<>(listener);
    }
}
