/*
 * Draws a numeric edit field as a row of equal cells, one underline per allowed digit, with each
 * typed digit centred above its cell. Each setter stores its value and invalidates, so the next
 * onDraw reads all settings together. setMaxCharacters also caps the input length through a length
 * filter. onDraw splits the padded width among the cells, marks the next cell to fill with the
 * active colour while the view is enabled, and dashes the underlines when intervals are set.
 */
package com.quanerex.android.authchallenges.components.andes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.quanerex.android.authchallenges.components.andes.AndesCodeValidationState;
import com.quanerex.android.authchallenges.components.andes.NoOpMovementMethod;

/**
 * The digits of a code validation field: one cell per digit, each a line under its digit. The
 * digits take the item colour and the next cell to fill the active colour; the lines are dotted
 * when a dash pattern is set. It takes at most maxCharacters digits.
 */
public final class AndesCodeValidationView extends AppCompatEditText {
    /**
     * Shared by every underline; its colour and path effect are reset on each draw.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sets both the number of cells drawn and the length filter's cap; it is 6 until
     * setMaxCharacters changes it.
     */
    private int maxCharacters = 6;
    private int itemContentColor;
    private int itemContentActiveColor;
    /**
     * Null draws solid lines. DashPathEffect needs an even number of entries, at least two.
     */
    private float[] dottedLine;
    private AndesCodeValidationState state = AndesCodeValidationState.IDLE;

    public AndesCodeValidationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setBackground(null);
        setCursorVisible(false);
        setMovementMethod(NoOpMovementMethod.INSTANCE);
        linePaint.setStyle(Paint.Style.STROKE);
        // 2 dp, for example 6 px on a screen of density 3.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setMaxCharacters(maxCharacters);
    }

    public final void setMaxCharacters(int value) {
        this.maxCharacters = value;
        // This replaces every filter already on the field, not only an earlier length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(value)});
        invalidate();
    }

    public final void setItemContentColor(int color) {
        this.itemContentColor = color;
        invalidate();
    }

    public final void setItemContentActiveColor(int color) {
        this.itemContentActiveColor = color;
        invalidate();
    }

    public final void setDottedLine(float[] intervals) {
        this.dottedLine = intervals;
        invalidate();
    }

    public final void setState(AndesCodeValidationState state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        // For example, 360 px of padded width with 6 cells gives 60 px per cell. Math.max avoids
        // dividing by zero when the count is 0, and then the loop draws nothing.
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / Math.max(maxCharacters, 1);
        float gap = cell / 8;
        // Lifting the line one stroke width keeps it clear of the bottom padding.
        float baseline = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        Paint digitPaint = getPaint();
        digitPaint.setColor(itemContentColor);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setPathEffect(dottedLine == null ? null : new DashPathEffect(dottedLine, 0));
        for (int i = 0; i < maxCharacters; i++) {
            float left = getPaddingLeft() + i * cell;
            // The cell at index length is the next to fill: with 2 digits typed, cell 2 is active.
            // A full field or a disabled view has no active cell.
            linePaint.setColor(i == length && isEnabled() ? itemContentActiveColor : itemContentColor);
            // An eighth of the cell is trimmed on each side, so a 60 px cell draws its line from
            // 7.5 to 52.5.
            canvas.drawLine(left + gap, baseline, left + cell - gap, baseline, linePaint);
            if (i < length) {
                // The digit is centred horizontally in its cell, and its baseline sits one gap
                // above the line.
                canvas.drawText(text, i, i + 1, left + cell / 2, baseline - gap, digitPaint);
            }
        }
    }
}
