/*
 * Provides a search bar that inflates flox_search_view and acts as text watcher, editor-action
 * listener and clear-button listener for its own input field. Typed text is mirrored into the
 * listener, which must be a FloxSearchActivity because both uses cast it. The keyboard's search
 * action stores the query under the event's storage key, finishes that activity and performs the
 * follow-up search event. The nested EditText defers showing the keyboard until an input
 * connection exists, with ShowSoftInputRunnable running the deferred request.
 */
package com.quanerex.android.flox.engine.widgets.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatEditText;

import com.tortadex.driver.R;
import com.quanerex.android.flox.engine.FloxSearchActivity;
import com.quanerex.android.flox.engine.event_data_models.search.ShowSearchData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * Custom {@link View} that handles the search
 * functionality.
 */
@Keep
public class SearchView extends LinearLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Null until setQueryListener is called; both text mirroring and search submission are skipped
     * while it is null.
     */
    private QueryListener queryListener;

    private EditText searchInput;
    private ImageView searchClearButton;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the activity's currentQuery in step with each edit, including text set through
        // setQuery or cleared by the button.
        if (queryListener != null) {
            ((FloxSearchActivity) queryListener).currentQuery = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isEmpty = TextUtils.isEmpty(s);
        searchClearButton.setEnabled(!isEmpty);
        // INVISIBLE rather than GONE keeps the button's layout space while the field is empty.
        searchClearButton.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    public final void init(Context context) {
        View.inflate(context, R.layout.flox_search_view, this);

        searchInput = this.findViewById(R.id.flox_search_input);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);

        searchClearButton = this.findViewById(R.id.flox_search_clear);
        searchClearButton.setOnClickListener(this);

        // Asks for the keyboard right away; if the input method isn't yet active for this field,
        // the request stays pending until onCreateInputConnection.
        searchInput.requestFocus();
        searchInput.setImeVisibility(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is forced to EXACTLY with the offered size, so the bar fills the width it is
        // given even under an AT_MOST spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        searchInput.getText().clear();
    }

    public void setPlaceholder(CharSequence placeholder) {
        searchInput.setHint(placeholder);
    }

    public void setQuery(CharSequence query) {
        searchInput.setText(query);
        // Moves the cursor to the end, e.g. index 5 for "shoes", or 0 for null or empty text.
        searchInput.setSelection(TextUtils.isEmpty(query) ? 0 : query.length());
    }

    public void setQueryListener(QueryListener listener) {
        queryListener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH with a listener present is handled; other actions return false,
        // so default handling applies.
        if (queryListener != null && actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString();
            FloxSearchActivity activity = (FloxSearchActivity) queryListener;
            ShowSearchData data = (ShowSearchData) activity.showSearchEvent.getData();
            if (data != null) {
                // The query is written before the activity finishes, so it is already stored when
                // the search event is performed.
                activity.flox.getStorage().write(data.getStorageKey(), query);
                activity.finish();
                FloxEvent searchEvent = data.getSearchEvent();
                if (searchEvent != null) {
                    activity.flox.performEvent(searchEvent);
                }
            }
            // Returns true even when the event carries no data, consuming the action without doing
            // anything.
            return true;
        }
        return false;
    }

    @Keep
    public static final class EditText extends AppCompatEditText {

        private boolean hasPendingShowSoftInputRequest;

        public final Runnable runShowSoftInputIfNecessary = new ShowSoftInputRunnable(this);

        public EditText(Context context) {
            this(context, null);
        }

        public EditText(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
            final InputConnection ic = super.onCreateInputConnection(outAttrs);

            if (hasPendingShowSoftInputRequest) {
                // Removing before posting keeps at most one show request queued.
                removeCallbacks(runShowSoftInputIfNecessary);
                post(runShowSoftInputIfNecessary);
            }

            return ic;
        }

        public void showSoftInputIfNecessary() {
            if (hasPendingShowSoftInputRequest) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(this, 0);
                hasPendingShowSoftInputRequest = false;
            }
        }

        /**
         * Three cases: hiding clears any pending request and hides the keyboard; showing while the
         * input method is active shows it at once; otherwise the request is only marked pending
         * for onCreateInputConnection to post.
         */
        public void setImeVisibility(boolean visible) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!visible) {
                hasPendingShowSoftInputRequest = false;
                removeCallbacks(runShowSoftInputIfNecessary);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            } else if (imm.isActive(this)) {
                hasPendingShowSoftInputRequest = false;
                removeCallbacks(runShowSoftInputIfNecessary);
                imm.showSoftInput(this, 0);
            } else {
                hasPendingShowSoftInputRequest = true;
            }
        }
    }
}
