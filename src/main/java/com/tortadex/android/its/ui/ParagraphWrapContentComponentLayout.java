/*
 * Shows one paragraph of HTML text from ParagraphWrapComponentData for components of type
 * paragraph_wrap_content_component, spanning the parent's width and wrapping its height. The
 * constructor inflates the paragraph layout into this view; onBind then sets text, optional style,
 * an optional ON_CLICK handler and optional left and right icons on the inflated text view. Data,
 * style, initial state and event hooks are handed to static methods of d, and onEventPosted also
 * copies the shown text to the clipboard on a CopyTextEvent.
 */
package com.tortadex.android.its.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.android.deliver.ui.row.RowEventHandler;
import com.tortadex.delta_components.model.component.CopyTextEvent;
import com.tortadex.delta_components.model.component.Icon;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.tortadex.its.model.component.ParagraphWrapComponentData;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(
        dataType = ParagraphWrapComponentData.class,
        uiType = "paragraph_wrap_content_component"
)
public final class ParagraphWrapContentComponentLayout extends ConstraintLayout implements ComponentBinder {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Created in the constructor before the layout is inflated; the text view is only read from it
     * through getParagraph in later calls.
     */
    public final Lazy paragraph$delegate;

    private final AppCompatTextView getParagraph() {
        Lazy delegate = this.paragraph$delegate;
        return (AppCompatTextView) delegate.getValue();
    }

    @NotNull
    @Override
    public Class<ParagraphWrapComponentData> getType() {
        return ParagraphWrapComponentData.class;
    }

    @Override
    public final ComponentDataProtocol applyData(String id, View view, Map params, EventTriggerListener triggerListener) {
        // The result of d.c is narrowed to ParagraphWrapComponentData, the type getType reports.
        return (ParagraphWrapComponentData) com.facebook.appevents.internal.d.c(this, id, view, params, triggerListener);
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol protocol, EventTriggerListener triggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, protocol, triggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol protocol) {
        com.facebook.appevents.internal.d.b(view, protocol);
    }

    @Override
    public final void applyInitialState(View view, ComponentState state) {
        com.facebook.appevents.internal.d.e(view, state);
    }

    @Override
    public final void onEventPosted(@NotNull View view, @NotNull ComponentEvent event, @NotNull Map params) {
        LandingUtils.checkParameterIsNotNull(view, "view");
        // d.w sees every event first; the copy below is extra work for CopyTextEvent only.
        com.facebook.appevents.internal.d.w(view, event);
        if (event instanceof CopyTextEvent) {
            // getSystemService can return null, which is why the clip is only set when a clipboard
            // exists.
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // The copied text is what the view currently holds, that is the result of the HTML
            // conversion in onBind, under the clip label "label".
            ClipData clip = ClipData.newPlainText("label", this.getParagraph().getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        }

    }

    @Override
    public final void onBind(@NotNull String id, @NotNull ComponentDataProtocol protocol, @NotNull EventTriggerListener triggerListener) {
        // The cast happens before the null checks, so a protocol of another type fails here with
        // ClassCastException.
        ParagraphWrapComponentData data = (ParagraphWrapComponentData) protocol;
        LandingUtils.checkParameterIsNotNull(id, "id");
        LandingUtils.checkParameterIsNotNull(data, "data");
        LandingUtils.checkParameterIsNotNull(triggerListener, "triggerListener");
        // Legacy HTML mode turns markup into styled text, e.g. <b>Done</b> shows as a bold Done.
        this.getParagraph().setText(androidx.core.text.HtmlCompat.fromHtml(data.getText(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY));
        ParagraphComponentStyle style = data.getStyle();
        if (style != null) {
            this.getParagraph().setGravity(ViewStyler.getGravityFlags(style.getGravity()));
            String color = style.getColor();
            // Null colors and colors rejected by the StringsKt.isBlank check are skipped. Any other value goes
            // straight to Color.parseColor, which throws on text it cannot parse.
            if (!(color == null || StringsKt.isBlank(color))) {
                this.getParagraph().setTextColor(Color.parseColor(style.getColor()));
            }

            // Size and font family are passed on as given, null or not; only the color is checked
            // before use.
            SessionManager2.applyTextSize(this.getParagraph(), style.getSize());
            SessionManager2.applyFontFamily(this.getParagraph(), style.getFontFamily());
        }

        Map postableEvents = data.getPostableEvents();
        String clickEvent = null;
        if (postableEvents != null) {
            // Only the ON_CLICK entry is read; other postable events are ignored by this view.
            clickEvent = (String) postableEvents.get("ON_CLICK");
        }

        if (clickEvent != null) {
            this.setClickable(true);
            // The ON_CLICK value, the component id and the trigger listener go to a
            // RowEventHandler that becomes the view's click listener.
            this.setOnClickListener(new RowEventHandler(triggerListener, id, clickEvent, 3));
        }

        ConstraintSet constraintSet = new ConstraintSet();
        // The set is a copy of the current constraints and is handed back at the end with no
        // changes in between.
        constraintSet.clone(this);
        Drawable iconDrawable;
        Drawable leftDrawable = null;
        if (data.getLeftIcon() != null) {
            Resources resources = this.getContext().getResources();
            Icon leftIcon = data.getLeftIcon();
            LandingUtils.checkNotNull(leftIcon);
            // The icon name is looked up as a drawable in the app's package; an unknown name gives
            // id 0, and getDrawable(0) throws Resources.NotFoundException.
            int identifier = resources.getIdentifier(leftIcon.getIcon(), "drawable", this.getContext().getPackageName());
            iconDrawable = this.getResources().getDrawable(identifier);
            leftDrawable = iconDrawable;
            this.getParagraph().setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        }

        if (data.getRightIcon() != null) {
            Resources resources = this.getContext().getResources();
            Icon rightIcon = data.getRightIcon();
            LandingUtils.checkNotNull(rightIcon);
            int identifier = resources.getIdentifier(rightIcon.getIcon(), "drawable", this.getContext().getPackageName());
            iconDrawable = this.getResources().getDrawable(identifier);
            // This call replaces all four compound drawables, so the left drawable from above is
            // passed again to keep it; with only a right icon the left slot is null.
            this.getParagraph().setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, iconDrawable, null);
        }

        this.setConstraintSet(constraintSet);
    }

    public ParagraphWrapContentComponentLayout(@NotNull Context context) {
        super(context);
        LandingUtils.checkParameterIsNotNull(context, "context");
        this.paragraph$delegate = ViewExtensions.bindView(this, R.id.into_station_components_paragraph);
        // Inflating with this as root attaches the layout's views as children of this component,
        // so the paragraph view with its id sits inside it.
        LayoutInflater.from(context).inflate(R.layout.into_station_components_paragraph, this);
        // The width fills the parent and the height wraps the paragraph.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
    }
}
