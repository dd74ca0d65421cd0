/*
 * Binds the views of a card layout in two variants, chosen by the constructor and read by getRoot.
 * inflate inflates andes_layout_card straight into the given parent and checks each required id
 * against that parent in a fixed order. It returns a variant-0 binding whose root is the parent
 * itself, and the first null result aborts with a NullPointerException naming that id. Variant 1
 * reuses the same fields for a different set of widgets and keeps a NestedScrollView in pipe as
 * its root.
 */
package com.quanerex.android.andesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.login_components.LoginCardItems;
import com.quanerex.android.ui.widgets.MeliSpinner;

import java.util.Objects;

public final class AndesCardBinding implements ViewBinding {
    // Tells which of the layouts this binding was built for; decides the root view.
    public final int variant;
    /**
     * The root in variant 0, which is the parent when built by inflate; variant 1 stores a
     * different view here.
     */
    public final View card;
    public final ConstraintLayout cardContainer;
    public final View pipe;
    public final TextView title;
    public final TextView titleLink;
    public final ViewGroup cardView;
    public final View linkIcon;
    public final View view;
    public final View viewLink;
    public final View groupCard;
    public final View groupLink;
    public final View groupTitle;

    /**
     * Variant 0 constructor; rootView becomes card, which getRoot returns.
     */
    public AndesCardBinding(View rootView, ConstraintLayout cardContainer, View pipe, TextView title, TextView titleLink, FrameLayout cardContainer1, ImageView linkIcon, View view, View viewLink, Group groupCard, Group groupLink, Group groupTitle) {
        this.variant = 0;
        this.card = rootView;
        this.cardContainer = cardContainer;
        this.pipe = pipe;
        this.title = title;
        this.titleLink = titleLink;
        this.cardView = cardContainer1;
        this.linkIcon = linkIcon;
        this.view = view;
        this.viewLink = viewLink;
        this.groupCard = groupCard;
        this.groupLink = groupLink;
        this.groupTitle = groupTitle;
    }

    /**
     * The two-argument inflate attaches the layout to parent at once, so every check runs against
     * parent, and the binding's root is parent rather than a separately inflated view.
     */
    public static AndesCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Throws a NullPointerException with the message "parent" before inflating, since parent
        // is both the attach target and the view every id is checked against.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.andes_layout_card, parent);
        // id holds the id being checked, so the message names the first view that is missing, for
        // example group_link when only that result is null.
        int id;
        id = R.id.andes_card_container;
        ConstraintLayout cardContainer = (ConstraintLayout) com.facebook.imagepipeline.nativecode.b.p(parent, id);
        if (cardContainer != null) {
            id = R.id.andes_card_pipe;
            View pipeView = com.facebook.imagepipeline.nativecode.b.p(parent, id);
            if (pipeView != null) {
                id = R.id.andes_card_title;
                TextView title = (TextView) com.facebook.imagepipeline.nativecode.b.p(parent, id);
                if (title != null) {
                    id = R.id.andes_card_title_link;
                    TextView titleLink = (TextView) com.facebook.imagepipeline.nativecode.b.p(parent, id);
                    if (titleLink != null) {
                        id = R.id.andes_card_view;
                        FrameLayout frameLayout = (FrameLayout) com.facebook.imagepipeline.nativecode.b.p(parent, id);
                        if (frameLayout != null) {
                            id = R.id.andes_link_icon;
                            ImageView linkIcon = (ImageView) com.facebook.imagepipeline.nativecode.b.p(parent, id);
                            if (linkIcon != null) {
                                id = R.id.andes_view;
                                View viewToDefineView = com.facebook.imagepipeline.nativecode.b.p(parent, id);
                                if (viewToDefineView != null) {
                                    id = R.id.andes_view_link;
                                    View viewToDefineViewLink = com.facebook.imagepipeline.nativecode.b.p(parent, id);
                                    if (viewToDefineViewLink != null) {
                                        id = R.id.group_card;
                                        Group groupCard = (Group) com.facebook.imagepipeline.nativecode.b.p(parent, id);
                                        if (groupCard != null) {
                                            id = R.id.group_link;
                                            Group groupLink = (Group) com.facebook.imagepipeline.nativecode.b.p(parent, id);
                                            if (groupLink != null) {
                                                id = R.id.group_title;
                                                Group groupTitle = (Group) com.facebook.imagepipeline.nativecode.b.p(parent, id);
                                                if (groupTitle != null) {
                                                    return new AndesCardBinding(parent, cardContainer, pipeView, title, titleLink, frameLayout, linkIcon, viewToDefineView, viewToDefineViewLink, groupCard, groupLink, groupTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // By this point the layout has already been inflated into parent, and it stays there when
        // this throws.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 0 returns card; any other variant casts pipe to NestedScrollView, which throws
     * ClassCastException if pipe holds another type.
     */
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.card;
            default:
                return (NestedScrollView) this.pipe;
        }
    }

    /**
     * Variant 1 constructor. The first argument goes into pipe so getRoot can return it, and the
     * assignments below show which widget each field holds.
     */
    public AndesCardBinding(NestedScrollView constraintLayout, ConstraintLayout cardSkeletonLayout, AndesButton contentContainer, LoginCardItems linkOnClickListener, AndesTextfield linkIcon, View title, AndesButton linkUri, TextView linkText, AndesButton cardSkeletonThumbnail, MeliSpinner view_link, TextView linkThumbUri, NestedScrollView linkThumbnail) {
        this.variant = 1;
        this.pipe = constraintLayout;
        this.cardContainer = cardSkeletonLayout;
        this.view = contentContainer;
        this.viewLink = linkOnClickListener;
        this.cardView = linkIcon;
        this.card = title;
        this.linkIcon = linkUri;
        this.title = linkText;
        this.groupCard = cardSkeletonThumbnail;
        this.groupLink = view_link;
        this.titleLink = linkThumbUri;
        this.groupTitle = linkThumbnail;
    }
}
