/*
 * Handles touches for six owners chosen by kind: closing a component dialog on a lift outside its
 * content, dragging a sliding view, forwarding text field touches, delegating to a text view,
 * gating a login form, and focusing a camera preview on the touched point. Each branch casts
 * target to its owner type and returns whether the touch was consumed, which decides whether the
 * view's own handling still runs. Gesture state such as a sliding view's offsets is kept in the
 * owner's fields between events.
 */
package com.tortadex.android.components.ui.modal;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.j;
import androidx.camera.core.k;
import androidx.camera.core.u;
import androidx.camera.view.PreviewView;

import com.quanerex.android.addresses.core.presentation.widgets.behaviours.SlideBehaviour;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.login.LoginViewPresenter;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.camera.CameraXController;

import java.lang.ref.Reference;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Touch listener shared by several owners; {@code kind} selects which owner {@code target} is.
 */
public final class ComponentTouchListener implements View.OnTouchListener {
  public final int kind;
  public final Object target;

  @Override
  public final boolean onTouch(final View view, final MotionEvent motionEvent) {
    MeteringPoint meteringPoint = null;
    boolean handled = false;
    switch (kind) {
      case 0: {
        final AbstractComponentDialog dialog = (AbstractComponentDialog) target;
        final int noValue = AbstractComponentDialog.NO_VALUE;
        LandingUtils.checkParameterNotNull(dialog, "this$0");
        view.performClick();
        // Only a lift counts, and only while the dialog is not dismissed and its close button is
        // not hidden.
        if (!dialog.dismissed && motionEvent.getAction() == MotionEvent.ACTION_UP && !dialog.isCloseButtonHidden()) {
          final Rect rect = new Rect();
          final View contentContainer = dialog.contentContainer;
          if (contentContainer == null) {
            LandingUtils.throwUninitialized("contentContainer");
            throw null;
          }
          final int[] location = new int[2];
          contentContainer.getLocationOnScreen(location);
          // Example: a container at screen (100, 200) sized 300 by 400 gives the rect (100, 200,
          // 400, 600). A lift at raw (50, 300) falls outside and dismisses; one at (150, 300)
          // returns false. Rect.contains excludes the right and bottom edges, so x = 400 counts as
          // outside.
          rect.set(location[0], location[1], location[0] + contentContainer.getWidth(),
              location[1] + contentContainer.getHeight());
          // A lift outside the container's on-screen bounds dismisses the dialog and consumes the
          // event.
          if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
            dialog.dismiss();
            handled = true;
          }
        }
        return handled;
      }
      case 1: {
        final SlideBehaviour behaviour = (SlideBehaviour) target;
        LandingUtils.checkParameterNotNull(behaviour, "this$0");
        // A lift always clicks the sliding view, whether or not the behaviour is enabled; when the
        // reference yields null the click is skipped.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
          final Reference viewRef = behaviour.viewRef;
          if (viewRef == null) {
            LandingUtils.throwUninitialized("view");
            throw null;
          }
          final View slidingView = (View) viewRef.get();
          if (slidingView != null) {
            slidingView.performClick();
          }
        }
        if (behaviour.isEnabled) {
          final int actionMasked = motionEvent.getActionMasked();
          // A press stores the view's current translation (0 when the reference yields null) and
          // the finger's raw Y as starting points, seeds both last offsets with that Y, and calls
          // onFinished.
          if (actionMasked == MotionEvent.ACTION_DOWN) {
            final Reference viewRef = behaviour.viewRef;
            if (viewRef == null) {
              LandingUtils.throwUninitialized("view");
              throw null;
            }
            final View slidingView = (View) viewRef.get();
            behaviour.hiddenOffset = slidingView != null ? slidingView.getTranslationY() : 0.0f;
            behaviour.visibleOffset = motionEvent.getRawY();
            behaviour.lastOffsets = new Pair<>(motionEvent.getRawY(), motionEvent.getRawY());
            final Function0 onFinished = behaviour.onFinished;
            if (onFinished != null) {
              onFinished.invoke();
            }
          }
          else if (actionMasked == MotionEvent.ACTION_UP) {
            // shouldHide is true when the older stored Y is smaller, that is, when the last move
            // went down the screen. For example, offsets (520, 560) give true and (560, 520) give
            // false. onHide turns the flag into the final translation, and onTranslated receives
            // the same flag.
            final boolean shouldHide = ((Number) behaviour.lastOffsets.getFirst()).floatValue()
                < ((Number) behaviour.lastOffsets.getSecond()).floatValue();
            behaviour.translateView(((Number) behaviour.onHide.invoke(shouldHide)).floatValue());
            final Function1 onTranslated = behaviour.onTranslated;
            if (onTranslated != null) {
              onTranslated.invoke(shouldHide);
            }
          }
          else if (actionMasked == MotionEvent.ACTION_MOVE) {
            // Each move shifts the pair to (previous Y, current Y) and passes onShow the start
            // translation plus the finger's travel. For example, start translation 0 with a press
            // at 500 and a move to 560 passes 60.
            final Pair lastOffsets = behaviour.lastOffsets;
            behaviour.lastOffsets = lastOffsets.copy(lastOffsets.getSecond(), motionEvent.getRawY());
            final float translation = ((Number) behaviour.onShow.invoke(
                motionEvent.getRawY() + behaviour.hiddenOffset - behaviour.visibleOffset)).floatValue();
            final Reference viewRef = behaviour.viewRef;
            if (viewRef == null) {
              LandingUtils.throwUninitialized("view");
              throw null;
            }
            final View slidingView = (View) viewRef.get();
            if (slidingView != null) {
              slidingView.setTranslationY(translation);
            }
          }
          else {
            // Other actions, such as cancel, leave the touch unconsumed. The three handled actions
            // consume it, and a disabled behaviour consumes nothing.
            return handled;
          }
          handled = true;
        }
        return handled;
      }
      case 2: {
        final AndesTextfield textfield = (AndesTextfield) target;
        final AndesTextfieldState defaultState = AndesTextfield.DEFAULT_STATE;
        LandingUtils.checkParameterNotNull(textfield, "this$0");
        final Function1 onTouchListener = textfield.onTouchListener;
        // The text field's own callback sees the event, but the branch returns false so the field
        // still processes the touch itself.
        if (onTouchListener != null) {
          LandingUtils.checkNotNullValue(motionEvent, "event");
          onTouchListener.invoke(motionEvent);
        }
        return false;
      }
      case 3:
        return AndesTextView.handleTouch((AndesTextView) target, motionEvent);
      case 4: {
        final LoginViewPresenter presenter = (LoginViewPresenter) target;
        LandingUtils.checkParameterNotNull(presenter, "this$0");
        // The form flag becomes the consumed result, so the view handles touches itself only while
        // isFormEnabled is false.
        return presenter.isFormEnabled;
      }
      default: {
        final CameraXController controller = (CameraXController) target;
        Objects.requireNonNull(controller);
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(motionEvent, "motionEvent");
        // Focusing needs analysis running, a preview view and a point factory. 0.15f is the size
        // of the metering point created at the touch position in view coordinates.
        if (controller.analyzing) {
          final PreviewView previewView = controller.previewView;
          if (previewView != null) {
            final MeteringPointFactory meteringPointFactory = previewView.getMeteringPointFactory();
            if (meteringPointFactory != null) {
              meteringPoint = meteringPointFactory.createPoint(motionEvent.getX(), motionEvent.getY(), 0.15f);
            }
          }
          // Focus and meter on the touched point
          if (meteringPoint != null) {
            final u actionBuilder = new u(meteringPoint, 7);
            final u focusAction = new u(actionBuilder);
            final j camera = controller.camera;
            if (camera != null) {
              final k cameraControl = camera.a();
              if (cameraControl != null) {
                cameraControl.f(focusAction);
              }
            }
          }
        }
        // Every touch is consumed here, including touches ignored because analysis is off.
        return true;
      }
    }
  }

  /**
   * kind is stored as given; any value above 4 falls into the camera branch.
   */
  public ComponentTouchListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }
}
