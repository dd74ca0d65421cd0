/*
 * Binds a registration task row: a styled title and optional description, an action button, an
 * icon, an optional status badge, and a card whose look depends on whether the task is enabled.
 * Enabled rows get elevation and a visible button, plus a click handler when an ON_CLICK event
 * exists. Disabled rows are flat, with the button hidden. Button and icon spacing is applied as
 * margins through getMarginValue and applyMargins, while the text views and row use padding.
 */
package com.tortadex.android.registration.ui.row;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.ActionComponentStyle;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.SpacingValues;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyle;
import com.tortadex.driver.R;
import com.tortadex.registration.model.component.row.RegistrationTaskRowComponentData;
import com.quanerex.android.andesui.button.AndesButton;

import java.util.Map;

import kotlin.Unit;

public final class RegistrationTaskRowViewHolder extends ListViewHolder {
   public static final int DEFAULT_VALUE = 0;
   public final View rowView;
   public final TextView titleView;
   public final TextView descriptionView;
   public final AndesButton actionButton;
   public final ImageView iconImage;
   public final ImageView badgeImage;
   public final CardView cardView;

   @Override
   public final void onBind(final String componentId, ComponentDataProtocol componentData, EventTriggerListener eventListener, boolean isEnabled) {
      // The cast throws ClassCastException if the list passes data of another class; getDataClass
      // names the expected one.
      final RegistrationTaskRowComponentData data = (RegistrationTaskRowComponentData)componentData;
      TextView title = this.titleView;
      ViewStyler.applyTextStyle(title, data.getTitle());
      title = this.titleView;
      // The title and its style are dereferenced without null checks, so the data must provide
      // both.
      ComponentLayoutUtils.applyPadding(title, data.getTitle().getStyle().getSpacing());
      TextView description = this.descriptionView;
      ViewStyler.applyTextStyle(description, data.getDescription());
      final StyleableText descriptionData = data.getDescription();
      if (descriptionData != null) {
         description = this.descriptionView;
         ComponentLayoutUtils.applyPadding(description, descriptionData.getStyle().getSpacing());
      }

      AndesButton actionButton = this.actionButton;
      // The bullet button and icon are read without null checks, so the data must provide both;
      // only the button style may be missing.
      actionButton.setText(data.getBulletButton().getText());
      final ActionComponentStyle buttonStyle = data.getBulletButton().getStyle();
      if (buttonStyle != null) {
         actionButton = this.actionButton;
         // Margins rather than padding are applied here, with each side's spacing value converted
         // to pixels.
         this.applyMargins(actionButton, buttonStyle.getSpacing());
      }
      ImageView iconImage = this.iconImage;
      // The icon's name is passed as the image source to load.
      ViewExtensions.loadImage(iconImage, data.getIcon().getName(), null);
      iconImage = this.iconImage;
      this.applyMargins(iconImage, data.getIcon().getSpacing());
      // Badge is shown only when an image is given, hidden otherwise
      final Unit badgeResult;
      final String badgeUrl = data.getBadgeStatusImage();
      if (badgeUrl != null) {
         ImageView badgeImage = this.badgeImage;
         ViewExtensions.loadImage(badgeImage, badgeUrl, null);
         badgeImage = this.badgeImage;
         ViewExtensions.show(badgeImage);
         badgeResult = Unit.INSTANCE;
      } else {
         badgeResult = null;
      }
      // badgeResult only records whether the badge branch ran; null means no image was given, so
      // the badge is hidden.
      if (badgeResult == null) {
         ImageView badgeImage = this.badgeImage;
         ViewExtensions.hide(badgeImage);
      }

      if (data.getEnabled()) {
         // Clears any listener left from an earlier bind of this recycled holder before possibly
         // setting a new one.
         this.actionButton.setOnClickListener(null);
         final Map postableEvents;
         if ((postableEvents = data.getPostableEvents()) != null) {
            final String onClickEvent;
            if ((onClickEvent = (String)postableEvents.get("ON_CLICK")) != null) {
               this.actionButton.setOnClickListener(new RowEventHandler(eventListener, componentId, onClickEvent, 4));
            }
         }

         CardView cardView = this.cardView;
         Resources resources = this.rowView.getResources();
         // Elevation equals the xsmall spacing dimension, which getDimension returns in pixels.
         cardView.setCardElevation(resources.getDimension(R.dimen.components_layout_spacing_xsmall));
         actionButton = this.actionButton;
         ViewExtensions.show(actionButton);
      } else {
         CardView cardView = this.cardView;
         // Disabled rows are flattened and their button hidden, so it cannot be tapped.
         cardView.setCardElevation(0.0F);
         actionButton = this.actionButton;
         ViewExtensions.hide(actionButton);
      }

      final ComponentStyle componentStyle = data.getStyle();
      // Style is optional; when present it sets the row padding and the card background.
      // Color.parseColor throws IllegalArgumentException for a string that is not in a form such
      // as #RRGGBB or #AARRGGBB.
      if (componentStyle != null) {
         final View rowView = this.rowView;
         ComponentStyle currentStyle = data.getStyle();

         ComponentLayoutUtils.applyPadding(rowView, currentStyle.getSpacing());
         CardView cardView = this.cardView;
         cardView.setCardBackgroundColor(Color.parseColor(componentStyle.getBackgroundColor()));
      }

   }

   @Override
   public final Class getDataClass() {
      return RegistrationTaskRowComponentData.class;
   }

   /**
    * Maps a spacing value to its dimension resource and truncates the pixel size to an int, so
    * 12.75px becomes 12.
    */
   public final int getMarginValue(SpacingValues spacing) {
      return (int)this.rowView.getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(spacing));
   }

   /**
    * Null spacing leaves the view's margins untouched; otherwise each side is converted and set in
    * left, top, right, bottom order.
    */
   public final void applyMargins(View view, ComponentSpacing spacing) {
      if (spacing != null) {
         ViewExtensions.setMargins(view, this.getMarginValue(spacing.getLeft()), this.getMarginValue(spacing.getTop()), this.getMarginValue(spacing.getRight()), this.getMarginValue(spacing.getBottom()));
      }

   }

   public RegistrationTaskRowViewHolder(View view) {
      super(view);
      this.rowView = view;
      // Views are resolved once per holder and reused across binds.
      this.titleView = (TextView)this.rowView.findViewById(R.id.registration_title);
      this.descriptionView = (TextView)this.rowView.findViewById(R.id.registration_description);
      this.actionButton = (AndesButton)this.rowView.findViewById(R.id.registration_bullet_button);
      this.iconImage = (ImageView)this.rowView.findViewById(R.id.registration_image);
      this.badgeImage = (ImageView)this.rowView.findViewById(R.id.registration_badge_status_image);
      this.cardView = (CardView)this.rowView.findViewById(R.id.registration_card_row);
   }
}
