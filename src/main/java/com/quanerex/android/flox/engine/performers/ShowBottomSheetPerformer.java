/*
 * Shows an AndesBottomSheet on the flox's activity from a ShowBottomSheetEventData. It first
 * performs a dismiss event for the event's brick id. It then builds a sheet tagged for later
 * lookup and sets the title, peek height, state, fit content, content margin and both close
 * buttons from the data. Text fields are turned into enum constants by name, each with a fallback
 * when absent or unmatched. The view built from the brick becomes the content, and the sheet is
 * added to the activity's content view.
 */
package com.quanerex.android.flox.engine.performers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.andesui.bottomsheet.AndesBottomSheet;
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetContentMargin;
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState;
import com.quanerex.android.andesui.bottomsheet.title.AndesBottomSheetTitleAlignment;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.BottomSheetContentMargin;
import com.quanerex.android.flox.engine.event_data_models.BottomSheetFitContent;
import com.quanerex.android.flox.engine.event_data_models.BottomSheetState;
import com.quanerex.android.flox.engine.event_data_models.BottomSheetTextAlignment;
import com.quanerex.android.flox.engine.event_data_models.BottomSheetTitle;
import com.quanerex.android.flox.engine.event_data_models.DismissBottomSheetEventData;
import com.quanerex.android.flox.engine.event_data_models.DismissBottomSheetParams;
import com.quanerex.android.flox.engine.event_data_models.ShowBottomSheetEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;

import java.util.Locale;

public final class ShowBottomSheetPerformer implements Performer {

    @Override
    public final void perform(@NonNull Flox flox, @NonNull FloxEvent event, @Nullable PerformerCallback callback) {
        // The cast throws ClassCastException if the event carries another data type; null data
        // skips all the work.
        ShowBottomSheetEventData data = (ShowBottomSheetEventData) event.getData();
        AppCompatActivity activity = flox.getSafeActivity();
        if (data != null && activity != null) {

                String brickId =data.getBrickId();
                // Before the new sheet is built, a dismiss_bottom_sheet event carrying the same
                // brick id is performed through flox.
                DismissBottomSheetParams dismissBottomSheetParams = new DismissBottomSheetParams();
                dismissBottomSheetParams.brickId =brickId;
                DismissBottomSheetEventData dismissBottomSheetEventData = new DismissBottomSheetEventData(dismissBottomSheetParams);
                FloxEventBuilder dismissEventBuilder = new FloxEventBuilder();
                dismissEventBuilder.payload = dismissBottomSheetEventData;
                FloxEvent dismissFloxEvent = dismissEventBuilder.withPath("dismiss_bottom_sheet");
                flox.performEvent(dismissFloxEvent);
                // The EXPANDED state passed here is always replaced by setState below, while
                // LEFT_ALIGN stays in effect when no title is given.
                AndesBottomSheet bottomSheet = new AndesBottomSheet(flox.getCurrentContext(), AndesBottomSheetState.EXPANDED, AndesBottomSheetTitleAlignment.LEFT_ALIGN, 32);
                // HideBottomSheetPerformer looks up the sheet by this same tag.
                bottomSheet.setTag("bottom_sheet_tag");
                BottomSheetTitle title = data.getTitle();

                if (title !=null) {
                    bottomSheet.setTitleText(title.getText());
                    BottomSheetTextAlignment alignment = title.getAlignment();
                    // A title without an alignment falls back to LEFT's value.
                    if (alignment ==null) {
                        bottomSheet.setTitleAlignment(BottomSheetTextAlignment.LEFT.getValue());
                    } else {

                        bottomSheet.setTitleAlignment(alignment.getValue());
                    }
                }
                bottomSheet.setPeekHeight(data.getPeekHeight());

                String stateName = data.getState();
                AndesBottomSheetState state = null;
                if (stateName != null) {
                    // State names match the enum constants case-insensitively, so "full" and
                    // "Full" both select FULL.
                    for (BottomSheetState candidate : BottomSheetState.values()) {
                        if (stateName.equalsIgnoreCase(candidate.name())) {
                            state = candidate.getValue();
                            break;
                        }
                    }
                }
                // A null name, an unmatched name, or a constant whose value is null all end at
                // FULL's value.
                if (state == null) {
                    state = BottomSheetState.FULL.getValue();
                }
                bottomSheet.setState(state);

                // Fit content is resolved from the state field.
                String fitContentName = data.getState();
                BottomSheetFitContent fitContent = null;
                if (fitContentName != null) {
                    for (BottomSheetFitContent candidate : BottomSheetFitContent.values()) {
                        // Upper-casing with Locale.ROOT keeps matching independent of the device
                        // locale; for example, "full_fit_content" becomes FULL_FIT_CONTENT.
                        if (candidate.name().equals(fitContentName.toUpperCase(Locale.ROOT))) {
                            fitContent = candidate;
                            break;
                        }
                    }
                }
                bottomSheet.setFitContent(fitContent != null ? fitContent.getValue() : BottomSheetFitContent.FULL_FIT_CONTENT.getValue());

                String contentMarginName = data.getContentMargin();
                BottomSheetContentMargin contentMargin = null;
                if (contentMarginName != null) {
                    for (BottomSheetContentMargin candidate : BottomSheetContentMargin.values()) {
                        if (candidate.name().equals(contentMarginName.toUpperCase(Locale.ROOT))) {
                            contentMargin = candidate;
                            break;
                        }
                    }
                }
                // Two cases lead to DEFAULT: no matching constant, or a matched constant whose
                // value is null.
                AndesBottomSheetContentMargin margin = contentMargin != null ? contentMargin.getValue() : null;
                if (margin == null) {
                    margin = BottomSheetContentMargin.DEFAULT.getValue();
                }
                bottomSheet.setContentMargin(margin);
                bottomSheet.setShowOutsideCloseButton(data.isOutSideCloseButton());
                bottomSheet.setShowInsideCloseButton(data.isInSideCloseButton());
                // The content brick is looked up by the same brickId; if building it yields no
                // view, the sheet is still attached, just without content.
                View view = flox.buildBrick(flox.getBrick(brickId));
                    if (view != null) {
                        bottomSheet.setContent(view);
                }
                // Without a content view the sheet is never attached, so a later hide cannot find
                // it.
                ViewGroup floxContainer = activity.findViewById(android.R.id.content);
                if (floxContainer != null) {
                    floxContainer.addView(bottomSheet);
                }
        }

        // Completes even when data or activity is null and nothing was shown.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
