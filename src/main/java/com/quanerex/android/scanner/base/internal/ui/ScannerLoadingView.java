/*
 * Full-screen loading layout with a spinner and a text line, inflated by every constructor. It
 * also builds a fixed, read-only list of three ChipState entries, one with index 1000 followed by
 * two with index 3000. The view acts as a coroutine scope on the main dispatcher, with a job field
 * for work started against it.
 */
package com.quanerex.android.scanner.base.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.driver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ScannerLoadingView extends ConstraintLayout implements CoroutineScope {

    public View spinner;

    public TextView loadingText;

    /**
     * Same index as loadingSecondary; the two are told apart only by object identity.
     */
    public final ChipState loadingPrimary = new ChipState(3000);

    public final ChipState loadingSecondary = new ChipState(3000);

    /**
     * Field initializers run in declaration order, so loadingPrimary and loadingSecondary already
     * exist when createLoadings runs. Moving this field above them would put nulls into the list.
     */
    public List loadings = createLoadings();

    /**
     * Null until assigned elsewhere; nothing in this class starts or cancels it.
     */
    public Job job;

    public ScannerLoadingView(final Context context) {
        super(context);
        LandingUtils.checkParameterNotNull(context, "context");
        inflateLayout(context);
    }

    public ScannerLoadingView(final Context context,
                              final AttributeSet attrs) {
        super(context, attrs);
        LandingUtils.checkParameterNotNull(context, "context");
        inflateLayout(context);
    }

    public ScannerLoadingView(final Context context,
                              final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LandingUtils.checkParameterNotNull(context, "context");
        inflateLayout(context);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }

    public final List createLoadings() {
        // The order is fixed: the index-1000 entry first, then the primary and secondary entries.
        // These are the same objects as the fields, so changing a field's selected flag also shows
        // in the list.
        final List loadingList = new ArrayList();
        loadingList.add(new ChipState(1000));
        loadingList.add(loadingPrimary);
        loadingList.add(loadingSecondary);

        // The wrapper blocks adding and removing, but the ChipState objects inside stay mutable.
        final List unmodifiableLoadings = Collections.unmodifiableList(loadingList);
        LandingUtils.checkNotNullValue(unmodifiableLoadings, "unmodifiableList(loadings)");
        return unmodifiableLoadings;
    }

    public final void inflateLayout(final Context context) {
        // Inflates with this view as the parent, so the spinner and the text become its children.
        // The background colour set right after overrides any background applied from XML
        // attributes in the super constructor.
        LayoutInflater.from(context).inflate(R.layout.ml_scanner_loading_layout, this);

        // Setting loading background
        setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.ml_scanner_loading_background_migrate_to_andes));

        spinner = findViewById(R.id.spinnerLoading);
        loadingText = findViewById(R.id.textLoading);
    }

    /**
     * Sets the text for the loading layout.
     *
     * @param text the text representing a loading message
     */
    public final void setText(final String text) {
        LandingUtils.checkParameterNotNull(text, "text");
        // loadingText is null only if the layout lacks that id, and the text is then dropped
        // without error.
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }
}
