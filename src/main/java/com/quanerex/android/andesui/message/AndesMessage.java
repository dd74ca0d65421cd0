/*
 * Builds a message box entirely in code. The header row holds a thumbnail, a weighted title and a
 * close glyph. Below it come the body text and an actions row with two AndesButtons and an
 * underlined link. Each optional part starts GONE and becomes visible when its setter gives it
 * content. Type and hierarchy feed refresh, which rebuilds the background and recolours the text.
 * The constructor runs refresh once so the defaults take effect. The close glyph hides the message
 * and then tells the dismiss callback.
 */
package com.quanerex.android.andesui.message;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.button.size.AndesButtonSize;
import com.quanerex.android.andesui.message.hierarchy.AndesMessageHierarchy;
import com.quanerex.android.andesui.message.type.AndesMessageType;
import com.tortadex.driver.R;

/**
 * The design system's message: a box with a title, a body, up to two action buttons and an
 * optional close control, coloured by its type and hierarchy. Closing it hides it.
 */
public class AndesMessage extends LinearLayout {
    /**
     * QUIET, so a new message is tinted and outlined, not filled.
     */
    public static final AndesMessageHierarchy DEFAULT_HIERARCHY = AndesMessageHierarchy.QUIET;

    private final TextView titleView;
    private final TextView bodyView;
    private final TextView closeView;
    private final ImageView thumbnail;
    private final TextView linkAction;
    private final LinearLayout actions;
    private final AndesButton primaryAction;
    private final AndesButton secondaryAction;
    /**
     * Change type and hierarchy only through their setters, which call refresh.
     */
    private AndesMessageType type = AndesMessageType.NEUTRAL;
    private AndesMessageHierarchy hierarchy = DEFAULT_HIERARCHY;
    /**
     * Mirrors the close glyph's visibility and nothing more.
     */
    private boolean dismissable;
    /**
     * May stay null; the close listener checks before calling it.
     */
    private View.OnClickListener dismissCallback;

    public AndesMessage(Context context) {
        this(context, null);
    }

    public AndesMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The same padding is used on all four sides and as the thumbnail's end margin.
        int padding = getResources().getDimensionPixelSize(R.dimen.andes_message_padding);
        setPadding(padding, padding, padding, padding);
        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        // Uses pixel units because getDimension already returns pixels; a scaled unit would scale
        // the size twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.andes_message_title));
        titleView.setVisibility(GONE);
        closeView = new TextView(context);
        closeView.setText("\u00D7");
        closeView.setVisibility(GONE);
        // Only hides the message; it stays in its parent, and the callback receives the close
        // view.
        closeView.setOnClickListener(v -> {
            setVisibility(GONE);
            if (dismissCallback != null) {
                dismissCallback.onClick(v);
            }
        });
        thumbnail = new ImageView(context);
        thumbnail.setVisibility(GONE);
        // 32 dp in pixels; for example, at density 3 the thumbnail is 96 px square.
        int thumbnailSize = (int) (32 * getResources().getDisplayMetrics().density);
        LayoutParams thumbnailParams = new LayoutParams(thumbnailSize, thumbnailSize);
        thumbnailParams.setMarginEnd(padding);
        header.addView(thumbnail, thumbnailParams);
        // Zero width with weight 1 makes the title fill the space between the thumbnail and the
        // close glyph, which pushes the glyph to the end.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(closeView);
        addView(header);
        bodyView = new TextView(context);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.andes_message_body));
        addView(bodyView);
        actions = new LinearLayout(context);
        // Main action in LOUD, second action in TRANSPARENT, both SMALL.
        primaryAction = new AndesButton(context, AndesButtonSize.SMALL, AndesButtonHierarchy.LOUD, null, 0);
        secondaryAction = new AndesButton(context, AndesButtonSize.SMALL, AndesButtonHierarchy.TRANSPARENT, null, 0);
        primaryAction.setVisibility(GONE);
        secondaryAction.setVisibility(GONE);
        actions.addView(primaryAction);
        actions.addView(secondaryAction);
        linkAction = new TextView(context);
        // ORs in the underline flag so the other paint flags are kept.
        linkAction.setPaintFlags(linkAction.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        linkAction.setTextColor(ContextCompat.getColor(context, R.color.andes_accent_color_500));
        linkAction.setVisibility(GONE);
        actions.addView(linkAction);
        addView(actions);
        // Applies the NEUTRAL and QUIET colours before any setter runs.
        refresh();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the title view, leaving the header with only the thumbnail
        // and close glyph.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public String getBody() {
        return bodyView.getText().toString();
    }

    public void setBody(String body) {
        // Replaces the text, which drops any link spans, so call setBodyLinks after setBody.
        bodyView.setText(body);
    }

    private com.quanerex.android.andesui.message.bodylinks.AndesMessageBodyLinksData bodyLinks;

    public com.quanerex.android.andesui.message.bodylinks.AndesMessageBodyLinksData getBodyLinks() {
        return bodyLinks;
    }

    /** Makes each link's range of the body tappable; a tap tells the links' listener its index. */
    public void setBodyLinks(com.quanerex.android.andesui.message.bodylinks.AndesMessageBodyLinksData bodyLinks) {
        this.bodyLinks = bodyLinks;
        // Copies the body's current plain text, so the body must already be set; spans from an
        // earlier call are not kept.
        android.text.SpannableString text = new android.text.SpannableString(bodyView.getText().toString());
        for (int index = 0; index < bodyLinks.getLinks().size(); index++) {
            // The listener gets the link's index in the list, not a character position.
            final int position = index;
            com.quanerex.android.andesui.message.bodylinks.AndesMessageBodyLinks link = bodyLinks.getLinks().get(index);
            // Links that fall outside the body or have no characters are skipped but keep their
            // index. For example, on a 10-character body with links (0,4) and (8,12), only index 0
            // is tappable.
            if (link.getStartIndex() < 0 || link.getEndIndex() > text.length() || link.getStartIndex() >= link.getEndIndex()) {
                continue;
            }
            text.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    bodyLinks.getListener().invoke(position);
                }
            }, link.getStartIndex(), link.getEndIndex(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        bodyView.setText(text);
        // Without a LinkMovementMethod, the text view does not pass taps to ClickableSpans.
        bodyView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    public AndesMessageType getType() {
        return type;
    }

    public void setType(AndesMessageType type) {
        this.type = type;
        refresh();
    }

    public AndesMessageHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(AndesMessageHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        refresh();
    }

    public boolean getDismissable() {
        return dismissable;
    }

    /** Shows or hides the close control. */
    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        // Only the glyph's visibility depends on this; the close listener does not check it.
        closeView.setVisibility(dismissable ? VISIBLE : GONE);
    }

    /** The listener told when the message is closed. */
    public void setupDismissableCallback(View.OnClickListener listener) {
        // Replaces any earlier listener; null stops the notification.
        dismissCallback = listener;
    }

    /** Shows the main action button with the given text and listener. */
    public void setupMainActionCallback(String text, View.OnClickListener listener) {
        setupAction(primaryAction, text, listener);
    }

    /** Shows the second action button with the given text and listener. */
    public void setupSecondaryActionCallback(String text, View.OnClickListener listener) {
        setupAction(secondaryAction, text, listener);
    }

    /** Same as {@link #setupMainActionCallback}. */
    public void j(String text, View.OnClickListener listener) {
        setupMainActionCallback(text, listener);
    }

    /** Same as {@link #setupSecondaryActionCallback}. */
    public void k(String text, View.OnClickListener listener) {
        setupSecondaryActionCallback(text, listener);
    }

    /** Shows a link-styled action with the given text and listener. */
    public void i(String text, View.OnClickListener listener) {
        linkAction.setText(text);
        linkAction.setOnClickListener(listener);
        // Calling again replaces the text and listener of the same link.
        linkAction.setVisibility(VISIBLE);
    }

    /** The image shown at the start of the title row. */
    public ImageView getThumbnail() {
        return thumbnail;
    }

    /** Shows the drawable at the start of the title row; null hides it. */
    public void setupThumbnail(Drawable drawable) {
        thumbnail.setImageDrawable(drawable);
        // Passing null hides the thumbnail, so the title starts the row.
        thumbnail.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    private void setupAction(AndesButton button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        // Calling it again for the same button replaces its text and listener.
        button.setVisibility(VISIBLE);
    }

    private void refresh() {
        // type.getColor() is a colour resource id, resolved here to a colour value.
        int color = ContextCompat.getColor(getContext(), type.getColor());
        boolean loud = hierarchy == AndesMessageHierarchy.LOUD;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(getResources().getDimension(R.dimen.andes_button_border_radius_medium));
        // LOUD fills with the full colour. QUIET uses the same colour at alpha 0x1A (26 of 255,
        // about 10%) and adds a stroke in the full colour.
        background.setColor(loud ? color : ColorUtils.setAlphaComponent(color, 0x1A));
        if (!loud) {
            background.setStroke(getResources().getDimensionPixelSize(R.dimen.andes_textfield_simple_stroke), color);
        }
        setBackground(background);
        // White text on the solid fill, primary text on the light tint.
        int textColor = ContextCompat.getColor(getContext(),
            loud ? R.color.andes_text_color_white : R.color.andes_text_color_primary);
        titleView.setTextColor(textColor);
        bodyView.setTextColor(textColor);
        // Buttons and the link keep their own colours.
        closeView.setTextColor(textColor);
    }
}
