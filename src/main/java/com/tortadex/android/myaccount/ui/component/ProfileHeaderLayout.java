/*
 * Builds the profile header of the account screen as a ConstraintLayout that a component framework
 * fills from ProfileHeaderData, registered under the UI type in its annotation. The constructor
 * inflates the header layout into itself and sets up lazy handles on its child views. onBind then
 * reads the profile info to style and fill the title and full name, load a circular profile image
 * and hook optional click events. Last, it shows either a bottom action row or a plain spacer,
 * depending on whether the data carries a row. The remaining ComponentBinder methods pass their
 * arguments straight on to d and add no logic of their own.
 */
package com.tortadex.android.myaccount.ui.component;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.internal.d;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.FontFamily;
import com.tortadex.delta_components.model.component.TextSize;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.myaccount.model.component.ActionHeaderRow;
import com.tortadex.myaccount.model.component.ProfileHeaderData;
import com.quanerex.android.authentication.SessionManager2;

import java.util.Map;

import kotlin.Lazy;

/**
 * dataType and getType both name ProfileHeaderData, and onBind casts its data to that class, so a
 * binder handed any other data type fails with ClassCastException.
 */
@ComponentConfiguration(dataType = ProfileHeaderData.class, uiType = "my_account_profile_header")
public final class ProfileHeaderLayout extends ConstraintLayout implements ComponentBinder {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Lazy delegates, each made by bindView from one view ID in the inflated layout; the private
     * getters below read them and cast to the expected widget type, so a view of another class
     * fails at that cast on first use rather than at construction.
     */
    public final Lazy image$delegate;
    public final Lazy title$delegate;
    public final Lazy fullName$delegate;
    public final Lazy bottomSpace$delegate;
    public final Lazy bottomAction$delegate;
    public final Lazy bottomImage$delegate;
    public final Lazy bottomText$delegate;

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, where
     * the IDs bound below are looked up; width matches the parent and height wraps the content,
     * using LinearLayout parameters.
     */
    public ProfileHeaderLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.my_account_header_profile, this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.color.my_account_header_profile_default);
        this.image$delegate = ViewExtensions.bindView(this, R.id.my_account_profile_image);
        this.title$delegate = ViewExtensions.bindView(this, R.id.my_account_title);
        this.fullName$delegate = ViewExtensions.bindView(this, R.id.my_account_full_name);
        this.bottomSpace$delegate = ViewExtensions.bindView(this, R.id.my_account_bottom_space);
        this.bottomAction$delegate = ViewExtensions.bindView(this, R.id.my_account_bottom_action);
        this.bottomImage$delegate = ViewExtensions.bindView(this, R.id.my_account_bottom_action_image);
        this.bottomText$delegate = ViewExtensions.bindView(this, R.id.my_account_bottom_action_text);
    }

    private final SimpleDraweeView getImage() {
        return (SimpleDraweeView) this.image$delegate.getValue();
    }

    private final TextView getTitle() {
        return (TextView) this.title$delegate.getValue();
    }

    private final TextView getFullName() {
        return (TextView) this.fullName$delegate.getValue();
    }

    private final View getBottomSpace() {
        return (View) this.bottomSpace$delegate.getValue();
    }

    private final ViewGroup getBottomAction() {
        return (ViewGroup) this.bottomAction$delegate.getValue();
    }

    private final ImageView getBottomImage() {
        return (ImageView) this.bottomImage$delegate.getValue();
    }

    private final TextView getBottomText() {
        return (TextView) this.bottomText$delegate.getValue();
    }

    /**
     * Returns whatever d.c gives back, cast to ProfileHeaderData; any other result type throws
     * ClassCastException here.
     */
    @Override
    public final ComponentDataProtocol applyData(String eventId, View view, Map events, EventTriggerListener triggerListener) {
        return (ProfileHeaderData) d.c(this, eventId, view, events, triggerListener);
    }

    /**
     * data must be a ProfileHeaderData with non-null profile info, since both are dereferenced
     * without checks; each text view gets its font and size before its HTML text is set.
     */
    @Override
    public final void onBind(String eventId, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        SessionManager2.applyFontFamily(getTitle(), FontFamily.REGULAR);
        SessionManager2.applyTextSize(getTitle(), TextSize.XX_SMALL);
        ViewExtensionKt.setHtmlText(getTitle(), ((ProfileHeaderData) data).getProfileInfo().getTitle());
        SessionManager2.applyFontFamily(getFullName(), FontFamily.SEMI_BOLD);
        SessionManager2.applyTextSize(getFullName(), TextSize.X_SMALL);
        ViewExtensionKt.setHtmlText(getFullName(), ((ProfileHeaderData) data).getProfileInfo().getFullName());
        // A 5-pixel corner radius is built, but round-as-circle is then switched on, so Fresco
        // draws the image clipped to a circle.
        com.facebook.drawee.generic.RoundingParams rounding = com.facebook.drawee.generic.RoundingParams.fromCornersRadius(5.0F);
        rounding.setRoundAsCircle(true);
        getImage().getHierarchy().setRoundingParams(rounding);
        // The image URL passes through String.valueOf, so a null URL becomes the text "null"
        // before parsing; the session access token is then appended as a query parameter, so a URL
        // ending in ?size=2 ends in ?size=2&access_token=TOKEN.
        getImage().setImageURI(Uri.parse(String.valueOf(((ProfileHeaderData) data).getProfileInfo().getImageUrl())).buildUpon().appendQueryParameter("access_token", SessionManager2.getAccessToken()).build());
        // The click handler is attached only when the profile info supplies an event ID; with a
        // null ID this bind sets no listener on the image.
        final String profileImageClickEventId = ((ProfileHeaderData) data).getProfileInfo().getEventId();
        if (profileImageClickEventId != null) {
            getImage().setOnClickListener(new RowEventHandler(triggerListener, eventId, profileImageClickEventId, 22));
        }
        // Without a bottom action row the spacer keeps the header's bottom gap and the action
        // group is hidden; returning early skips every step that reads the row.
        if (((ProfileHeaderData) data).getActionBottomRow() == null) {
            ViewExtensions.show(getBottomSpace());
            ViewExtensions.hide(getBottomAction());
            return;
        }
        // With a row present the spacer is hidden and the action group shown, so exactly one of
        // the two is visible after any bind.
        ViewExtensions.hide(getBottomSpace());
        ViewExtensions.show(getBottomAction());
        ImageView bottomImage = getBottomImage();
        ActionHeaderRow actionBottomRow = ((ProfileHeaderData) data).getActionBottomRow();
        // The icon URL also goes through String.valueOf, so a null URL is passed on as the text
        // "null".
        ViewExtensions.loadImage(bottomImage, String.valueOf(actionBottomRow.getImageUrl()), null);
        SessionManager2.applyTextSize(getBottomText(), TextSize.XX_SMALL);
        SessionManager2.applyFontFamily(getBottomText(), FontFamily.SEMI_BOLD);
        TextView bottomText = getBottomText();
        ActionHeaderRow actionBottomRow2 = ((ProfileHeaderData) data).getActionBottomRow();
        ViewExtensionKt.setHtmlText(bottomText, actionBottomRow2.getTitle());
        ActionHeaderRow actionBottomRow3 = ((ProfileHeaderData) data).getActionBottomRow();
        final String bottomImageClickEventId = actionBottomRow3.getEventId();
        // As with the profile image, the whole bottom action group gets a click handler only when
        // the row has an event ID.
        if (bottomImageClickEventId != null) {
            getBottomAction().setOnClickListener(new RowEventHandler(triggerListener, eventId, bottomImageClickEventId, 23));
        }
    }

    /**
     * Like the other overrides below, this forwards its arguments to d unchanged and adds no
     * logic.
     */
    @Override
    public final void applyData(String eventId, View view, ComponentDataProtocol data, EventTriggerListener triggerListener) {
        d.d(this, eventId, view, data, triggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol style) {
        d.b(view, style);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        d.e(view, state);
    }

    /**
     * Matches the dataType in the class annotation.
     */
    @Override
    public Class<ProfileHeaderData> getType() {
        return ProfileHeaderData.class;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent event, Map events) {
        d.w(view, event);
    }
}
