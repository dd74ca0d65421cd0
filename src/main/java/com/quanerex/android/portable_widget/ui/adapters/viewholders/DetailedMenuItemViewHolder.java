/*
 * Binds one Menu entry into one of two recycled row layouts, either a text row or a badge row, and
 * picks the path from the runtime type of the stored binding. On both paths a hidden item is
 * collapsed to a zero-size, GONE view and binding stops there. Otherwise the views are filled in,
 * the content layout's click listener is pointed at onActionClick or cleared, and the row gets
 * back its visible MATCH_PARENT by WRAP_CONTENT layout params. The badge path also calls
 * bindContent for the content visibility and bindLateralComponents for the end area, which picks
 * at most one of chevron, pill badge or side label and may call bindLabel. Because rows are
 * reused, most branches set both the shown and the hidden state of the views they own.
 */
package com.quanerex.android.portable_widget.ui.adapters.viewholders;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.t;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.badge.hierarchy.AndesBadgePillHierarchy;
import com.quanerex.android.andesui.badge.size.AndesBadgePillSize;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.andesui.textview.style.BodyLTextStyle;
import com.quanerex.android.andesui.textview.style.BodyMTextStyle;
import com.quanerex.android.andesui.textview.style.BodySTextStyle;
import com.quanerex.android.andesui.textview.style.BodyXsTextStyle;
import com.quanerex.android.andesui.thumbnail.AndesThumbnail;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider;
import com.quanerex.android.portable_widget.dtos.Accessibility;
import com.quanerex.android.portable_widget.dtos.Action;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.dtos.PillBadge;
import com.quanerex.android.portable_widget.dtos.Properties;
import com.quanerex.android.portable_widget.dtos.SideLabel;
import com.quanerex.android.portable_widget.extensions.PortableWidgetUiExtensionsKt;
import com.quanerex.android.portable_widget.widget.databinding.BadgeItemBinding;
import com.quanerex.android.portable_widget.widget.databinding.TextItemBinding;

import kotlin.jvm.functions.Function2;

/**
 * This implementation of [BaseMenuViewHolder] binds the elements of [MenuList] that can have an action.
 *
 * @Note: [TextItemBinding] and [BadgeItemBinding] have similar behavior, but with small variants.
 */
public final class DetailedMenuItemViewHolder extends BaseMenuViewHolder {

    /**
     * Holds either a TextItemBinding or a BadgeItemBinding, depending on which constructor ran.
     * bindContent, bindLateralComponents and bindLabel cast it to BadgeItemBinding without
     * checking, so they are only reached from the badge branch of bind.
     */
    public final ViewBinding binding;
    /**
     * For badge items this holds isCompact and is passed to setImageFromString. For text items it
     * controls the content padding.
     */
    public final boolean hasPadding;
    /**
     * Called with (action, menu item). The text row and the side label pass the bound item as the
     * second argument, but the badge content click passes null there.
     */
    public final Function2 onActionClick;

    /**
     * @param binding       Contains an instance of binding of [TextItemBinding]
     * @param hasPadding    This variable is used to add some padding to label view.
     * @param onActionClick This functions will execute some SideEffects on specific actions
     *                      for the items that contains an intent action with some event to be
     *                      dispatched.
     */
    public DetailedMenuItemViewHolder(final TextItemBinding binding, final boolean hasPadding, final Function2 onActionClick) {
        // Java requires super() first, so the binding root becomes itemView before the null checks
        // below run.
        super(binding);
        LandingUtils.checkParameterNotNull(binding, "binding");
        LandingUtils.checkParameterNotNull(onActionClick, "onActionClick");
        this.binding = binding;
        this.hasPadding = hasPadding;
        this.onActionClick = onActionClick;
    }

    /**
     * Used for badge rows. The flag ends up in the same field that the text constructor fills with
     * its padding flag.
     */
    public DetailedMenuItemViewHolder(final BadgeItemBinding binding, final boolean isCompact, final Function2 onActionClick) {
        super(binding);
        LandingUtils.checkParameterNotNull(binding, "binding");
        LandingUtils.checkParameterNotNull(onActionClick, "onActionClick");
        this.binding = binding;
        // isCompact is stored in the padding field. The badge path passes it to setImageFromString and
        // applies no padding of its own.
        this.hasPadding = isCompact;
        this.onActionClick = onActionClick;
    }

    @Override
    public final void bind(final Menu menuItem) {
        // bind runs each time this holder is reused for another item, so any view it leaves
        // untouched keeps the state from the previous item.
        LandingUtils.checkParameterNotNull(menuItem, "menuItem");
        ViewBinding itemBinding = this.binding;
        // If the binding is neither of the two handled types, bind changes nothing.
        if (itemBinding instanceof TextItemBinding) {
            if (menuItem.isHidden()) {
                View itemView = this.itemView;
                LandingUtils.checkNotNullValue(itemView, "itemView");
                itemView.setVisibility(View.GONE);
                // GONE alone can still leave the row its layout space, so the 0x0 params make the
                // list give it no height. The early return also skips the click and text setup,
                // which keep whatever the last visible bind set.
                this.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            }
            TextItemBinding textItemBinding = (TextItemBinding) itemBinding;
            AndesTextView andesTextView = textItemBinding.titleText;
            LandingUtils.checkNotNullValue(andesTextView, "portableWidgetMenuItemText");
            andesTextView.setVisibility(View.VISIBLE);
            AndesTextView andesTextView2 = textItemBinding.titleText;
            Properties properties = menuItem.getProperties();
            // If the item has no properties, the title is set to null.
            andesTextView2.setText(properties != null ? properties.getTitle() : null);
            this.itemView.setBackground(null);
            // The padding is only applied when the flag is true and is never reset. Because the
            // flag is final for each holder, a holder is either always padded or never padded. For
            // example, at a density of 2.0 the padding is 36, 18, 36 and 16 px.
            if (this.hasPadding) {
                textItemBinding.contentLayout.setPadding(dpToPx(18), dpToPx(9), dpToPx(18), dpToPx(8));
            }
            Properties properties2 = menuItem.getProperties();
            if (properties2 != null) {
                String fontSize = properties2.getFontSize();
                // A null fontSize leaves the style that was set before. Known keys map to their
                // styles, and any other string, such as "bodyXL", falls back to BodyXs, the same
                // as "bodyXS".
                if (fontSize != null) {
                    AndesTextView andesTextView3 = textItemBinding.titleText;
                    andesTextView3.setStyle(LandingUtils.equalsNullSafe(fontSize, "bodyXS") ? BodyXsTextStyle.INSTANCE : LandingUtils.equalsNullSafe(fontSize, "bodyS") ? BodySTextStyle.INSTANCE : LandingUtils.equalsNullSafe(fontSize, "bodyM") ? BodyMTextStyle.INSTANCE : LandingUtils.equalsNullSafe(fontSize, "bodyL") ? BodyLTextStyle.INSTANCE : BodyXsTextStyle.INSTANCE);
                }
            }
            Action action = menuItem.getAction();
            if (action != null) {
                // The lambda captures this bind's action and item. Clearing the listener in the
                // else branch stops a recycled row from firing the previous item's action.
                textItemBinding.contentLayout.setOnClickListener(view -> this.onActionClick.invoke(action, menuItem));
            } else {
                textItemBinding.contentLayout.setOnClickListener(null);
            }
            Properties properties3 = menuItem.getProperties();
            if (properties3 != null) {
                Accessibility accessibility = properties3.getAccessibility();
                // Accessibility is applied only when it is present. Otherwise the layout keeps
                // whatever an earlier bind applied.
                if (accessibility != null) {
                    ConstraintLayout constraintLayout = textItemBinding.contentLayout;
                    LandingUtils.checkNotNullValue(constraintLayout, "portableWidgetLabelItem");
                    t.I(constraintLayout, accessibility, null, 12);
                }
            }
            View itemView2 = this.itemView;
            LandingUtils.checkNotNullValue(itemView2, "itemView");
            itemView2.setVisibility(View.VISIBLE);
            // Sets back the visibility and size, undoing the 0x0 collapse in case this recycled
            // row was last bound to a hidden item.
            this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        } else if (itemBinding instanceof BadgeItemBinding) {
            if (menuItem.isHidden()) {
                View itemView3 = this.itemView;
                LandingUtils.checkNotNullValue(itemView3, "itemView");
                itemView3.setVisibility(View.GONE);
                this.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            }
            // Both helpers run before the properties check. bindContent depends only on isVisible.
            // bindLateralComponents does nothing when properties is null, so the end area then
            // keeps its previous state.
            bindContent(menuItem);
            bindLateralComponents(menuItem);
            Properties properties4 = menuItem.getProperties();
            // When properties is null, the thumbnail, texts, status badge and click listener are
            // all left as the previous bind set them, and only the row's visibility and size are
            // restored.
            if (properties4 != null) {
                BadgeItemBinding badgeItemBinding = (BadgeItemBinding) this.binding;
                AndesThumbnail andesThumbnail = badgeItemBinding.thumbnail;
                Context context = badgeItemBinding.getRoot().getContext();
                String odrImage = menuItem.getProperties().getOdrImage();
                String urlImage = menuItem.getProperties().getUrlImage();
                String initials = menuItem.getProperties().getInitials();
                boolean hasPadding = this.hasPadding;
                LandingUtils.checkNotNullValue(andesThumbnail, "portableWidgetMenuItemThumbnailImage");
                LandingUtils.checkNotNullValue(context, "context");
                // The image strings can be null and are handed over as they are. The last argument
                // is the isCompact value stored in hasPadding.
                PortableWidgetUiExtensionsKt.setImageFromString(andesThumbnail, context, urlImage, odrImage, initials, hasPadding);
                // Unlike the text path, the listener reads getAction() again when it is clicked
                // and passes null as the second argument.
                if (menuItem.getAction() != null) {
                    ((BadgeItemBinding) this.binding).contentLayout.setOnClickListener(view -> this.onActionClick.invoke(menuItem.getAction(), null));
                } else {
                    ((BadgeItemBinding) this.binding).contentLayout.setOnClickListener(null);
                }
                Accessibility accessibility2 = properties4.getAccessibility();
                if (accessibility2 != null) {
                    ConstraintLayout constraintLayout2 = ((BadgeItemBinding) this.binding).contentLayout;
                    LandingUtils.checkNotNullValue(constraintLayout2, "portableWidgetLayoutMenuItem");
                    t.I(constraintLayout2, accessibility2, null, 12);
                }
                ((BadgeItemBinding) this.binding).titleText.setText(properties4.getTitle());
                String title = properties4.getTitle();
                if (title != null) {
                    ((BadgeItemBinding) this.binding).titleText.setText(title);
                    AndesTextView andesTextView4 = ((BadgeItemBinding) this.binding).titleText;
                    LandingUtils.checkNotNullValue(andesTextView4, "portableWidgetMenuItemTitle");
                    andesTextView4.setVisibility(View.VISIBLE);
                }
                String subtitle = properties4.getSubtitle();
                // When there is a subtitle, the title is limited to one line so both fit; without
                // one the title takes the lines it needs.
                if (subtitle != null) {
                    ((BadgeItemBinding) this.binding).subtitleText.setText(subtitle);
                    ((BadgeItemBinding) this.binding).titleText.setMaxLines(1);
                    AndesTextView andesTextView5 = ((BadgeItemBinding) this.binding).subtitleText;
                    LandingUtils.checkNotNullValue(andesTextView5, "portableWidgetMenuItemSubTitle");
                    andesTextView5.setVisibility(View.VISIBLE);
                } else {
                    ((BadgeItemBinding) this.binding).subtitleText.setVisibility(View.GONE);
                    ((BadgeItemBinding) this.binding).titleText.setMaxLines(Integer.MAX_VALUE);
                }
                // The status badge is shown and given a type when a value is present, and set to
                // GONE otherwise, so a recycled row loses any stale badge.
                String statusBadge = properties4.getStatusBadge();
                if (statusBadge != null) {
                    View andesThumbnailBadge = ((BadgeItemBinding) this.binding).iconBadge;
                    LandingUtils.checkNotNullValue(andesThumbnailBadge, "portableWidgetMenuItemImageBadge");
                    andesThumbnailBadge.setVisibility(View.VISIBLE);
                    ((BadgeItemBinding) this.binding).iconBadge.setType(t.z(statusBadge));
                } else {
                    ((BadgeItemBinding) this.binding).iconBadge.setVisibility(View.GONE);
                }
            }
            View itemView4 = this.itemView;
            LandingUtils.checkNotNullValue(itemView4, "itemView");
            itemView4.setVisibility(View.VISIBLE);
            // Same restore as on the text path, for rows last bound while hidden.
            this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * This private method binds a [SideLabel] into the side label view of [BadgeItemBinding].
     *
     * @param labelElement The side label displayed for the item.
     * @param menuItem     The item the side label belongs to.
     */
    private final void bindLabel(final SideLabel labelElement, final Menu menuItem) {
        // priceText is the view used for the side label.
        AndesTextView andesTextView = ((BadgeItemBinding) this.binding).priceText;
        Context context = andesTextView.getContext();
        LandingUtils.checkNotNullValue(context, "context");
        // The background is rebuilt on each bind from the medium button border radius dimension
        // and the default background color.
        andesTextView.setBackground(DispatcherProvider.createRoundedBackground(context, andesTextView.getContext().getResources().getDimension(R.dimen.andes_button_border_radius_medium), DispatcherProvider.defaultBackgroundColor()));
        andesTextView.setVisibility(View.VISIBLE);
        andesTextView.setText(labelElement.getLabel());
        // The color resource id is derived from the label's color string and resolved against the
        // root view's context.
        andesTextView.setTextColor(ContextCompat.getColor(((BadgeItemBinding) this.binding).getRoot().getContext(), t.C(labelElement.getColor())));
        // The action is checked when the label is clicked. A label without an action still takes
        // clicks but does nothing.
        andesTextView.setOnClickListener(view -> {
            if (labelElement.getAction() != null) {
                this.onActionClick.invoke(labelElement.getAction(), menuItem);
            }
        });
        AndesTextView andesTextView2 = ((BadgeItemBinding) this.binding).priceText;
        LandingUtils.checkNotNullValue(andesTextView2, "portableWidgetSideLabel");
        // The Accessibility is built from the label text, with its other two arguments null.
        t.I(andesTextView2, new Accessibility(labelElement.getLabel(), null, null), null, 12);
        AndesTextView andesTextView3 = ((BadgeItemBinding) this.binding).priceText;
        LandingUtils.checkNotNullValue(andesTextView3, "portableWidgetSideLabel");
        andesTextView3.setVisibility(View.VISIBLE);
    }

    /**
     * This private method handles the end of the item: chevron, pill badge or side label.
     *
     * @param menuItem This information displayed in [MenuItem] for each item in [MenuList]
     */
    private final void bindLateralComponents(final Menu menuItem) {
        Properties properties;
        // When properties is null, none of the end views are touched.
        if ((properties = menuItem.getProperties()) != null) {
            // The order of checks sets the priority. For example, an item with hasChevron true and
            // a pillBadge shows only the chevron, because the pill branch is never reached. The
            // side label shows only when there is neither a chevron nor a pill.
            if (properties.getHasChevron()) {
                ImageView imageView = ((BadgeItemBinding) this.binding).icon;
                LandingUtils.checkNotNullValue(imageView, "portableWidgetMenuItemImageEnd");
                imageView.setVisibility(View.VISIBLE);
                // The header layout holds the end views, so it has to be made visible as well as
                // the chevron icon.
                ConstraintLayout constraintLayout = ((BadgeItemBinding) this.binding).headerLayout;
                LandingUtils.checkNotNullValue(constraintLayout, "portableWidgetConstraintlayoutItemEnd");
                constraintLayout.setVisibility(View.VISIBLE);
                ((BadgeItemBinding) this.binding).icon.setImageDrawable(com.facebook.imagepipeline.nativecode.b.t(((BadgeItemBinding) this.binding).getRoot().getContext(), R.drawable.andes_ui_chevron_right_12));
                ((BadgeItemBinding) this.binding).pillBadge.setVisibility(View.GONE);
                ((BadgeItemBinding) this.binding).priceText.setVisibility(View.GONE);
            } else if (properties.getPillBadge() != null) {
                PillBadge badge = properties.getPillBadge();
                View andesBadgePill = ((BadgeItemBinding) this.binding).pillBadge;
                LandingUtils.checkNotNullValue(andesBadgePill, "portableWidgetMenuItemBadgeEnd");
                andesBadgePill.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout2 = ((BadgeItemBinding) this.binding).headerLayout;
                LandingUtils.checkNotNullValue(constraintLayout2, "portableWidgetConstraintlayoutItemEnd");
                constraintLayout2.setVisibility(View.VISIBLE);
                ((BadgeItemBinding) this.binding).pillBadge.setPillHierarchy(LandingUtils.equalsNullSafe(badge.getHierarchy(), "quiet") ? AndesBadgePillHierarchy.QUIET : AndesBadgePillHierarchy.LOUD);
                ((BadgeItemBinding) this.binding).pillBadge.setPillType(t.B(badge.getType()));
                ((BadgeItemBinding) this.binding).pillBadge.setPillBorder(t.A(badge.getBorder()));
                ((BadgeItemBinding) this.binding).pillBadge.setPillSize(LandingUtils.equalsNullSafe(badge.getSize(), "large") ? AndesBadgePillSize.LARGE : AndesBadgePillSize.SMALL);
                ((BadgeItemBinding) this.binding).pillBadge.setText(badge.getText());
                ImageView imageView2 = ((BadgeItemBinding) this.binding).icon;
                LandingUtils.checkNotNullValue(imageView2, "portableWidgetMenuItemImageEnd");
                // The chevron icon and the side label are hidden so they cannot show next to the pill.
                imageView2.setVisibility(View.GONE);
                ((BadgeItemBinding) this.binding).priceText.setVisibility(View.GONE);
            } else if (properties.getSideLabel() != null) {
                SideLabel label = properties.getSideLabel();
                ConstraintLayout constraintLayout3 = ((BadgeItemBinding) this.binding).headerLayout;
                LandingUtils.checkNotNullValue(constraintLayout3, "portableWidgetConstraintlayoutItemEnd");
                // Here bindLabel takes care of showing priceText and setting its text, so only the
                // chevron icon and the pill are hidden on this branch.
                constraintLayout3.setVisibility(View.VISIBLE);
                ((BadgeItemBinding) this.binding).icon.setVisibility(View.GONE);
                ((BadgeItemBinding) this.binding).pillBadge.setVisibility(View.GONE);
                // The whole item is passed along so the label's click can report it together with
                // the label's own action.
                bindLabel(label, menuItem);
            } else {
                // When there is no end element, the container and all three of its children are
                // hidden so a recycled row shows nothing at the end.
                ConstraintLayout constraintLayout4 = ((BadgeItemBinding) this.binding).headerLayout;
                LandingUtils.checkNotNullValue(constraintLayout4, "portableWidgetConstraintlayoutItemEnd");
                constraintLayout4.setVisibility(View.GONE);
                View andesBadgePill2 = ((BadgeItemBinding) this.binding).pillBadge;
                LandingUtils.checkNotNullValue(andesBadgePill2, "portableWidgetMenuItemBadgeEnd");
                andesBadgePill2.setVisibility(View.GONE);
                AndesTextView andesTextView = ((BadgeItemBinding) this.binding).priceText;
                LandingUtils.checkNotNullValue(andesTextView, "portableWidgetSideLabel");
                andesTextView.setVisibility(View.GONE);
                ImageView imageView3 = ((BadgeItemBinding) this.binding).icon;
                LandingUtils.checkNotNullValue(imageView3, "portableWidgetMenuItemImageEnd");
                imageView3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This works separately from isHidden. An item with isVisible false still takes up its row,
     * but its content cannot be seen or focused.
     */
    private final void bindContent(final Menu menuItem) {
        if (!menuItem.isVisible()) {
            ConstraintLayout constraintLayout = ((BadgeItemBinding) this.binding).contentLayout;
            LandingUtils.checkNotNullValue(constraintLayout, "portableWidgetLayoutMenuItem");
            // The row keeps its space in the layout but is not drawn.
            constraintLayout.setVisibility(View.INVISIBLE);
            // The int overload of setFocusable exists from API 26. Its value 0 means not
            // focusable, and older versions use the boolean overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((BadgeItemBinding) this.binding).contentLayout.setFocusable(0);
                return;
            } else {
                ((BadgeItemBinding) this.binding).contentLayout.setFocusable(false);
                return;
            }
        }
        // Visibility and focusability are both set back on this path.
        ConstraintLayout constraintLayout2 = ((BadgeItemBinding) this.binding).contentLayout;
        LandingUtils.checkNotNullValue(constraintLayout2, "portableWidgetLayoutMenuItem");
        constraintLayout2.setVisibility(View.VISIBLE);
        constraintLayout2.setFocusable(true);
    }

    // dp in pixels on the system's display metrics, truncated.
    private static int dpToPx(int dp) {
        // This uses the system display metrics rather than the view's context. For example, at a
        // density of 2.75, 18 dp gives 49.5, which is truncated to 49 px.
        return (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, android.content.res.Resources.getSystem().getDisplayMetrics());
    }
}
