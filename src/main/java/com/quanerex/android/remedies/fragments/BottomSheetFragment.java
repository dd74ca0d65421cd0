/*
 * Shows a bottom sheet built from configuration and reports the user's choice through
 * continueListener. onCreateView inflates the layout and wraps the sheet in binding, onViewCreated
 * registers this fragment as the sheet's listener and fills the sheet, and onDestroyView clears
 * binding. Pressing a document row can store that document in selectedValue and enable
 * continueButton; pressing continue then forwards the stored document's action. sheetVisible
 * follows the sheet's expanded and collapsed callbacks. Because configuration is read only when
 * the view is created, later changes to it are not shown until the view is rebuilt.
 */
package com.quanerex.android.remedies.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.bottomsheet.AndesBottomSheet;
import com.quanerex.android.andesui.bottomsheet.BottomSheetListener;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.databinding.CheckStepSpinnerBinding;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.ButtonActionModel;
import com.quanerex.android.remedies.models.dto.customcamera.BottomSheetValueModel;
import com.quanerex.android.remedies.models.dto.customcamera.VanillaConfigurationModel;

import kotlin.jvm.functions.Function3;

/**
 * Hosts a bottom sheet whose buttons route through onActionSelected to continueListener as (action,
 * showLoading, deeplink).
 */
public final class BottomSheetFragment extends Fragment implements BottomSheetListener {

    public static final int DEFAULT_INDEX;
    /**
     * Non-null only between onCreateView and onDestroyView; expand and onViewCreated dereference
     * it directly.
     */
    public CheckStepSpinnerBinding binding;
    /**
     * Null until showConfiguration runs with a configuration that has an action, which is why
     * onActionSelected checks it before enabling.
     */
    public AndesButton continueButton;
    /**
     * Called as (action string or null, Boolean showLoading, deeplink or null); showLoading is
     * never null. While it is null, every press is ignored apart from storing a selection.
     */
    public Function3 continueListener;
    /**
     * Becomes true on onExpanded and false on onCollapsed; half-expanded and dragged events leave
     * it as it was.
     */
    public boolean sheetVisible;
    /**
     * The document from the last "bottom_sheet_value" press; later presses replace it, so continue
     * uses the most recent choice.
     */
    public BottomSheetValueModel selectedValue;
    public VanillaConfigurationModel configuration = new VanillaConfigurationModel();

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Branches on the action string. "bottom_sheet_value" only stores modelValue and enables
     * continue, without calling the listener. "bottom_sheet_continue" ignores the given action's
     * own fields and forwards the selected document's action instead. Any other string, or a null
     * action, is forwarded as it is.
     */
    public final void onActionSelected(ButtonActionModel action, BottomSheetValueModel modelValue) {
        String action2 = null;
        if (LandingUtils.equalsNullSafe(action != null ? action.getAction() : null, "bottom_sheet_value")) {
            this.selectedValue = modelValue;
            AndesButton andesButton = this.continueButton;
            if (andesButton != null) {
                andesButton.setEnabled(true);
                return;
            }
            return;
        }
        // For example, an action "close" with showLoading true and deeplink d gives
        // invoke("close", TRUE, d), and a null action gives invoke(null, FALSE, null).
        if (!LandingUtils.equalsNullSafe(action != null ? action.getAction() : null, "bottom_sheet_continue")) {
            Function3 listener = this.continueListener;
            if (listener != null) {
                String action3 = action != null ? action.getAction() : null;
                boolean showLoading = action != null && action.isShowLoading();
                if (action != null) {
                    action2 = action.getRedirectDeeplink();
                }
                listener.invoke(action3, Boolean.valueOf(showLoading), action2);
                return;
            }
            return;
        }
        // Continue uses the action of the previously selected value
        Function3 listener2 = this.continueListener;
        if (listener2 != null) {
            BottomSheetValueModel bottomSheetValueModel = this.selectedValue;
            ButtonActionModel actionButtonModel2;
            // If nothing has been selected yet, or the selected document has no action, the
            // listener is still called, with null, false and null.
            String action4 = (bottomSheetValueModel == null || (actionButtonModel2 = bottomSheetValueModel.getBottomSheetAction()) == null) ? null : actionButtonModel2.getAction();
            BottomSheetValueModel bottomSheetValueModel2 = this.selectedValue;
            ButtonActionModel actionButtonModel;
            Boolean boolValueOf = Boolean.valueOf((bottomSheetValueModel2 == null || (actionButtonModel = bottomSheetValueModel2.getBottomSheetAction()) == null) ? false : actionButtonModel.isShowLoading());
            BottomSheetValueModel bottomSheetValueModel3 = this.selectedValue;
            ButtonActionModel buttonForm;
            if (bottomSheetValueModel3 != null && (buttonForm = bottomSheetValueModel3.getBottomSheetAction()) != null) {
                action2 = buttonForm.getRedirectDeeplink();
            }
            listener2.invoke(action4, boolValueOf, action2);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment returns the view itself, for the framework to
        // attach.
        View view = inflater.inflate(R.layout.iv_fragment_bottom_sheet, container, false);
        int bottomSheetId = R.id.iv_bottom_sheet;
        // A null result means the layout has no iv_bottom_sheet, which is reported below by
        // resource name.
        AndesBottomSheet andesBottomSheet = (AndesBottomSheet) com.facebook.imagepipeline.nativecode.b.p(view, bottomSheetId);
        if (andesBottomSheet != null) {
            // The inflated root is cast to RelativeLayout, so the layout's root must be one.
            this.binding = new CheckStepSpinnerBinding((RelativeLayout) view, andesBottomSheet, 3);
            return this.binding.getRelativeLayout();
        }
        // Fails at once, naming the missing id, rather than returning a view without the sheet.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(bottomSheetId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // After this point expand throws NullPointerException, since it reads binding.spinner
        // without a check.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CheckStepSpinnerBinding checkStepSpinnerBinding = this.binding;
        LandingUtils.checkNotNull(checkStepSpinnerBinding);
        AndesBottomSheet andesBottomSheet = (AndesBottomSheet) checkStepSpinnerBinding.spinner;
        // Registered before the sheet is filled, so its expand and collapse events keep
        // sheetVisible current.
        andesBottomSheet.setBottomSheetListener(this);
        showConfiguration(andesBottomSheet);
    }

    /**
     * The configuration's title and subtitle, a row for each document (its action, with the
     * document) and the continue button (the configuration's action), off until a document is
     * chosen.
     */
    private void showConfiguration(AndesBottomSheet sheet) {
        sheet.setTitleText(this.configuration.getTitle());
        // The subtitle, the rows and the continue button stack vertically in one LinearLayout,
        // which becomes the sheet's content.
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        if (this.configuration.getSubTitle() != null) {
            AndesTextView subTitle = new AndesTextView(requireContext());
            subTitle.setText(this.configuration.getSubTitle());
            content.addView(subTitle);
        }
        for (BottomSheetValueModel value : this.configuration.getDocuments()) {
            // The row label is the action's title, or the document id when the document has no
            // action. Each row uses the QUIET hierarchy.
            AndesButton row = new AndesButton(requireContext(), null, AndesButtonHierarchy.QUIET, value.getAction() != null ? value.getAction().getTitle() : value.getId(), 10);
            // Each row passes its own action with its document, so only a row whose action is
            // "bottom_sheet_value" selects it; any other action goes straight to the listener.
            row.setOnClickListener(v -> onActionSelected(value.getAction(), value));
            content.addView(row);
        }
        ButtonActionModel action = this.configuration.getAction();
        if (action != null) {
            this.continueButton = new AndesButton(requireContext(), null, null, action.getTitle(), 14);
            // Already enabled if a value was selected earlier, as when the view is rebuilt while
            // this fragment still holds selectedValue.
            this.continueButton.setEnabled(this.selectedValue != null);
            // Passes no document; with the action "bottom_sheet_continue", onActionSelected reads
            // selectedValue instead.
            this.continueButton.setOnClickListener(v -> onActionSelected(action, null));
            content.addView(this.continueButton);
        }
        sheet.setContent(content);
    }

    /** Opens the sheet all the way. */
    public final void expand() {
        ((AndesBottomSheet) this.binding.spinner).B();
    }

    @Override // com.quanerex.android.andesui.bottomsheet.BottomSheetListener
    public final void onExpanded() {
        this.sheetVisible = true;
    }

    @Override // com.quanerex.android.andesui.bottomsheet.BottomSheetListener
    public final void onHalfExpanded() {
    }

    @Override // com.quanerex.android.andesui.bottomsheet.BottomSheetListener
    public final void onDragged() {
    }

    @Override // com.quanerex.android.andesui.bottomsheet.BottomSheetListener
    public final void onCollapsed() {
        this.sheetVisible = false;
    }
}
