package com.quanerex.android.andesui.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.tooltip.actions.TooltipAction;
import com.quanerex.android.andesui.tooltip.factory.TooltipConfig;
import com.quanerex.android.andesui.tooltip.factory.AndesTooltipAttrs;
import com.quanerex.android.andesui.tooltip.location.AndesTooltipLocation;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipSize;
import com.quanerex.android.andesui.tooltip.style.AndesTooltipStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the design system's tooltip (the maker's in-house andesui library, which no registry
 * serves): a popup beside a target view with an optional title, a body, a main and a secondary
 * button or a link, and a close control when dismissible. Short names as its callers use them:
 * c the attributes, p the close listener, q set the main action, b build the content for
 * attributes, r show that content, s show beside a target, c() dismiss.
 */
public class AndesTooltip {
    public static final AndesTooltipStyle DEFAULT_STYLE = AndesTooltipStyle.LIGHT;

    public final Context context;
    public AndesTooltipAttrs c;
    public Function0<Unit> p;
    /** The attributes that {@link #applyConfig} was last given. */
    public TooltipConfig config;
    private final PopupWindow popup;

    public AndesTooltip(Context context, AndesTooltipStyle style, String title, String body, boolean isDismissible,
            AndesTooltipLocation location, TooltipAction mainAction, AndesTooltipSize size) {
        this(context);
        applyConfig(new AndesTooltipAttrs(style, title, body, isDismissible, location, size, mainAction, null, null));
    }

    /** A tooltip with no content yet: {@link #applyConfig} gives it its attributes. */
    public AndesTooltip(Context context) {
        this.context = context;
        this.popup = new PopupWindow(context);
        this.popup.setBackgroundDrawable(null);
        this.popup.setFocusable(false);
    }

    /** Takes the given attributes and rebuilds the content. */
    public void applyConfig(AndesTooltipAttrs attrs) {
        this.c = attrs;
        this.popup.setOutsideTouchable(attrs.isDismissible);
        r(b(attrs));
    }

    /** Shows the tooltip beside the target. */
    public void show(View target) {
        s(target);
    }

    /** Sets the main action and rebuilds the content. */
    public void q(TooltipAction mainAction) {
        this.c = AndesTooltipAttrs.copy(this.c, mainAction, null, null, null, false, 0);
        r(b(this.c));
    }

    /** Builds the tooltip's content for the given attributes. */
    public View b(AndesTooltipAttrs attrs) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(attrs.style.backgroundColor);
        background.setCornerRadius(dp(6));
        box.setBackground(background);
        if (attrs.isDismissible) {
            TextView close = text("\u2715", attrs.style.textColor);
            close.setGravity(Gravity.END);
            close.setContentDescription("close");
            close.setOnClickListener(v -> {
                dismiss();
                if (p != null) {
                    p.invoke();
                }
            });
            box.addView(close);
        }
        if (attrs.title != null && !attrs.title.isEmpty()) {
            TextView title = text(attrs.title, attrs.style.textColor);
            title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
            box.addView(title);
        }
        box.addView(text(attrs.body, attrs.style.textColor));
        addAction(box, attrs.mainAction);
        addAction(box, attrs.secondaryAction);
        if (attrs.linkAction != null) {
            TextView link = text(attrs.linkAction.getLabel(), attrs.style.textColor);
            link.setPaintFlags(link.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            link.setOnClickListener(v -> click(attrs.linkAction, v));
            box.addView(link);
        }
        if (attrs.size == AndesTooltipSize.FULL_SIZE) {
            box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return box;
    }

    /** Shows the given content in the tooltip's popup. */
    public void r(View content) {
        popup.setContentView(content);
        boolean fullSize = c.size == AndesTooltipSize.FULL_SIZE;
        popup.setWidth(fullSize ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the tooltip on the side of the target that its location names. */
    public void s(View target) {
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int xOff;
        int yOff;
        switch (c.location) {
            case TOP:
                xOff = 0;
                yOff = -(target.getHeight() + height);
                break;
            case LEFT:
                xOff = -width;
                yOff = -(target.getHeight() + height) / 2;
                break;
            case RIGHT:
                xOff = target.getWidth();
                yOff = -(target.getHeight() + height) / 2;
                break;
            default:
                xOff = 0;
                yOff = 0;
                break;
        }
        popup.showAsDropDown(target, xOff, yOff);
    }

    public void c() {
        dismiss();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    private void addAction(LinearLayout box, TooltipAction action) {
        if (action == null) {
            return;
        }
        AndesButton button = new AndesButton(context, null, action.hierarchy, action.getLabel(), 0);
        button.setOnClickListener(v -> click(action, v));
        box.addView(button);
    }

    @SuppressWarnings("unchecked")
    private void click(TooltipAction action, View view) {
        Function2<Object, Object, Object> listener = action.getClickListener();
        listener.invoke(view, this);
        dismiss();
    }

    private TextView text(String value, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
