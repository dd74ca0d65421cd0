/*
 * Static helpers for several unrelated jobs sit here beside a small abstract base. One group reads
 * form values out of Flox bricks and their bound views: getBrickValue, collectFormValues,
 * findBrickView and getComponentName call one another to walk a brick tree. The same group turns
 * request failures into snackbars or overlay screens. Other groups check share content and throw
 * FacebookException, adjust drawables, image sizes and colours, convert a camera image to NV21,
 * and do map geometry. They also cache coroutine dispatchers in a Room database's backing map.
 * Instances of the abstract class only supply getTransformImpl and two font callbacks, and
 * getTransform passes precomputed scales to getTransformImpl.
 */
package androidx.camera.core.impl.utils.executor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.a4;
import androidx.appcompat.widget.b0;
import androidx.appcompat.widget.y3;
import androidx.camera.core.h1;
import androidx.camera.core.impl.w;
import androidx.camera.core.s;
import androidx.camera.core.w0;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.z0;
import androidx.room.g0;
import androidx.room.RoomDatabase;

import com.facebook.FacebookException;
import com.facebook.drawee.drawable.a0;
import com.facebook.drawee.drawable.p;
import com.facebook.internal.Utility;
import com.facebook.share.internal.l0;
import com.facebook.share.model.e0;
import com.facebook.share.model.m;
import com.facebook.share.model.q;
import com.facebook.share.model.r;
import com.facebook.share.model.t;
import com.facebook.share.model.v;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.ComponentSpacing;
import com.tortadex.delta_components.model.component.ParagraphComponentStyle;
import com.tortadex.delta_components.model.component.StyleableText;
import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.BrickViewBinder;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.AutoCompleteInput;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.FormData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.HiddenBrickData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem;
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView;
import com.quanerex.android.addresses.core.presentation.widgets.AddressesSelectorMap;
import com.quanerex.android.addresses.core.presentation.widgets.AndesTextInputFloxWrapper;
import com.quanerex.android.addresses.core.presentation.widgets.FormInput;
import com.quanerex.android.addresses.core.presentation.widgets.SavedStateView;
import com.quanerex.android.andesui.thumbnail.assetType.AndesThumbnailAssetType;
import com.quanerex.android.andesui.thumbnail.assetType.AndesThumbnailDefaultAssetType;
import com.quanerex.android.andesui.thumbnail.assetType.AndesThumbnailPlainAssetType;
import com.quanerex.android.andesui.thumbnail.hierarchy.AndesThumbnailHierarchy;
import com.quanerex.android.app_monitoring.core.services.errortracking.ErrorTracking;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVValidationCodeData;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.errorhandler.v2.core.errorsnackbar.ErrorSnackbarHandler;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.ShowSnackBarEventData;
import com.quanerex.android.flox.engine.event_data_models.ShowSnackBarParams;
import com.quanerex.android.flox.engine.event_data_models.SnackBarDuration;
import com.quanerex.android.flox.engine.event_data_models.SnackBarStyle;
import com.quanerex.android.flox.engine.event_data_models.overlay.HideOverlayBuilder;
import com.quanerex.android.flox.engine.event_data_models.overlay.HideOverlayEventData;
import com.quanerex.android.flox.engine.event_data_models.overlay.OverlayBuilder;
import com.quanerex.android.flox.engine.event_data_models.overlay.OverlayEventData;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.Action;
import com.quanerex.android.flox.engine.flox_models.ActionBuilder;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;
import com.quanerex.android.flox.engine.flox_models.error.ErrorBrickData;
import com.quanerex.android.flox.engine.flox_models.error.ErrorBrickFields;
import com.quanerex.android.flox.engine.flox_models.error.RetryOnClickListener;
import com.quanerex.android.flox.engine.performers.request.FloxEventErrorAction;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration$Action;
import com.quanerex.notificationcenter.settings.core.NotificationSettingsContainer;
import com.quanerex.notificationcenter.settings.core.NotificationSettingsContainerLocator$Companion;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.CameraOptionsHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.ArraysKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Every member except getTransform and the three abstract methods is static and needs no instance.
 * A subclass must implement getTransformImpl, onFontRetrievalFailed and onFontRetrieved.
 */
public abstract class h implements p {
    /**
     * Declared volatile so that a reference written on one thread is seen by reads on other
     * threads without extra locking.
     */
    public static volatile d sharedTracker;
    public static l0 retainedSubscription;
    public static androidx.camera.camera2.internal.compat.workaround.e workaroundCache;
    public static l0 pendingSubscription;
    public static FormData formData;
    public static NotificationSettingsContainer settingsLocator;
    /**
     * Platform attribute ids for a vector drawable's root element. The order of the entries fixes
     * the index at which each attribute sits in this array, and the same holds for the arrays
     * below.
     */
    public static final int[] VECTOR_DRAWABLE_ATTRS = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] GROUP_ATTRS = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] CLIP_PATH_ATTRS = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] ANIMATED_VECTOR_DRAWABLE_ATTRS = {android.R.attr.drawable};
    public static final int[] ANIMATED_VECTOR_DRAWABLE_TARGET_ATTRS = {android.R.attr.name, android.R.attr.animation};
    /**
     * Attribute ids for an animator element. The five arrays from here down cover animator sets,
     * property values, keyframes and path motions in the same way.
     */
    public static final int[] ANIMATOR_ATTRS = {android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startOffset,
            android.R.attr.repeatCount, android.R.attr.repeatMode, android.R.attr.valueFrom, android.R.attr.valueTo,
            android.R.attr.valueType};
    public static final int[] ANIMATOR_SET_ATTRS = {android.R.attr.ordering};
    public static final int[] PROPERTY_VALUES_ATTRS = {android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType,
            android.R.attr.propertyName};
    public static final int[] KEYFRAME_ATTRS = {android.R.attr.value, android.R.attr.interpolator, android.R.attr.valueType,
            android.R.attr.fraction};
    public static final int[] PATH_MOTION_ATTRS = {android.R.attr.propertyName, android.R.attr.pathData, android.R.attr.propertyXName,
            android.R.attr.propertyYName};
    public static final int[] CUBIC_PATH_ATTRS = {android.R.attr.controlX1, android.R.attr.controlY1, android.R.attr.controlX2,
            android.R.attr.controlY2, android.R.attr.pathData};
    public static final NotificationSettingsContainerLocator$Companion LOCATOR_COMPANION = new NotificationSettingsContainerLocator$Companion();

    /**
     * Resolves a brick's current value in a fixed order. Form data yields the collected list of
     * name/value pairs, hidden data yields its stored value, and any other data is read from the
     * brick's bound view. A brick that is not found has null data and so falls through to the view
     * lookup. The result is null when no view carries the brick's tag, or when the view is none of
     * the three handled widget types.
     */
    public static final Object getBrickValue(Flox flox, String brickId) {
        LandingUtils.checkNotNullParameter(flox, "<this>");
        FloxBrick brick = flox.getBrick(brickId);
        Object value = null;
        Object data;
        if (brick != null) {
            data = brick.getData();
        } else {
            data = null;
        }
        if (data instanceof FormData) {
            // collectFormValues walks every brick below this one, so a form's value is a flat list
            // of pairs, not a nested structure.
            value = collectFormValues(brick, flox);
        } else if (data instanceof HiddenBrickData) {
            value = ((HiddenBrickData) data).getValue();
        } else {
            View view = findBrickView(flox, brickId);
            if (view instanceof AndesTextInputFloxWrapper) {
                value = ((AndesTextInputFloxWrapper) view).getValue();
                // A text input with no text reports an empty string instead of null, so callers
                // can tell an empty field from a missing view.
                if (value == null) {
                    value = "";
                }
            } else if (view instanceof AddressesSelectorMap) {
                // The map widget contributes whatever coordinates it currently holds, not a
                // string.
                value = ((AddressesSelectorMap) view).getCurrentCoordinates();
            } else if (view instanceof FormInput) {
                value = ((FormInput) view).getValue();
            }
        }
        return value;
    }

    /**
     * Flattens a brick tree into name/value pairs, depth first. For each child it adds that
     * child's own pairs, then recurses into the child's children and appends theirs. Pairs are
     * never merged by name, so two inputs that share a name both appear. A brick whose children
     * list is empty yields an empty list.
     */
    public static final List collectFormValues(FloxBrick brick, Flox flox) {
        Iterable bricks = brick.getBricks();
        LandingUtils.checkNotNullExpressionValue(bricks, "bricks");
        ArrayList values = new ArrayList<>();
        for (FloxBrick formInputBrick : (Iterable<FloxBrick>) bricks) {
            Object data = formInputBrick.getData();
            boolean isFormInput = data instanceof AutoCompleteInput;
            Pair rightPair = null;
            List brickValues = null;
            Object result = null;
            // An autocomplete input can contribute up to three pairs: its own name with its text,
            // and the names of its left and right component bricks with the values the wrapper
            // holds for them. Example: name "street" with text "Main" and a right component named
            // "number" holding 12 gives [("street","Main"), ("number",12)].
            if (isFormInput) {
                String id = formInputBrick.getId();
                LandingUtils.checkNotNullExpressionValue(id, "formInputBrick.id");
                // The cast assumes that any view found for an autocomplete brick is an
                // AndesTextInputFloxWrapper. Another view type under that tag throws
                // ClassCastException.
                AndesTextInputFloxWrapper wrapper = (AndesTextInputFloxWrapper) findBrickView(flox, id);
                if (wrapper != null) {
                    Pair[] pairs = new Pair[3];
                    AutoCompleteInput inputData = (AutoCompleteInput) data;
                    String name = inputData.getName();
                    Pair valuePair;
                    if (name != null) {
                        // As in getBrickValue, a null text becomes an empty string, so a named
                        // input always yields a pair once its view exists.
                        String value = wrapper.getValue();
                        if (value == null) {
                            value = "";
                        }
                        valuePair = new Pair<>(name, value);
                    } else {
                        valuePair = null;
                    }
                    pairs[0] = valuePair;
                    String leftComponent = inputData.getLeftComponent();
                    String leftName;
                    Pair leftPair;
                    // A side pair needs both a component id on the input data and a
                    // ConstrainedItem name on that component's brick. getComponentName returns
                    // null otherwise, and the slot stays null.
                    if (leftComponent != null && (leftName = getComponentName(flox, leftComponent)) != null) {
                        Object leftBrickValue = wrapper.getLeftBrickValue();
                        leftPair = new Pair<>(leftName, leftBrickValue);
                    } else {
                        leftPair = null;
                    }
                    pairs[1] = leftPair;
                    String rightComponent = inputData.getRightComponent();
                    if (rightComponent != null) {
                        String rightName = getComponentName(flox, rightComponent);
                        if (rightName != null) {
                            Object rightBrickValue = wrapper.getRightBrickValue();
                            rightPair = new Pair<>(rightName, rightBrickValue);
                            result = rightPair;
                        }
                    }
                    pairs[2] = rightPair;
                    // filterNotNull drops the null slots, so the list holds zero to three pairs,
                    // in the order own value, left, right.
                    brickValues = ArraysKt.filterNotNull(pairs);
                    result = brickValues;
                }
                // When no wrapper view exists, result is still null here, and the input
                // contributes an empty list instead of failing.
                if (result == null) {
                    brickValues = EmptyList.INSTANCE;
                    result = brickValues;
                }
            } else if (data instanceof ConstrainedItem) {
                // A constrained item's pair takes its value from getBrickValue, so what it holds
                // depends on that brick's data and view type. Without a name, result stays null
                // before it is passed to com.facebook.appevents.integrity.a.w.
                String name = ((ConstrainedItem) data).getName();
                if (name != null) {
                    String id = formInputBrick.getId();
                    LandingUtils.checkNotNullExpressionValue(id, "formInputBrick.id");
                    Object brickValue = getBrickValue(flox, id);
                    result = new Pair<>(name, brickValue);
                }
                brickValues = com.facebook.appevents.integrity.a.w(result);
                result = brickValues;
            } else if (data instanceof HiddenBrickData) {
                // Hidden bricks carry their value in their data, so no view lookup is needed.
                HiddenBrickData hiddenData = (HiddenBrickData) data;
                String name = hiddenData.getName();
                if (name != null) {
                    Object value = hiddenData.getValue();
                    result = new Pair<>(name, value);
                }
                brickValues = com.facebook.appevents.integrity.a.w(result);
                result = brickValues;
            } else {
                // Bricks of any other data type add nothing themselves, but their children are
                // still visited below.
                brickValues = EmptyList.INSTANCE;
                result = brickValues;
            }
            // Each child's pairs come before its descendants' pairs, which fixes the order of the
            // returned list for a given tree.
            CollectionsKt.addAll(values, CollectionsKt.plus(brickValues, collectFormValues(formInputBrick, flox)));
        }
        return values;
    }

    /**
     * Returns one coroutine scope per view model, cached under a fixed key. On the first call a
     * context is built from a new job plus the main dispatcher's e member. That context is wrapped
     * in androidx.lifecycle.e and handed to viewModel.d, and d's return value is used as the
     * scope. Later calls find the scope through viewModel.c and return the same object.
     */
    public static final CoroutineScope getViewModelScope(z0 viewModel) {
        LandingUtils.checkNotNullParameter(viewModel, "<this>");
        CoroutineScope scope = (CoroutineScope) viewModel.c("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope != null) {
            return scope;
        }
        CompletableJob job = com.google.mlkit.vision.common.internal.c.a();
        kotlinx.coroutines.android.b mainDispatcher = ((kotlinx.coroutines.android.b) Dispatchers.getMain()).e;
        kotlin.coroutines.CoroutineContext context = ((Job) job).plus(mainDispatcher);
        return (CoroutineScope) viewModel.d("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new androidx.lifecycle.e(context, 0));
    }

    /**
     * Any exception from the projection chain is swallowed. The caller then gets a zero-size
     * bounds at latitude and longitude 0, never an exception.
     */
    public static LatLngBounds getVisibleBounds(GoogleMap map) {
        try {
            return map.getProjection().getVisibleRegion().latLngBounds;
        } catch (Exception e) {
            return new LatLngBounds(new LatLng(0.0, 0.0), new LatLng(0.0, 0.0));
        }
    }

    /**
     * The loading container is hidden only for modes that isFullScreenMode accepts, including a
     * null or empty mode. Any other mode leaves the container untouched.
     */
    public static void hideLoadingOverlay(Flox flox, String mode) {
        if (isFullScreenMode(mode)) {
            flox.performEvent(createHideOverlayEvent(flox.getLoadingContainerBrick()));
        }
    }

    public static final void hideKeyboard(Activity activity) {
        LandingUtils.checkNotNullParameter(activity, "<this>");
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            // The keyboard is hidden only when some view has focus.
            Object systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The instanceof test also rejects a null service, so a missing input method manager
            // just skips the call. HIDE_NOT_ALWAYS keeps a keyboard that was shown with
            // SHOW_FORCED.
            if (systemService instanceof InputMethodManager) {
                ((InputMethodManager) systemService)
                        .hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Refreshes the host screen only when the Flox activity implements AddressesCoreView. A null
     * activity or any other activity type does nothing.
     */
    public static final void updateAddressesView(Flox flox) {
        LandingUtils.checkNotNullParameter(flox, "<this>");
        androidx.appcompat.app.AppCompatActivity activity = flox.getActivity();
        if (activity != null) {
            AddressesCoreView coreView = (AddressesCoreView) (!(activity instanceof AddressesCoreView)
                    ? null : activity);
            if (coreView != null) {
                coreView.update();
            }
        }
    }

    /**
     * Checks both dimensions after scaling them with scaleForResize. With no resize options, both
     * scaled sizes must reach 2048. For example, 1536x1536 scales to 2048x2048 and passes, while
     * 1535 scales to 2046 and fails. With options, the scaled width is compared against field a
     * and the scaled height against field b, and both must reach their limit.
     */
    public static boolean isImageBigEnough(int width, int height, com.facebook.imagepipeline.common.d resizeOptions) {
        boolean bigEnough = true;
        if (resizeOptions == null) {
            return !(scaleForResize(width) >= 2048.0F) || scaleForResize(height) < 2048 ? false : bigEnough;
        }
        return scaleForResize(width) < resizeOptions.a || scaleForResize(height) < resizeOptions.b ? false : bigEnough;
    }

    /**
     * A null image is never big enough. For rotation 90 or 270 the stored height is passed as the
     * width and the width as the height, so a 1000x2000 image rotated 90 is checked as 2000x1000.
     * w() is called before each field read.
     */
    public static boolean isEncodedImageBigEnough(com.facebook.imagepipeline.image.c image, com.facebook.imagepipeline.common.d resizeOptions) {
        if (image == null) {
            return false;
        }
        image.w();
        int rotation = image.d_2;
        if (rotation != 90 && rotation != 270) {
            image.w();
            int width = image.f;
            image.w();
            return isImageBigEnough(width, image.g, resizeOptions);
        }
        image.w();
        int height = image.g;
        image.w();
        return isImageBigEnough(height, image.f, resizeOptions);
    }

    /**
     * The set's total length is the largest start delay plus duration among the given animators.
     * Example: one child with delay 100 and duration 300 and another with duration 350 give 400.
     * The list is modified in place at index 0, so it must be mutable; on a list that does not
     * support add, add throws UnsupportedOperationException.
     */
    public static void playTogetherWithTotalDuration(AnimatorSet set, List animators) {
        int size = animators.size();
        long totalDuration = 0L;
        for (int index = 0; index < size; index++) {
            Animator animator = (Animator) animators.get(index);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        // Placeholder animator that keeps the set running for the longest child's duration
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(totalDuration);
        animators.add(0, animator);
        set.playTogether(animators);
    }

    /**
     * Builds a readable name for a navigation destination or other object. For
     * androidx.navigation.fragment.b and .a it returns the string from their l(). For
     * androidx.navigation.a it formats the ComponentName from l(). A String is returned as is. Any
     * other object gives its class's canonical name, falling back to the simple name.
     */
    public static final String getDisplayName(Object destination) {
        LandingUtils.checkNotNullParameter(destination, "<this>");
        String displayName;
        if (destination instanceof androidx.navigation.fragment.b) {
            displayName = ((androidx.navigation.fragment.b) destination).l();
            LandingUtils.checkNotNullExpressionValue(displayName, "className");
        } else if (destination instanceof androidx.navigation.fragment.a) {
            displayName = ((androidx.navigation.fragment.a) destination).l();
            LandingUtils.checkNotNullExpressionValue(displayName, "className");
        } else if (destination instanceof androidx.navigation.a) {
            // Qualifies the class name only when it looks short. Examples: package "" with class
            // "Main" gives "Main". Package "com.example" with "com.example.Main" is kept as is.
            // "org.other.Main" already contains a dot and is kept. A bare "Main" becomes
            // "com.example.Main".
            ComponentName componentName = ((androidx.navigation.a) destination).l();
            if (componentName != null) {
                String packageName = componentName.getPackageName();
                LandingUtils.checkNotNullExpressionValue(packageName, "packageName");
                if ((packageName.length() == 0 ? 1 : 0) != 0) {
                    displayName = componentName.getClassName();
                    LandingUtils.checkNotNullExpressionValue(displayName, "className");
                } else {
                    String className = componentName.getClassName();
                    LandingUtils.checkNotNullExpressionValue(className, "className");
                    if (StringsKt.startsWith(className, componentName.getPackageName() + ".", false)) {
                        displayName = componentName.getClassName();
                        LandingUtils.checkNotNullExpressionValue(displayName, "className");
                    } else {
                        String simpleClassName = componentName.getClassName();
                        LandingUtils.checkNotNullExpressionValue(simpleClassName, "className");
                        if (StringsKt.contains(simpleClassName, '.', false)) {
                            displayName = componentName.getClassName();
                            LandingUtils.checkNotNullExpressionValue(displayName, "className");
                        } else {
                            displayName = CameraOptionsHelper.concat(componentName.getPackageName(), ".", componentName.getClassName());
                        }
                    }
                }
                if (displayName != null) {
                    return displayName;
                }
            }
            // Reached when the ComponentName is null, so such destinations are labelled "Unknown".
            displayName = "Unknown";
        } else if (destination instanceof String) {
            displayName = (String) destination;
        } else {
            displayName = destination.getClass().getCanonicalName();
            // getCanonicalName is null for anonymous and local classes, and those fall back to the
            // simple name; for anonymous classes that is the empty string.
            if (displayName == null) {
                displayName = destination.getClass().getSimpleName();
            }
        }
        return displayName;
    }

    /**
     * Restores state only when the view's tag is a String, which serves as the Bundle key written
     * by saveViewState. A null or non-String tag, or a key with no stored Parcelable, leaves the
     * view as it is.
     */
    public static void restoreViewState(SavedStateView view, Bundle savedInstanceState) {
        LandingUtils.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        Object tag = view.getTag();
        String key = null;
        if (tag != null) {
            key = (String) (!(tag instanceof String) ? null : tag);
        }
        if (key != null) {
            Parcelable parcelable = savedInstanceState.getParcelable(key);
            if (parcelable != null) {
                view.restoreState(parcelable);
            }
        }
    }

    /**
     * Writes the view's state under its String tag, the same key that restoreViewState reads.
     * Views without a String tag are skipped. Two views that share a tag overwrite each other in
     * the Bundle.
     */
    public static void saveViewState(SavedStateView view, Bundle outState) {
        LandingUtils.checkNotNullParameter(outState, "outState");
        Object tag = view.getTag();
        String key = null;
        if (tag != null) {
            key = (String) (!(tag instanceof String) ? null : tag);
        }
        if (key != null) {
            outState.putParcelable(key, view.getState());
        }
    }

    /**
     * A null drawable is ignored. Drawables of type com.facebook.drawee.drawable.z also receive
     * transformCallback through b, in addition to the plain Drawable callback.
     */
    public static void setDrawableCallbacks(Drawable drawable, Drawable.Callback callback, a0 transformCallback) {
        if (drawable != null) {
            drawable.setCallback(callback);
            if (drawable instanceof com.facebook.drawee.drawable.z) {
                ((com.facebook.drawee.drawable.z) drawable).b(transformCallback);
            }
        }
    }

    /**
     * Copies only the properties that are set. Each int field of properties equal to -1 is
     * skipped. For dither and filtering, any other value turns the feature on when nonzero and off
     * when zero. The colour filter is applied whenever flag a is set, even if e is null. Nothing
     * happens when either argument is null.
     */
    public static void applyDrawableProperties(Drawable drawable, com.facebook.drawee.drawable.d properties) {
        if (drawable != null && properties != null) {
            int alpha = properties.b;
            if (alpha != -1) {
                drawable.setAlpha(alpha);
            }
            if (properties.a) {
                drawable.setColorFilter((ColorFilter) properties.e);
            }
            int dither = properties.c;
            boolean enabled = true;
            if (dither != -1) {
                drawable.setDither(dither != 0);
            }
            int filterBitmap = properties.d;
            if (filterBitmap != -1) {
                drawable.setFilterBitmap(filterBitmap == 0 ? false : enabled);
            }
        }
    }

    /**
     * On API 26 and later the work is delegated to y3.a. Below that, if a4.k refers to this view
     * it is first cleared through a4.b(null). Empty text then dismisses a4.l when it belongs to
     * this view and removes the long-click and hover listeners. Non-empty text constructs a new a4
     * for the view and discards the reference.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            y3.a(view, tooltipText);
        } else {
            a4 pendingHandler = a4.k;
            if (pendingHandler != null && pendingHandler.a == view) {
                a4.b(null);
            }
            if (TextUtils.isEmpty(tooltipText)) {
                a4 activeHandler = a4.l;
                if (activeHandler != null && activeHandler.a == view) {
                    activeHandler.a();
                }
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                new a4(view, tooltipText);
            }
        }
    }

    /**
     * Shows the failure of a request event in the style its errorMode selects, then runs the
     * event's own error events. An empty or "fullscreen" mode takes the full-screen path,
     * "snackbar" takes the snackbar path, and any other mode shows no UI. The activity must be
     * non-null and the event's data must be RequestEventData, since both are used without checks.
     * A null response leaves statusCode and errorBody null.
     */
    public static void handleRequestError(Flox flox, FloxEvent event, Response response) {
        androidx.appcompat.app.AppCompatActivity activity = flox.getActivity();
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        RequestEventData data = (RequestEventData) event.getData();
        String errorMode = data.getErrorMode();
        String errorTeam = flox.getErrorTeam();
        String customError = flox.getCustomError();
        Map<Integer, String> errorCatalog = flox.getErrorCatalog();
        String floxModule = flox.getFloxModule();
        Integer statusCode;
        if (response != null) {
            statusCode = response.a();
        } else {
            statusCode = null;
        }
        ResponseBody errorBody;
        if (response != null) {
            errorBody = response.c;
        } else {
            errorBody = null;
        }
        // The mode strings compared here are "fullscreen" and "snackbar"; isFullScreenMode uses
        // its own set of strings.
        if (!TextUtils.isEmpty(errorMode) && !"fullscreen".equals(errorMode)) {
            if ("snackbar".equals(errorMode)) {
                b0 errorHandler = new b0(errorTeam, customError, errorCatalog, floxModule, statusCode, errorBody);
                // When errorHandler.l() is true, the error goes through ErrorSnackbarHandler with
                // a retry listener built around this event. Otherwise a generic Flox snackbar is
                // assembled below.
                if (errorHandler.l()) {
                    androidx.appcompat.app.AppCompatActivity safeActivity = flox.getSafeActivity();
                    FloxEventErrorAction retryAction = new FloxEventErrorAction(flox, event, 1);
                    LandingUtils.checkNotNullParameter(safeActivity, "context");
                    LandingUtils.checkNotNullParameter(contentView, "view");
                    Pair pair = errorHandler.g();
                    // throwOnFailure rethrows if the pair's second element holds a failed Result,
                    // so only a successful lookup reaches the snackbar with its ErrorCodeContext.
                    ResultKt.throwOnFailure(pair.getSecond());
                    ErrorSnackbarHandler snackbarHandler = ErrorSnackbarHandler.INSTANCE;
                    ErrorCodeContext errorCode = (ErrorCodeContext) pair.getFirst();
                    ErrorSnackbarHandler.show(safeActivity, contentView,
                            new RetryOnClickListener(retryAction, 3), errorCode);
                } else {
                    // A null status code means no response arrived, so the network message is
                    // chosen. Any status code, whatever its value, picks the server message.
                    String message = activity.getString(statusCode == null
                            ? R.string.ui_components_errorhandler_snackbar_network_error
                            : R.string.ui_components_errorhandler_snackbar_server_error);
                    String buttonLabel = activity.getString(R.string.ui_components_errorhandler_button_label);
                    FloxEventBuilder eventBuilder = new FloxEventBuilder();
                    ShowSnackBarParams snackBarParams = new ShowSnackBarParams();
                    snackBarParams.message = message;
                    snackBarParams.duration = SnackBarDuration.LONG;
                    // The snackbar's button re-performs the same failed event, which makes it a
                    // retry action. The snackbar uses long duration and error style.
                    List retryEvents = Collections.singletonList(event);
                    ActionBuilder actionBuilder = new ActionBuilder();
                    actionBuilder.label = buttonLabel;
                    actionBuilder.events = retryEvents;
                    snackBarParams.action = new Action(actionBuilder);
                    snackBarParams.style = SnackBarStyle.ERROR;
                    eventBuilder.data = new ShowSnackBarEventData(snackBarParams);
                    flox.performEvent(eventBuilder.build("show_snackbar"));
                }
            }
        } else {
            // The full-screen path makes the same choice as the snackbar path: a view from the
            // error-handler library when errorHandler.l() is true, otherwise a locally built error
            // brick.
            b0 errorHandler = new b0(errorTeam, customError, errorCatalog, floxModule, statusCode, errorBody);
            if (errorHandler.l()) {
                FloxEventErrorAction retryAction = new FloxEventErrorAction(flox, event, 0);
                LandingUtils.checkNotNullParameter(contentView, "view");
                Pair pair = errorHandler.g();
                ResultKt.throwOnFailure(pair.getSecond());
                ErrorCodeContext errorCode = (ErrorCodeContext) pair.getFirst();
                // Here the retry action is built with 0 and the listener with 1, while the
                // snackbar path uses 1 and 3.
                com.facebook.appevents.integrity.a.P(contentView,
                        new RetryOnClickListener(retryAction, 1), errorCode);
            } else {
                // Builds a "default_error" brick from the error text that d.A returns for this
                // status, registers it, and shows it as an overlay in the container named by
                // currentBrick. Its button runs two events in order: hide the overlay for
                // currentBrick, then repeat the failed request.
                String currentBrick = flox.getCurrentBrick();
                FloxEvent hideEvent = createHideOverlayEvent(currentBrick);
                PVValidationCodeData errorData = com.facebook.appevents.codeless.internal.d.A(activity,
                        statusCode);
                FloxBrickBuilder brickBuilder = new FloxBrickBuilder();
                ErrorBrickFields errorFields = new ErrorBrickFields();
                // The error brick takes its image as a resource entry name, so the integer
                // resource id is converted to its name here.
                errorFields.image = activity.getResources().getResourceEntryName(errorData.imageResource);
                errorFields.title = errorData.title;
                errorFields.subtitle = errorData.subtitle;
                ActionBuilder actionBuilder = new ActionBuilder();
                actionBuilder.label = errorData.buttonLabel;
                actionBuilder.events = Arrays.asList(new FloxEvent[]{hideEvent, event});
                errorFields.action = new Action(actionBuilder);
                brickBuilder.data = new ErrorBrickData(errorFields);
                // The brick must be registered before the show_overlay event is performed, so that
                // the overlay can find "default_error" by id.
                flox.registerBricksInDatasource(Collections.singletonList(brickBuilder.build("default_error", "error")));
                flox.performEvent(createShowOverlayEvent("default_error", currentBrick));
            }
        }
        // Error events run after whichever UI was shown, including when the mode matched neither
        // path.
        List<FloxEvent> errorEvents = data.getErrorEvents();
        if (errorEvents != null) {
            flox.performEvents(errorEvents);
        }
    }

    /**
     * Returns an s wrapping a one-element list that holds a newly constructed w.
     */
    public static s createEmptyConfig() {
        w[] configs = {new w()};
        return new s(Arrays.asList(configs));
    }

    /**
     * Checks a story's assets without changing them. The background asset goes to validator.d and
     * the sticker to validator.g. It throws FacebookException when the content is null or has
     * neither asset. When only one asset is present, only that one is checked.
     */
    public static void addBackgroundAndSticker(com.facebook.share.model.b0 storyContent, androidx.camera.camera2.internal.compat.workaround.e validator) {
        if (storyContent != null) {
            com.facebook.share.model.j backgroundAsset = storyContent.g;
            if (backgroundAsset != null || storyContent.h != null) {
                if (backgroundAsset != null) {
                    validator.d(backgroundAsset);
                }
                com.facebook.share.model.y stickerAsset = storyContent.h;
                if (stickerAsset != null) {
                    validator.g(stickerAsset);
                }
                return;
            }
        }
        throw new FacebookException("Must pass the Facebook app a background asset, a sticker asset, or both");
    }

    /**
     * Returns a name only when the brick exists and its data is a ConstrainedItem. A missing
     * brick, null data or any other data type gives null.
     */
    public static final String getComponentName(Flox flox, String brickId) {
        FloxBrick brick = flox.getBrick(brickId);
        String name = null;
        if (brick != null) {
            Object data = brick.getData();
            if (data != null) {
                ConstrainedItem item = (ConstrainedItem) (!(data instanceof ConstrainedItem)
                        ? null : data);
                if (item != null) {
                    name = item.getName();
                }
            }
        }
        return name;
    }

    /**
     * Builds a "hide_overlay" event that targets the given brick id; a null id is passed through
     * unchanged.
     */
    public static FloxEvent createHideOverlayEvent(String brickId) {
        FloxEventBuilder eventBuilder = new FloxEventBuilder();
        HideOverlayBuilder hideOverlayBuilder = new HideOverlayBuilder();
        hideOverlayBuilder.brickId = brickId;
        eventBuilder.data = new HideOverlayEventData(hideOverlayBuilder);
        return eventBuilder.build("hide_overlay");
    }

    /**
     * Builds a "show_overlay" event that places brickId inside the container containerId.
     * handleRequestError uses it with the current brick as the container.
     */
    public static FloxEvent createShowOverlayEvent(String brickId, String containerId) {
        FloxEventBuilder eventBuilder = new FloxEventBuilder();
        OverlayBuilder overlayBuilder = new OverlayBuilder();
        overlayBuilder.containerId = containerId;
        overlayBuilder.brickId = brickId;
        eventBuilder.data = new OverlayEventData(overlayBuilder);
        return eventBuilder.build("show_overlay");
    }

    /**
     * Validates share content by its concrete type and throws FacebookException with the message
     * shown at the first failing check, so later checks in a branch are not reached. Some branches
     * delegate to validator methods and others check fields inline, calling Objects.requireNonNull
     * on the validator first. Content of a type not listed passes without any check.
     */
    public static void validateShareContent(com.facebook.share.model.e content, androidx.camera.camera2.internal.compat.workaround.e validator) {
        if (content == null) {
            throw new FacebookException("Must provide non-null content to share");
        }
        if (content instanceof com.facebook.share.model.h) {
            com.facebook.share.model.h linkContent = (com.facebook.share.model.h) content;
            Objects.requireNonNull(validator);
            Uri imageUrl = linkContent.i;
            // A link's image URL is optional, but when present it must pass Utility.D. The message
            // names http and https as the accepted schemes.
            if (imageUrl != null && !Utility.D(imageUrl)) {
                throw new FacebookException("Image Url must be an http:// or https:// url");
            }
        } else if (content instanceof com.facebook.share.model.a0) {
            com.facebook.share.model.a0 photoContent = (com.facebook.share.model.a0) content;
            Objects.requireNonNull(validator);
            List photos = photoContent.g;
            // Photo content must hold one to six photos. A list of seven fails here before any
            // single photo is checked, and each photo in a valid list then goes through
            // validator.g.
            if (photos == null || photos.isEmpty()) {
                throw new FacebookException("Must specify at least one Photo in SharePhotoContent.");
            }
            if (photos.size() > 6) {
                throw new FacebookException(String.format(Locale.ROOT, "Cannot add more than %d photos.",
                        Integer.valueOf(6)));
            }
            for (com.facebook.share.model.y photo : (List<com.facebook.share.model.y>) photos) {
                validator.g(photo);
            }
        } else if (content instanceof e0) {
            validator.j((e0) content);
        } else if (content instanceof com.facebook.share.model.u) {
            com.facebook.share.model.u openGraphContent = (com.facebook.share.model.u) content;
            // validator.a is set to true before the action is checked through validator.f with
            // false as the second argument; validateShareObject passes true instead.
            validator.a = true;
            t action = openGraphContent.g;
            if (action == null) {
                throw new FacebookException("Must specify a non-null ShareOpenGraphAction");
            }
            if (Utility.B(action.c())) {
                throw new FacebookException("ShareOpenGraphAction must have a non-empty actionType");
            }
            validator.f(action, false);
            String previewPropertyName = openGraphContent.h;
            if (Utility.B(previewPropertyName)) {
                throw new FacebookException("Must specify a previewPropertyName.");
            }
            // The preview property name must also be a key for which the action returns a non-null
            // value. Example: previewPropertyName "book" on an action with no "book" property
            // throws.
            if (openGraphContent.g.a(previewPropertyName) == null) {
                throw new FacebookException(CameraOptionsHelper.concat("Property \"", previewPropertyName,
                        "\" was not found on the action. The name of the preview property must match the name of an action property."));
            }
        } else if (content instanceof com.facebook.share.model.l) {
            validator.e((com.facebook.share.model.l) content);
        } else if (content instanceof com.facebook.share.model.c) {
            com.facebook.share.model.c effectContent = (com.facebook.share.model.c) content;
            Objects.requireNonNull(validator);
            if (Utility.B(effectContent.g)) {
                throw new FacebookException("Must specify a non-empty effectId");
            }
        } else if (content instanceof q) {
            q musicTemplateContent = (q) content;
            Objects.requireNonNull(validator);
            if (Utility.B(musicTemplateContent.d)) {
                throw new FacebookException("Must specify Page Id for ShareMessengerOpenGraphMusicTemplateContent");
            }
            if (musicTemplateContent.g == null) {
                throw new FacebookException("Must specify url for ShareMessengerOpenGraphMusicTemplateContent");
            }
            // The action button is optional; validateActionButton returns at once for null and
            // checks it otherwise.
            validateActionButton(musicTemplateContent.h);
        } else if (content instanceof com.facebook.share.model.p) {
            com.facebook.share.model.p mediaTemplateContent = (com.facebook.share.model.p) content;
            Objects.requireNonNull(validator);
            if (Utility.B(mediaTemplateContent.d)) {
                throw new FacebookException("Must specify Page Id for ShareMessengerMediaTemplateContent");
            }
            // Either of the two media fields is enough, so the exception needs i to be null and h
            // to fail Utility.B's check together.
            if (mediaTemplateContent.i == null && Utility.B(mediaTemplateContent.h)) {
                throw new FacebookException("Must specify either attachmentId or mediaURL for ShareMessengerMediaTemplateContent");
            }
            validateActionButton(mediaTemplateContent.j);
        } else if (content instanceof com.facebook.share.model.n) {
            com.facebook.share.model.n genericTemplateContent = (com.facebook.share.model.n) content;
            Objects.requireNonNull(validator);
            if (Utility.B(genericTemplateContent.d)) {
                throw new FacebookException("Must specify Page Id for ShareMessengerGenericTemplateContent");
            }
            com.facebook.share.model.o element = genericTemplateContent.i;
            if (element == null) {
                throw new FacebookException("Must specify element for ShareMessengerGenericTemplateContent");
            }
            // The element's title is checked after the element's presence, and then its button
            // field e goes to validateActionButton.
            if (Utility.B(element.a)) {
                throw new FacebookException("Must specify title for ShareMessengerGenericTemplateElement");
            }
            validateActionButton(genericTemplateContent.i.e);
        } else if (content instanceof com.facebook.share.model.b0) {
            validator.h((com.facebook.share.model.b0) content);
        }
    }

    // Moves the position a fixed tiny angular distance along the given bearing (degrees)
    public static LatLng movePosition(LatLng position, double bearing) {
        // Applies the spherical destination-point formula with the constant as the angular
        // distance in radians. The new latitude is asin(sin lat·cos d + cos lat·sin d·cos
        // bearing). The longitude change is atan2(sin bearing·sin d·cos lat, cos d − sin lat·sin
        // newLat).
        double bearingRadians = Math.toRadians(bearing);
        double latitudeRadians = Math.toRadians(position.latitude);
        double longitudeRadians = Math.toRadians(position.longitude);
        double cosDistance = Math.cos(9.417660530694588e-07);
        double sinDistance = Math.sin(9.417660530694588e-07);
        double sinLatitude = Math.sin(latitudeRadians);
        double sinDistanceCosLatitude = sinDistance * Math.cos(latitudeRadians);
        // Example: bearing 0 makes the atan2 numerator zero, so longitude is unchanged and
        // latitude grows by the constant. Bearing 90 at the equator keeps latitude at 0 and shifts
        // longitude by the constant.
        double sinNewLatitude = Math.cos(bearingRadians) * sinDistanceCosLatitude + cosDistance * sinLatitude;
        double deltaLongitude = Math.atan2(Math.sin(bearingRadians) * sinDistanceCosLatitude, cosDistance - sinLatitude * sinNewLatitude);
        return new LatLng(Math.toDegrees(Math.asin(sinNewLatitude)), Math.toDegrees(longitudeRadians + deltaLongitude));
    }

    /**
     * Objects that are not of type v or y are accepted without any check. Open graph objects are
     * checked through validator.f with true as the second argument.
     */
    public static void validateShareObject(Object object, androidx.camera.camera2.internal.compat.workaround.e validator) {
        if (object instanceof v) {
            v openGraphObject = (v) object;
            Objects.requireNonNull(validator);
            if (openGraphObject == null) {
                throw new FacebookException("Cannot share a null ShareOpenGraphObject");
            }
            validator.f(openGraphObject, true);
        } else if (object instanceof com.facebook.share.model.y) {
            validator.g((com.facebook.share.model.y) object);
        }
    }

    /**
     * Activities without a SessionLessComponent are left as they are; no component is created.
     */
    public static final void enableSessionLess(BehaviourActivity activity) {
        LandingUtils.checkNotNullParameter(activity, "<this>");
        SessionLessComponent component = activity.getComponent(SessionLessComponent.class);
        if (component != null) {
            component.enable();
        }
    }

    /**
     * A photo must carry at least one of a Bitmap or an image Uri. Having both is allowed.
     */
    public static void validateSharePhoto(com.facebook.share.model.y photo) {
        if (photo == null) {
            throw new FacebookException("Cannot share a null SharePhoto");
        }
        Bitmap bitmap = photo.b;
        Uri imageUrl = photo.c;
        if (bitmap == null && imageUrl == null) {
            throw new FacebookException("SharePhoto does not have a Bitmap or ImageUrl specified");
        }
    }

    /**
     * Applies the text first, then inner spacing, then outer spacing, all taken from the text's
     * style. When the text or its style is null, null spacing is passed to both spacing calls.
     */
    public static final void applyStyleableText(TextView view, StyleableText text) {
        LandingUtils.checkNotNullParameter(view, "<this>");
        ViewStyler.applyText(view, text);
        ComponentSpacing outerSpacing = null;
        ParagraphComponentStyle style;
        ComponentSpacing spacing;
        if (text != null && (style = text.getStyle()) != null) {
            spacing = style.getSpacing();
        } else {
            spacing = null;
        }
        ComponentLayoutUtils.applySpacing(view, spacing);
        if (text != null) {
            ParagraphComponentStyle textStyle = text.getStyle();
            if (textStyle != null) {
                outerSpacing = textStyle.getOuterSpacing();
            }
        }
        ComponentLayoutUtils.applyOuterSpacing(view, outerSpacing);
    }

    /**
     * A null button is allowed and passes. Otherwise a title is required, and buttons of type r
     * also need their b field set.
     */
    public static void validateActionButton(m button) {
        if (button == null) {
            return;
        }
        if (Utility.B(button.a)) {
            throw new FacebookException("Must specify title for ShareMessengerActionButton");
        }
        if (button instanceof r && ((r) button).b == null) {
            throw new FacebookException("Must specify url for ShareMessengerURLActionButton");
        }
    }

    public static void copyDrawableProperties(Drawable target, Drawable source) {
        // Skipped when either drawable is null or both are the same object. Visibility is copied
        // with restart false, so a running animation in the target is not restarted by this call.
        if (source != null && target != null && target != source) {
            target.setBounds(source.getBounds());
            target.setChangingConfigurations(source.getChangingConfigurations());
            target.setLevel(source.getLevel());
            target.setVisible(source.isVisible(), false);
            target.setState(source.getState());
        }
    }

    // Copies the Y plane row by row, then interleaves the V and U samples (NV21 layout)
    public static byte[] yuv420ToNv21(w0 image) {
        // Planes 0, 1 and 2 are taken as Y, U and V. All three buffers are rewound first, so
        // earlier reads by other code do not shift the copy.
        h1 yPlane = image.D()[0];
        h1 uPlane = image.D()[1];
        h1 vPlane = image.D()[2];
        ByteBuffer yBuffer = yPlane.b();
        ByteBuffer uBuffer = uPlane.b();
        ByteBuffer vBuffer = vPlane.b();
        ((Buffer) yBuffer).rewind();
        ((Buffer) uBuffer).rewind();
        ((Buffer) vBuffer).rewind();
        int ySize = yBuffer.remaining();
        int width = image.getWidth();
        // The output holds the Y byte count plus width·height/2 for the chroma pairs. For a
        // 640x480 image with a tightly packed Y plane that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[image.getHeight() * width / 2 + ySize];
        int offset = 0;
        // Copies exactly width bytes per row, then moves the buffer to the row start plus
        // yPlane.d(), capped at ySize. Example with width 640 and d() of 704: after row 0 the
        // position is 640, rowStart is 0, and the next row starts at 704, so 64 bytes are skipped.
        // The cap keeps the last row from setting a position past the data.
        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.get(nv21, offset, image.getWidth());
            offset += image.getWidth();
            int rowStart = yBuffer.position() - image.getWidth();
            ((Buffer) yBuffer).position(Math.min(ySize, yPlane.d() + rowStart));
        }
        // Chroma is read at half resolution in each direction, so a 640x480 image gives 240 rows
        // of 320 V/U pairs.
        int chromaHeight = image.getHeight() / 2;
        int chromaWidth = image.getWidth() / 2;
        int vRowStride = vPlane.d();
        int uRowStride = uPlane.d();
        int vPixelStride = vPlane.c();
        int uPixelStride = uPlane.c();
        byte[] vRow = new byte[vRowStride];
        byte[] uRow = new byte[uRowStride];
        for (int row = 0; row < chromaHeight; row++) {
            // Each pass reads one row's worth of bytes from V and from U, or only what remains
            // when the final row is shorter. The two buffers therefore advance row by row in step.
            vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()));
            int vIndex = 0;
            int uIndex = 0;
            // Each column writes the V sample before the U sample. The source indices step by each
            // plane's c() value, so a plane whose c() is 2 takes every other byte of its row.
            for (int column = 0; column < chromaWidth; column++) {
                int next = offset + 1;
                nv21[offset] = vRow[vIndex];
                offset = next + 1;
                nv21[next] = uRow[uIndex];
                vIndex += vPixelStride;
                uIndex += uPixelStride;
            }
        }
        return nv21;
    }

    public static Handler createAsyncHandler(Looper looper) {
        // On API 28 and later the handler comes from androidx.arch.core.executor.d.b. Earlier
        // versions reach the hidden Handler(Looper, Callback, boolean) constructor by reflection,
        // passing true as the last argument. If that constructor cannot be found, accessed or
        // instantiated, a plain Handler on the same looper is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return androidx.arch.core.executor.d.b(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                    .newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the constructor is unwrapped. Runtime exceptions and
            // errors are rethrown as they are, and any other cause is wrapped in a
            // RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * Finds a brick's view by a text tag inside the addresses fragment container. Example: brickId
     * "street" searches for "addresses_recognizable_tag_street". It returns null when d.f yields
     * no AddressesCoreView, when that view has no container, or when no descendant carries the
     * tag.
     */
    public static final View findBrickView(Flox flox, String brickId) {
        LandingUtils.checkNotNullParameter(flox, "<this>");
        LandingUtils.checkNotNullParameter(brickId, "brickId");
        AddressesCoreView coreView = com.facebook.appevents.codeless.d.f(flox);
        if (coreView != null) {
            View addressesFragmentContainer = coreView.getAddressesFragmentContainer();
            if (addressesFragmentContainer != null) {
                int tagId = BrickViewBinder.recognizableTagId;
                String tag = String.format("addresses_recognizable_tag_%s", Arrays.copyOf(new Object[]{brickId}, 1));
                LandingUtils.checkNotNullExpressionValue(tag, "format(this, *args)");
                return addressesFragmentContainer.findViewWithTag(tag);
            }
        }
        return null;
    }

    /**
     * Default and plain asset types always use AndesThumbnailHierarchy.DEFAULT, whatever hierarchy
     * is passed. Every other asset type keeps the one given.
     */
    public static final AndesThumbnailHierarchy resolveHierarchy(AndesThumbnailAssetType assetType,
            AndesThumbnailHierarchy hierarchy) {
        LandingUtils.checkNotNullParameter(assetType, "<this>");
        LandingUtils.checkNotNullParameter(hierarchy, "hierarchy");
        return assetType instanceof AndesThumbnailDefaultAssetType
                || assetType instanceof AndesThumbnailPlainAssetType
                ? AndesThumbnailHierarchy.DEFAULT : hierarchy;
    }

    /**
     * Frame 0 of a Throwable created here is this method itself, so frame 1 is its caller. The
     * result looks like ".(Foo.java:42) bar()".
     */
    public static String getCallerLocationWithMethod() {
        StackTraceElement element = new Throwable().getStackTrace()[1];
        return CameraOptionsHelper.createStringBuilder(".(").append(element.getFileName()).append(":").append(element.getLineNumber()).append(") ")
                .append(element.getMethodName()).append("()").toString();
    }

    /**
     * Same caller lookup as getCallerLocationWithMethod but without the method name, for example
     * ".(Foo.java:42)".
     */
    public static String getCallerLocation() {
        StackTraceElement element = new Throwable().getStackTrace()[1];
        return CameraOptionsHelper.createStringBuilder(".(").append(element.getFileName()).append(":").append(element.getLineNumber()).append(")")
                .toString();
    }

    /**
     * An id of -1 gives "UNKNOWN". Any lookup failure, such as an id that is not a resource, gives
     * a string built from "?" and the numeric id, so this method never throws for a bad id.
     */
    public static String getResourceName(Context context, int resId) {
        try {
            if (resId != -1) {
                return context.getResources().getResourceEntryName(resId);
            }
            return "UNKNOWN";
        } catch (Exception e) {
            return CameraOptionsHelper.concatStringInt("?", resId);
        }
    }

    /**
     * Any exception, including one for a view whose id is not a resource, is turned into
     * "UNKNOWN".
     */
    public static String getViewName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    /**
     * Returns a dispatcher cached in the database's k map under "QueryDispatcher". On first use it
     * is created by wrapping the executor from database.i() in kotlinx.coroutines.z0, and later
     * calls return that same instance.
     */
    public static final kotlinx.coroutines.CoroutineDispatcher getQueryDispatcher(RoomDatabase database) {
        LandingUtils.checkNotNullParameter(database, "<this>");
        Map backingFields = database.k;
        Object dispatcher = backingFields.get("QueryDispatcher");
        if (dispatcher == null) {
            Executor executor = database.i();
            dispatcher = new kotlinx.coroutines.z0(executor);
            backingFields.put("QueryDispatcher", dispatcher);
        }
        return (kotlinx.coroutines.CoroutineDispatcher) dispatcher;
    }

    public static Rational rotateAspectRatio(int rotationDegrees, Rational aspectRatio) {
        // Any rotation other than exactly 90 or 270, including 180 or a negative value, returns an
        // equal new Rational. For 90 and 270 numerator and denominator swap, so 4/3 becomes 3/4; a
        // null ratio is returned as null only in that case.
        if (rotationDegrees != 90 && rotationDegrees != 270) {
            return new Rational(aspectRatio.getNumerator(), aspectRatio.getDenominator());
        }
        return aspectRatio != null ? new Rational(aspectRatio.getDenominator(), aspectRatio.getNumerator()) : aspectRatio;
    }

    /**
     * -1 is mapped to "UNDEFINED" without a lookup. Any other id must be a resource, or
     * getResourceEntryName throws.
     */
    public static String getStateName(MotionLayout layout, int stateId) {
        return stateId == -1 ? "UNDEFINED" : layout.getContext().getResources().getResourceEntryName(stateId);
    }

    /**
     * "menu" maps to DRAWER, and any unrecognised string falls back to BACK. The action must be
     * non-null, since a switch on a null String throws NullPointerException.
     */
    public static final ToolbarConfiguration$Action toToolbarAction(String action) {
        switch (action) {
            case "back":
                return ToolbarConfiguration$Action.BACK;
            case "menu":
                return ToolbarConfiguration$Action.DRAWER;
            case "none":
                return ToolbarConfiguration$Action.NONE;
            case "close":
                return ToolbarConfiguration$Action.CLOSE;
            default:
                break;
        }
        return ToolbarConfiguration$Action.BACK;
    }

    /**
     * Uses the same caching pattern as getQueryDispatcher, but keyed "TransactionDispatcher" and
     * wrapping database.c instead of the query executor.
     */
    public static final kotlinx.coroutines.CoroutineDispatcher getTransactionDispatcher(RoomDatabase database) {
        LandingUtils.checkNotNullParameter(database, "<this>");
        Map backingFields = database.k;
        Object dispatcher = backingFields.get("TransactionDispatcher");
        if (dispatcher == null) {
            g0 transactionExecutor = database.c;
            if (transactionExecutor == null) {
                // This branch cannot continue: if the call above returns, throw null raises a
                // NullPointerException.
                LandingUtils.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                throw null;
            }
            dispatcher = new kotlinx.coroutines.z0(transactionExecutor);
            backingFields.put("TransactionDispatcher", dispatcher);
        }
        return (kotlinx.coroutines.CoroutineDispatcher) dispatcher;
    }

    public Matrix getTransform(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY) {
        // The scale factors are parent size over child size in float. For example, a 200x100
        // parent and a 100x100 child give scaleX 2 and scaleY 1. A zero child dimension yields an
        // infinite or NaN scale, not an exception.
        getTransformImpl(outTransform, parentRect, childWidth, childHeight, focusX, focusY, (float) parentRect.width() / childWidth, (float) parentRect.height() / childHeight);
        return outTransform;
    }

    /**
     * A null or empty mode counts as full screen, together with the two named strings.
     */
    public static boolean isFullScreenMode(String mode) {
        return TextUtils.isEmpty(mode) || "full_screen".equals(mode) || "fullscreen_without_hide".equals(mode);
    }

    /**
     * Any exception from the projection chain is treated as not visible, so this method never
     * throws for a map that cannot project.
     */
    public static boolean isVisibleOnMap(GoogleMap map, LatLng position) {
        try {
            return map.getProjection().getVisibleRegion().latLngBounds.contains(position);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Scales the colour's alpha byte by alpha/255 and keeps the RGB bits. Adding alpha>>7 maps
     * 0..255 onto 0..256, so the shift by 8 divides by 256 instead of 255. Example: 0xFF112233
     * with alpha 128 gives 255·129 = 32895, shifted right by 8 that is 128, so the result is
     * 0x80112233. The two early returns handle the ends exactly.
     */
    public static int multiplyColorAlpha(int color, int alpha) {
        if (alpha == 255) {
            return color;
        }
        if (alpha == 0) {
            return color & 0xffffff;
        }
        return color & 0xffffff | (color >>> 24) * (alpha + (alpha >> 7)) >> 8 << 24;
    }

    public static int round(float value) {
        // Rounds half away from zero, since the cast truncates toward zero: 2.5 gives 3, -2.5
        // gives -3 and 2.4 gives 2.
        return (int) (value + (value < 0.0F ? -0.5F : 0.5F));
    }

    /**
     * An empty array gives 0. The int total wraps on overflow without any error.
     */
    public static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }

    /**
     * Reports the error through trackError with an empty map.
     */
    public static void trackErrorDefault(ErrorTracking errorTracking, Throwable error,
            Map extras, int mask, Object marker) {
        errorTracking.trackError(error, kotlin.collections.MapsKt.emptyMap());
    }

    public static com.google.common.base.b toStringHelper(Object object) {
        // The label passed to the b constructor is the simple class name, so an anonymous class
        // gives an empty string.
        return new com.google.common.base.b(object.getClass().getSimpleName());
    }

    /**
     * Euclidean distance between the two points. Subtracting in float keeps it valid for any
     * finite inputs whose squares stay in float range.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * The squares are computed in int before the square root, so coordinate differences above
     * 46340 overflow and give a wrong result.
     */
    public static float distanceInt(int x1, int y1, int x2, int y2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Multiplies by about 4/3 and truncates toward zero. For example, 1536 becomes 2048 and 1535
     * becomes 2046, which is why isImageBigEnough accepts 1536 but not 1535 against the 2048
     * limit.
     */
    public static int scaleForResize(int size) {
        return (int) (size * 1.3333334F);
    }

    /**
     * Called by getTransform with scaleX and scaleY already set to parent size over child size.
     * Implementations write into outTransform, which getTransform then returns to its caller.
     */
    public abstract void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY);

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);
}
