/*
 * Gives one ViewBinding class for four layouts. Whichever constructor runs sets variant, and
 * getRoot reads variant to pick the root field and cast it. The static inflate method inflates
 * andes_layout_bottom_sheet and adds it to the parent. It then passes each required id to b.p,
 * casts and null-checks each result in a fixed order, and builds a variant-0 binding. If any
 * result is null, it throws a NullPointerException that names that id. The fields are typed View,
 * ViewGroup or Object because each constructor stores different concrete types in them, so callers
 * must cast according to variant.
 */
package com.quanerex.android.andesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.databinding.SecurityUiBinding;
import com.quanerex.android.andesui.bottomsheet.header.AndesBottomSheetHeader;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.login.component.progressbar.MeliCircleProgressBar;
import com.quanerex.android.ui.widgets.MeliSpinner;
import com.quanerex.android.ui.widgets.MeliTag;

public final class AndesBottomSheetBinding implements ViewBinding {
    // Tells which of the layouts this binding was built for; decides the root view.
    public final int variant;
    /**
     * In variant 3 this is the root that getRoot returns. Through inflate it holds the FrameLayout
     * returned for andes_bottom_sheet_container.
     */
    public final ViewGroup frameContainer;
    public final ViewGroup rootGroup;
    /**
     * Typed Object because variant 2 stores a SecurityUiBinding here instead of a view; inflate
     * passes the root CoordinatorLayout here as well as into rootGroup.
     */
    public final Object constraintFrame;
    public final View backgroundDim;
    /**
     * Object for the same reason: variant 2 keeps a CheckStepSpinnerBinding here.
     */
    public final Object contentShadow;
    public final View frameView;
    public final ViewGroup linearContent;
    public final ConstraintLayout constraintLayout;
    public final View header;
    public final View outsideDismissButton;

    /**
     * Variant 3 constructor. getRoot reaches its default branch and returns frameContainer, so the
     * first argument must be the layout's root.
     */
    public AndesBottomSheetBinding(FrameLayout frameLayout, AndesButton andesButton, AndesButton andesButton2, AndesButton andesButton3, AppCompatImageView appCompatImageView, ImageView imageView, FrameLayout frameLayout2, ConstraintLayout constraintLayout, AndesTextView andesTextView, AndesTextView andesTextView2) {
        this.variant = 3;
        this.frameContainer = frameLayout;
        this.rootGroup = andesButton;
        this.constraintFrame = andesButton2;
        this.backgroundDim = andesButton3;
        this.contentShadow = appCompatImageView;
        this.frameView = imageView;
        this.linearContent = frameLayout2;
        this.constraintLayout = constraintLayout;
        this.header = andesTextView;
        this.outsideDismissButton = andesTextView2;
    }

    /**
     * parent must be non-null because of addView. The root is attached before any child check, so
     * when a required view is missing the exception is thrown with the root already inside parent.
     */
    public static AndesBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.andes_layout_bottom_sheet, parent, false);
        // id is set before each check, so on failure it names the first view that is missing; if
        // only the header result is null, the message ends with the resource name of
        // andes_bottom_sheet_header.
        int id;
        parent.addView(root);
        id = R.id.andes_bottom_sheet_background_dim;
        View backgroundDim = com.facebook.imagepipeline.nativecode.b.p(root, id);
        if (backgroundDim != null) {
            id = R.id.andes_bottom_sheet_constraint_frame;
            ConstraintLayout constraintFrame = (ConstraintLayout) com.facebook.imagepipeline.nativecode.b.p(root, id);
            if (constraintFrame != null) {
                id = R.id.andes_bottom_sheet_container;
                FrameLayout frameContainer = (FrameLayout) com.facebook.imagepipeline.nativecode.b.p(root, id);
                if (frameContainer != null) {
                    id = R.id.andes_bottom_sheet_content_shadow;
                    View contentShadow = com.facebook.imagepipeline.nativecode.b.p(root, id);
                    if (contentShadow != null) {
                        id = R.id.andes_bottom_sheet_frame_view;
                        // The root is cast only after the first four checks pass, so a root of
                        // another type throws ClassCastException here rather than the missing-view
                        // exception.
                        CoordinatorLayout rootGroup = (CoordinatorLayout) root;
                        FrameLayout frameView = (FrameLayout) com.facebook.imagepipeline.nativecode.b.p(root, id);
                        if (frameView != null) {
                            id = R.id.andes_bottom_sheet_header;
                            AndesBottomSheetHeader header = (AndesBottomSheetHeader) com.facebook.imagepipeline.nativecode.b.p(root, id);
                            if (header != null) {
                                id = R.id.andes_bottom_sheet_linear_content;
                                LinearLayout linearContent = (LinearLayout) com.facebook.imagepipeline.nativecode.b.p(root, id);
                                if (linearContent != null) {
                                    id = R.id.andes_bottom_sheet_outside_dismiss_button;
                                    ImageButton outsideDismissButton = (ImageButton) com.facebook.imagepipeline.nativecode.b.p(root, id);
                                    if (outsideDismissButton != null) {
                                        // The argument types match the variant-0 constructor, so
                                        // the result has variant 0 and getRoot returns the
                                        // CoordinatorLayout; rootGroup is passed twice, filling
                                        // both rootGroup and constraintFrame.
                                        return new AndesBottomSheetBinding(rootGroup, backgroundDim, constraintFrame, frameContainer, contentShadow, rootGroup, frameView, header, linearContent, outsideDismissButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName gives the package:type/entry form of the
        // id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Casts each variant's root to the type that variant stores: 0 gives CoordinatorLayout, 1
     * gives NestedScrollView and 2 gives the constraintLayout field. Any other value, including 3,
     * gives frameContainer as a FrameLayout, and a mismatched cast throws ClassCastException.
     */
    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return (CoordinatorLayout) rootGroup;
            case 1:
                return (NestedScrollView) rootGroup;
            case 2:
                return constraintLayout;
            default:
                return (FrameLayout) frameContainer;
        }
    }

    /**
     * Variant 2 constructor; getRoot returns the constraintLayout argument, and two fields hold
     * nested bindings instead of views.
     */
    public AndesBottomSheetBinding(ConstraintLayout constraintLayout, AndesButton rootGroup, SecurityUiBinding constraintFrame, ImageView backgroundDim, LinearLayout header, CheckStepSpinnerBinding contentShadow, ConstraintLayout frameContainer, LinearLayout linearContent, AndesTextView frameView, AndesTextView outsideDismissButton) {
        this.variant = 2;
        this.constraintLayout = constraintLayout;
        this.rootGroup = rootGroup;
        this.constraintFrame = constraintFrame;
        this.backgroundDim = backgroundDim;
        this.header = header;
        this.contentShadow = contentShadow;
        this.frameContainer = frameContainer;
        this.linearContent = linearContent;
        this.frameView = frameView;
        this.outsideDismissButton = outsideDismissButton;
    }

    /**
     * Variant 0 constructor, the one inflate uses; rootGroup must be a CoordinatorLayout for
     * getRoot to succeed.
     */
    public AndesBottomSheetBinding(CoordinatorLayout rootGroup, View backgroundDim, ConstraintLayout constraintLayout, FrameLayout frameContainer, View contentShadow, CoordinatorLayout constraintFrame, FrameLayout linearContent, AndesBottomSheetHeader frameView, LinearLayout header, ImageButton outsideDismissButton) {
        this.variant = 0;
        this.rootGroup = rootGroup;
        this.backgroundDim = backgroundDim;
        this.constraintLayout = constraintLayout;
        this.frameContainer = frameContainer;
        this.contentShadow = contentShadow;
        this.constraintFrame = constraintFrame;
        this.linearContent = linearContent;
        this.frameView = frameView;
        this.header = header;
        this.outsideDismissButton = outsideDismissButton;
    }

    /**
     * Variant 1 constructor; getRoot casts rootGroup back to the NestedScrollView accepted here.
     */
    public AndesBottomSheetBinding(NestedScrollView rootGroup, ConstraintLayout constraintLayout, AndesTextfield constraintFrame, MeliCircleProgressBar backgroundDim, NestedScrollView contentShadow, AndesButton frameContainer, MeliSpinner linearContent, TextView frameView, MeliTag header, TextView outsideDismissButton) {
        this.variant = 1;
        this.rootGroup = rootGroup;
        this.constraintLayout = constraintLayout;
        this.constraintFrame = constraintFrame;
        this.backgroundDim = backgroundDim;
        this.contentShadow = contentShadow;
        this.frameContainer = frameContainer;
        this.linearContent = linearContent;
        this.frameView = frameView;
        this.header = header;
        this.outsideDismissButton = outsideDismissButton;
    }
}
