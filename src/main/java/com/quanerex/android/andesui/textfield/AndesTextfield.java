package com.quanerex.android.andesui.textfield;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.button.size.AndesButtonSize;
import com.quanerex.android.andesui.icons.IconProvider;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.tortadex.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The design system's text input: a label, a bordered box holding the text with optional left
 * and right contents (prefix, suffix, icon, action, spinner), and a helper line with an optional
 * counter. The border and helper colours follow the state; DISABLED and READONLY take no input.
 */
public class AndesTextfield extends LinearLayout {
    /** The state a new textfield starts in. */
    public static final AndesTextfieldState DEFAULT_STATE = AndesTextfieldState.IDLE;
    public static final AndesTextfieldState TEXTFIELD_STATE = DEFAULT_STATE;
    public static final AndesTextfieldState w = DEFAULT_STATE;

    private final TextView labelView;
    private final LinearLayout box;
    private final FrameLayout leftContent;
    private final AppCompatEditText editText;
    private final FrameLayout rightContent;
    private final TextView helperView;
    private final TextView counterView;

    private AndesTextfieldState state = DEFAULT_STATE;
    private String helper;
    private String placeholder;
    private int counter;
    private boolean showCounter;
    private TextWatcher textWatcher;
    private TextWatcher maskWatcher;
    private TextWatcher maskCallerWatcher;
    private InputFilter textFilter;

    public AndesTextfield(Context context) {
        this(context, null);
    }

    public AndesTextfield(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setId(R.id.andes_textfield_label);
        labelView.setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_primary));
        labelView.setVisibility(GONE);
        addView(labelView);

        box = new LinearLayout(context);
        box.setOrientation(HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.andes_textfield_height));
        leftContent = new FrameLayout(context);
        editText = new AppCompatEditText(context);
        editText.setId(R.id.andes_textfield_edittext);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimension(R.dimen.andes_textfield_edittext_textSize));
        editText.addTextChangedListener(new CounterWatcher());
        rightContent = new FrameLayout(context);
        box.addView(leftContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        box.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        box.addView(rightContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout helperRow = new LinearLayout(context);
        helperRow.setOrientation(HORIZONTAL);
        helperView = new TextView(context);
        helperView.setVisibility(GONE);
        counterView = new TextView(context);
        counterView.setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_secondary));
        counterView.setVisibility(GONE);
        helperRow.addView(helperView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        helperRow.addView(counterView);
        addView(helperRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(DEFAULT_STATE);
    }

    /** The typed text. */
    public String getText() {
        Editable text = editText.getText();
        return text == null ? null : text.toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public AndesTextfieldState getState() {
        return state;
    }

    /** Applies the state's border and helper colours and whether the field takes input. */
    public void setState(AndesTextfieldState state) {
        this.state = state;
        boolean editable = state.state.editable;
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setTextColor(ContextCompat.getColor(getContext(), state == AndesTextfieldState.DISABLED
            ? R.color.andes_text_color_disabled : R.color.andes_text_color_primary));
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(getResources().getDimension(R.dimen.andes_button_border_radius_medium));
        border.setColor(ContextCompat.getColor(getContext(), state == AndesTextfieldState.DISABLED
            ? R.color.andes_gray_040_solid : R.color.andes_bg_color_white));
        border.setStroke(getResources().getDimensionPixelSize(R.dimen.andes_textfield_simple_stroke),
            ContextCompat.getColor(getContext(), state.state.borderColor));
        box.setBackground(border);
        box.setPadding(state.state.leftMargin(getContext()), 0, 0, 0);
        helperView.setTextColor(ContextCompat.getColor(getContext(), state.state.helperColor));
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(label == null || label.isEmpty() ? GONE : VISIBLE);
    }

    /** Makes each link's range of the helper tappable; a tap tells the links' listener its index. */
    public void setHelperLinks(com.quanerex.android.andesui.textfield.links.AndesTextfieldLinks helperLinks) {
        android.text.SpannableString text = new android.text.SpannableString(helperView.getText().toString());
        for (int index = 0; index < helperLinks.getLinks().size(); index++) {
            final int position = index;
            com.quanerex.android.andesui.textfield.links.AndesTextfieldLink link = helperLinks.getLinks().get(index);
            if (link.getStartIndex() < 0 || link.getEndIndex() > text.length() || link.getStartIndex() >= link.getEndIndex()) {
                continue;
            }
            text.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    helperLinks.getListener().invoke(position);
                }
            }, link.getStartIndex(), link.getEndIndex(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helperView.setText(text);
        helperView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    public String getHelper() {
        return helper;
    }

    public void setHelper(String helper) {
        this.helper = helper;
        helperView.setText(helper);
        helperView.setVisibility(helper == null || helper.isEmpty() ? GONE : VISIBLE);
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        editText.setHint(placeholder);
    }

    public int getInputType() {
        return editText.getInputType();
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    public void setSelection(int selection) {
        editText.setSelection(selection);
    }

    /** The field's focus is its edit text's: a listener set here hears the edit text's focus changes. */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    /** Replaces the watcher set before, if any; null only removes it. */
    public void setTextWatcher(TextWatcher watcher) {
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    public InputFilter getTextFilter() {
        return textFilter;
    }

    /** Replaces the filter set before, if any, keeping the counter's length limit. */
    public void setTextFilter(InputFilter filter) {
        textFilter = filter;
        applyFilters();
    }

    public int getCounter() {
        return counter;
    }

    /** Limits the text to counter characters; 0 means no limit. */
    public void setCounter(int counter) {
        this.counter = counter;
        applyFilters();
        updateCounter();
    }

    public void setShowCounter(boolean show) {
        showCounter = show;
        updateCounter();
    }

    private void applyFilters() {
        List<InputFilter> filters = new ArrayList<>();
        if (textFilter != null) {
            filters.add(textFilter);
        }
        if (counter > 0) {
            filters.add(new InputFilter.LengthFilter(counter));
        }
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    private void updateCounter() {
        boolean visible = showCounter && counter > 0;
        counterView.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            Editable text = editText.getText();
            counterView.setText((text == null ? 0 : text.length()) + " / " + counter);
        }
    }

    /** Shows the given text before the input. */
    public void setPrefix(String prefix) {
        setContent(leftContent, prefix == null ? null : contentText(prefix));
    }

    /** Shows the given text after the input. */
    public void setSuffix(String suffix) {
        setContent(rightContent, suffix == null ? null : contentText(suffix));
    }

    /** Shows the named icon before the input. */
    public void setLeftIcon(String iconName) {
        setContent(leftContent, iconView(iconName, null, null));
    }

    /** Replaces the right content with the given view; null clears it. */
    public void setRightContent(View content) {
        setContent(rightContent, content);
    }

    /** Shows a spinner after the input. */
    public void showProgress() {
        ProgressBar progressBar = new ProgressBar(getContext());
        int size = getResources().getDimensionPixelSize(R.dimen.andes_textfield_icon_diameter);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        setContent(rightContent, progressBar);
    }

    /** The row that holds the input between its left and right content. */
    public View getTextContainer() {
        return box;
    }

    /** Same as {@link #showProgress}. */
    public void z() {
        showProgress();
    }

    /**
     * Shows the named icon after the input (see {@link #B}), described by contentDescription when
     * one is given. The two flags are the defaults' markers and change nothing.
     */
    public void A(String icon, View.OnClickListener listener, Integer colorRes, boolean unused1,
        boolean unused2, String contentDescription) {
        ImageView view = iconView(icon, listener, colorRes);
        view.setContentDescription(contentDescription);
        setContent(rightContent, view);
    }

    /** Shows a transparent button with the given text after the input. */
    public void setAction(String text, View.OnClickListener listener) {
        AndesButton button = new AndesButton(getContext(), AndesButtonSize.MEDIUM,
            AndesButtonHierarchy.TRANSPARENT, text, 0);
        button.setOnClickListener(listener);
        setContent(rightContent, button);
    }

    /** Same as {@link #setAction}. */
    public void x(String text, View.OnClickListener listener) {
        setAction(text, listener);
    }

    /** Shows a checkbox with the given text after the input; a tap on it goes to the listener. */
    public void y(String text, View.OnClickListener listener,
        com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus status) {
        com.quanerex.android.andesui.checkbox.AndesCheckbox checkbox =
            new com.quanerex.android.andesui.checkbox.AndesCheckbox(getContext());
        checkbox.setText(text);
        checkbox.setStatus(status);
        checkbox.setupCallback(listener);
        setContent(rightContent, checkbox);
    }

    /** Moves the focus to the input and opens the keyboard. */
    public void w() {
        editText.requestFocus();
        InputMethodManager imm =
            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Formats the input with a mask in which each '#' takes one typed character and every other
     * character is put in as typed. allowedCharacters, when given, limits what can be typed; the
     * watcher, when given, is told of each change after the mask is applied.
     */
    public void D(String mask, String allowedCharacters, TextWatcher watcher) {
        if (maskWatcher != null) {
            editText.removeTextChangedListener(maskWatcher);
        }
        if (maskCallerWatcher != null) {
            editText.removeTextChangedListener(maskCallerWatcher);
        }
        maskCallerWatcher = watcher;
        maskWatcher = new MaskWatcher(mask);
        editText.addTextChangedListener(maskWatcher);
        if (allowedCharacters != null) {
            editText.setKeyListener(DigitsKeyListener.getInstance(allowedCharacters));
        }
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Shows the named icon after the input; a click on it goes to the listener. A colorRes, when
     * given, tints the icon. The last argument only marks the arguments left to their defaults.
     */
    public static void B(AndesTextfield textfield, String icon, View.OnClickListener listener,
        Integer colorRes, int defaults) {
        textfield.setContent(textfield.rightContent, textfield.iconView(icon, listener, colorRes));
    }

    /** Shows the named icon after the input, with a click listener and a description. */
    public static void setActionIcon(AndesTextfield textfield, String icon,
        View.OnClickListener listener, String contentDescription) {
        ImageView view = textfield.iconView(icon, listener, null);
        view.setContentDescription(contentDescription);
        textfield.setContent(textfield.rightContent, view);
    }

    /** Shows a transparent action button after the input. */
    public static void setRightActionWithDefaults(AndesTextfield textfield, String text,
        View.OnClickListener listener, Object unusedDefault, int defaults) {
        textfield.setAction(text, listener);
    }

    private void setContent(FrameLayout container, View content) {
        container.removeAllViews();
        if (content != null) {
            container.addView(content);
        }
    }

    private TextView contentText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.andes_text_color_secondary));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimension(R.dimen.andes_textfield_edittext_textSize));
        int margin = getResources().getDimensionPixelSize(R.dimen.andes_textfield_suffix_right_margin);
        view.setPadding(margin, 0, margin, 0);
        return view;
    }

    private ImageView iconView(String icon, View.OnClickListener listener, Integer colorRes) {
        ImageView view = new ImageView(getContext());
        String name = icon == null ? "" : icon.replace("@drawable/", "");
        Drawable drawable = new IconProvider(getContext()).b(name);
        if (drawable != null && colorRes != null) {
            drawable = drawable.mutate();
            drawable.setTint(ContextCompat.getColor(getContext(), colorRes));
        }
        view.setImageDrawable(drawable);
        int size = getResources().getDimensionPixelSize(R.dimen.andes_textfield_icon_diameter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.andes_textfield_icon_right_margin);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /** Keeps the counter in step with the text. */
    private final class CounterWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCounter();
        }
    }

    /** Rewrites the text so that the typed characters fill the mask's '#' places. */
    private final class MaskWatcher implements TextWatcher {
        private final String mask;
        private boolean editing;

        MaskWatcher(String mask) {
            this.mask = mask;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editing || mask.isEmpty()) {
                return;
            }
            StringBuilder typed = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (mask.indexOf(c) < 0 || c == '#') {
                    typed.append(c);
                }
            }
            StringBuilder masked = new StringBuilder();
            int next = 0;
            for (int i = 0; i < mask.length() && next < typed.length(); i++) {
                char m = mask.charAt(i);
                masked.append(m == '#' ? typed.charAt(next++) : m);
            }
            if (!masked.toString().equals(s.toString())) {
                editing = true;
                s.replace(0, s.length(), masked);
                editing = false;
            }
        }
    }
}
