/*
 * Base dialog fragment that puts a subclass's layout inside a shared full-screen frame with a
 * toolbar whose navigation icon dismisses it. onAttach rejects hosts that are not an
 * AppCompatActivity, and onCreate applies the full-screen dialog style. onCreateView inflates the
 * frame, creates the animation holder, wires the toolbar and the back key to dismiss, hides the
 * secondary exit button and inflates the subclass content into the container. Window animations
 * switch to the full-screen style in onCreateView and again after a delay in onResume, and back to
 * the default style in onStop.
 */
package com.quanerex.android.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.tortadex.driver.R;
import com.quanerex.android.ui.widgets.animationmanager.DialogFragmentHolder;

/* DialogFragment Base class */
@Deprecated
public abstract class FullScreenModal extends DialogFragment {

    /**
     * Receives the subclass layout in onCreateView; stays empty if getContentView returns zero or
     * less.
     */
    public ViewGroup contentContainer;
    public Button secondaryExitButton;
    /**
     * Created in onCreateView and dereferenced in onResume and onStop, which the fragment
     * lifecycle runs after the view exists.
     */
    public DialogFragmentHolder animationManager;

    /**
     * Return the content view layout resourceId.
     */
    public abstract int getContentView();

    /**
     * Default empty string leaves the toolbar untitled; subclasses override it to set the text
     * applied in setupToolbar.
     */
    public String getTitle() {
        return "";
    }

    public final void setupToolbar(View rootView) {
        if (!(getActivity() instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("Context must extend from AppCompatActivity");
        }

        // The frame layout must contain a Toolbar with this id, or the calls below throw a
        // NullPointerException.
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.ui_fullscreenmodal_toolbar);
        toolbar.setTitle("");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ui_ic_clear_fullscreen);
        toolbar.setNavigationOnClickListener(view -> dismiss());
        // The real title is applied only after the toolbar is installed as the activity's action
        // bar.
        toolbar.setTitle(getTitle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, because setupToolbar later casts the host activity to
        // AppCompatActivity.
        if (!(context instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("Context must extend from AppCompatActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenModal);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View rootView = inflater.inflate(R.layout.ui_layout_fullscreenmodal, container, false);

        contentContainer = (ViewGroup) rootView.findViewById(R.id.ui_fullscreenmodal_content_container);
        animationManager = new DialogFragmentHolder(this, getContext().getResources().getInteger(R.integer.ui_fullscreenmodal_anim_time));
        setupToolbar(rootView);

        // Back closes the modal.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Acting only on ACTION_UP dismisses once per press, and returning true consumes the
            // release so the dialog's own back handling does not also act on it.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });

        secondaryExitButton = (Button) rootView.findViewById(R.id.ui_fullscreenmodal_secondary_exit_button);
        TextUtils.isEmpty(null);
        // Hidden by default; subclasses can show it through the public field.
        secondaryExitButton.setVisibility(View.GONE);

        int contentView = getContentView();

        // A zero or negative id means the subclass supplies no layout, so nothing is inflated.
        if (contentView > 0) {
            // Inflating only into an empty container prevents duplicate content views.
            if (contentContainer.getChildCount() <= 0) {
                final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                // The container is passed so the child gets matching layout params, then added
                // explicitly.
                final View layout = layoutInflater.inflate(contentView, contentContainer, false);
                contentContainer.addView(layout);
            }
        }

        animationManager.fragment.getDialog().getWindow().setWindowAnimations(R.style.FullscreenModalAnimation);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the enter animation after the configured animation time
        if (animationManager.fragment.getDialog() != null) {
            // The Handler binds to the calling thread's looper, here the main thread; the dialog
            // is checked again inside the runnable because it may be dismissed during the delay.
            new Handler().postDelayed(() -> {
                if (animationManager.fragment.getDialog() != null) {
                    animationManager.fragment.getDialog().getWindow().setWindowAnimations(R.style.FullscreenModalAnimation);
                }
            }, animationManager.position);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The dialog may already be gone at stop time, hence the null check before touching its
        // window.
        if (animationManager.fragment.getDialog() != null) {
            animationManager.fragment.getDialog().getWindow().setWindowAnimations(R.style.DefaultModalAnimation);
        }
    }

    @Override
    public String toString() {
        return "FullScreenModal{" +
                ", contentContainer=" + contentContainer +
                ", secondaryExitButton=" + secondaryExitButton +
                ", closeButton=" + null +
                '}';
    }
}
