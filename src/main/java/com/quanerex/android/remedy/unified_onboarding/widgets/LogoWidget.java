/*
 * Shows an editable logo and turns the chosen image into data on a LogoModel. setData marks the
 * model as loading and then loads the logo in one of two ways: by a placeholder name through
 * RemoteResources into the round image view, or from logo.image through Fresco, where
 * LogoBitmapSubscriber handles the result. setImageUri handles a local image supplied later. The
 * URL path and the local path both end in onBitmapReady, which fills the model's Base64 image,
 * size and byte count, clears loading, and asks the presenter's fragment to collect validations
 * and show its content. The presenter field is assigned from outside and must be set before an
 * image arrives.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.tortadex.driver.R;
import com.quanerex.android.flox.engine.performers.ResourceCallback;
import com.quanerex.android.on.demand.resources.core.RemoteResources;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoPresenter;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.LogoViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.logo.model.LogoModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.dtos.Logo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LogoWidget extends ConstraintLayout implements OnboardingWidget {

    public static final int DEFAULT_VALUE = 0;
    public ImageView editButton;
    public RoundedImageView logoImage;
    public SimpleDraweeView urlLogoImage;
    public LogoPresenter presenter;
    public LinearLayout logoLinear;
    public LogoModel logoModel;

    public LogoWidget(final Context context) {
        this(context, null);
    }

    public LogoWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.remedy_widget_ou_logo, this);
        logoImage = (RoundedImageView) findViewById(R.id.remedy_ou_logo);
        editButton = (ImageView) findViewById(R.id.remedy_ou_logo_button);
        logoLinear = (LinearLayout) findViewById(R.id.remedy_ou_logo_linear);
        urlLogoImage = (SimpleDraweeView) findViewById(R.id.remedy_ou_url_logo);
    }

    public void setData(final LogoModel logoModel) {
        this.logoModel = logoModel;
        Logo logo = logoModel.logo;
        // loading stays true until onBitmapReady clears it.
        logoModel.loading = true;
        // The check on logo.image picks the source: when it holds, the placeholder is loaded
        // through RemoteResources, and otherwise logo.image is parsed as a URL for Fresco.
        boolean imageInsideODR = androidx.work.impl.model.f.D(logo.image);
        if (imageInsideODR) {
            setImageFromODR(logo);
        } else {
            setImageFromURL(logo.image);
        }
        // show only reveals the edit button and does not change the widget's own visibility.
        this.show();
        androidx.camera.core.d.N(getContext(), logo.editButtonImage, editButton);
    }

    public void setData(Object data) {
        setData((LogoModel) data);
    }

    private void setImageFromODR(final Logo logo) {
        androidx.core.text.h resources = RemoteResources.createImageBuilder();
        // The name is remedy_ic_ plus the placeholder plus a suffix string resource. For example,
        // the placeholder store gives remedy_ic_store followed by that suffix.
        String imageName = "remedy_ic_" + logo.placeholderImage;
        // Both listeners are given this widget, and the loaded image goes into the round logoImage
        // view rather than the drawee view.
        resources.withName(imageName + getContext().getResources().getString(R.string.remedy_image_sufix))
                .withListener(new ResourceCallback(this, 2)).withViewListener(new LogoImageListener(this, logo)).into(logoImage);
    }

    private void setImageFromURL(final String url) {
        Uri uri = Uri.parse(url);
        // The subscriber later turns these 5-radius corners into a circle before it applies them.
        RoundingParams hierarchy = RoundingParams.fromCornersRadius(5);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        request.setRequestPriority(Priority.HIGH);
        // With both caches off, every call fetches and decodes the image again, and FULL_FETCH as
        // the lowest level lets the request go all the way to the source.
        request.disableMemoryCache();
        request.disableDiskCache();
        request.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        ImageRequest imageRequest = request.build();
        //noinspection ConstantConditions
        DataSource dataSource = imagePipeline.fetchDecodedImage(imageRequest, this.getContext(), ImageRequest.RequestLevel.FULL_FETCH, null, null);
        LogoBitmapSubscriber subscriber = new LogoBitmapSubscriber(this, uri, hierarchy);
        // Callbacks run on the UI thread, which they need because they change views and the model.
        UiThreadImmediateExecutorService executor = UiThreadImmediateExecutorService.getInstance();
        ((AbstractDataSource) dataSource).subscribe(subscriber, executor);
    }

    @Override
    public final void enable() {

    }

    @Override
    public final void disable() {

    }

    @Override
    public final void show() {
        editButton.setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        editButton.setVisibility(GONE);
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final void showError(String message) {

    }

    public void setImageUri(Uri uri) {
        // A supplied image hides the drawee view and goes into the round view instead.
        urlLogoImage.setVisibility(GONE);
        logoImage.setImageURI(uri);
        try {
            // If reading the URI throws IOException, onBitmapReady is not called, so the model
            // keeps loading set to true and keeps its earlier image data.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContext().getContentResolver(), uri);
            onBitmapReady(bitmap);
        } catch (IOException e) {
        }
    }

    /**
     * Needs logoModel and the presenter already set.
     */
    public final void onBitmapReady(Bitmap bitmap) {
        // Marks that the model now holds an image.
        logoModel.empty = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        logoModel.base64Image = encodedImage;
        logoModel.width = bitmap.getWidth();
        logoModel.height = bitmap.getHeight();
        // fileSize is the decoded bitmap's size in memory, not the JPEG size. A 100x100 ARGB_8888
        // bitmap gives 100*100*4 = 40000.
        logoModel.fileSize = bitmap.getByteCount();
        logoModel.loading = false;
        LogoWidget.this.show();
        LogoPresenter listener = presenter;
        ChallengeFragment fragment = listener.fragment;
        ((LogoViewModel) fragment.content).collectValidations();
        LogoFragment.showContent(listener.fragment);
    }

    @Override
    public OutputIdentifiable getOutputValue() {
        // Returns the same LogoModel instance that setData received, as filled in by
        // onBitmapReady.
        return logoModel;
    }
}
