/*
 * Hosts the logo step of an onboarding challenge, where LiveData from the view model drive
 * LogoObserver instances that fill the logo and action widgets and then reveal the content from
 * behind a spinner. Choosing a new image is a chain of requests: the storage permission (code 10),
 * then a picker started for result (code 103), then a cropper (code 203), whose URI goes to the
 * logo widget. onViewCreated must run before the observers fire, because they write into the
 * widget fields it looks up. initViews reads content, the view model the base class holds.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.logo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import androidx.lifecycle.ViewModelProvider;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.remedy.challenges.activities.ChallengeActivity;
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.ChallengeViewModelFactory;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment;
import com.quanerex.android.remedy.unified_onboarding.widgets.ActionWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.LogoWidget;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.g;

import java.util.ArrayList;
import java.util.List;

public class LogoFragment extends MiddleBaseFragment<LogoViewModel> {
    public ConstraintLayout fragmentLayout;
    public ConstraintLayout spinnerLayout;
    public ActionWidget actionButton;
    public ActionWidget secondaryAction;
    public ActionWidget thirdAction;
    public ActionWidget fourthAction;
    public LogoWidget logoWidget;
    /**
     * Index of the grant result checked in onRequestPermissionsResult; requestStoragePermission
     * always asks for exactly one permission, so index 0 is the only result.
     */
    public static final int DEFAULT_KEY = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_fragment_ou_logo;
    }

    @Override
    public final void initViews() {
        // Each observer's second argument picks its branch in LogoObserver.onChanged; using the
        // view lifecycle owner detaches the observers when the view is destroyed.
        content.logoData.observe(getViewLifecycleOwner(), new LogoObserver(this, 0));
        content.secondaryActionData.observe(getViewLifecycleOwner(), new LogoObserver(this, 1));
        content.thirdActionData.observe(getViewLifecycleOwner(), new LogoObserver(this, 2));
        content.fourthActionData.observe(getViewLifecycleOwner(), new LogoObserver(this, 3));
    }




    /**
     * Swaps the loading spinner for the challenge content, undoing the initial state set in
     * onViewCreated.
     */
    public static void showContent(final LogoFragment fragment) {
        fragment.spinnerLayout.setVisibility(View.GONE);
        fragment.fragmentLayout.setVisibility(View.VISIBLE);
    }

    public final void requestStoragePermission() {
        List<String> permissions = new ArrayList<>();

        // API 33 and later need the media-images permission, while older releases use the
        // external-storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Starts true and is ANDed with each check, so one missing grant sends control to the
        // request path; with the single entry here it equals that one check.
        boolean isPermitted = true;
        for (String permission : permissions.toArray(new String[0])) {
            isPermitted = isPermitted && (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED);
        }

        if (isPermitted) {
            openImagePicker();
        } else {
            // Request code 10 is matched in onRequestPermissionsResult, which opens the picker
            // only when the permission is granted.
            requestPermissions(permissions.toArray(new String[0]), 10);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker (103) and cropper (203) results arrive here; handleImageResult ignores any
        // other request code.
        handleImageResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result array, which Android can deliver when the request is
        // interrupted, leaves the picker closed and does nothing else.
        if (10 == requestCode
                && grantResults.length > 0
                && grantResults[DEFAULT_KEY] == PackageManager.PERMISSION_GRANTED) {

            openImagePicker();
        }
    }

    @Override
    public final void onViewCreated(final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The action button is looked up in the passed view while the other widgets use rootView;
        // the logo observer hides this button again.
        actionButton = view.findViewById(R.id.actionButton);
        actionButton.setHierarchy(AndesButtonHierarchy.TRANSPARENT);
        actionButton.configure();

        logoWidget = rootView.findViewById(R.id.logoWidget);

        secondaryAction = rootView.findViewById(R.id.secondaryAction);
        thirdAction = rootView.findViewById(R.id.thirdAction);
        fourthAction = rootView.findViewById(R.id.fourthAction);

        fragmentLayout = rootView.findViewById(R.id.layoutFragment);
        // Content starts hidden behind the spinner until the logo observer calls
        // LogoFragment.showContent.
        fragmentLayout.setVisibility(View.GONE);

        spinnerLayout = rootView.findViewById(R.id.layoutSpinner);
        spinnerLayout.setVisibility(View.VISIBLE);
    }

    public final void handleImageResult(final int requestCode,
                                   final int resultCode,
                                   final Intent intent) {
        // 203 is the cropper's result; only RESULT_OK applies the cropped image's URI to the logo
        // widget, so a cancelled crop keeps the previous image.
        if (203 == requestCode) {
            g result = intent != null
                    ? (g) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                    : null;

            if (Activity.RESULT_OK == resultCode) {
                Uri imageUri = result.b;
                logoWidget.setImageUri(imageUri);
            }
        }

        // 103 is the picker's result: the chosen image's URI seeds a crop request, and a null
        // intent ends the chain here.
        if (103 == requestCode
                && Activity.RESULT_OK == resultCode) {

            if (null != intent) {
                Uri imageData = intent.getData();
                CropImage.ActivityBuilder activityBuilder = new CropImage.ActivityBuilder(imageData);
                activityBuilder.b.m = 1;
                activityBuilder.b.n = 1;
                activityBuilder.b.l = true;

                // The host must be a ChallengeActivity or this cast throws; the crop starts from
                // that activity with code 203, which handleImageResult checks when the result
                // comes back.
                ChallengeActivity host = (ChallengeActivity) getContext();
                activityBuilder.b.a();
                host.startActivityForResult(activityBuilder.getIntent(host), 203);
            }
        }
    }

    public final void openImagePicker() {
        Intent pickImageIntent = null;

        // ACTION_PICK is tried before ACTION_GET_CONTENT, and the first one that some installed
        // app can handle is used; with no activity attached, neither resolves.
        for (final String imageSource : new String[]{Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT}) {
            final Intent intent = new Intent(imageSource);
            intent.setType("image/*");
            if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                pickImageIntent = intent;
                break;
            }
        }

        // When neither intent resolves, the method returns after the call below and no picker
        // appears.
        if (null == pickImageIntent) {
            com.google.maps.android.clustering.c.p("OULogoFragment: Couldn't start intent to select image");
            return;
        }

        // Started from the activity rather than the fragment, with code 103, which
        // handleImageResult checks.
        getActivity().startActivityForResult(pickImageIntent, 103);
    }

    /**
     * A ViewModelProvider scoped to this fragment returns the existing LogoViewModel if one was
     * already created, so the factory and response take effect only the first time.
     */
    @Override
    public final BaseChallengeViewModel createContent(final ChallengeResponse response) {
        return new ViewModelProvider(this, new ChallengeViewModelFactory(response, 1)).get(LogoViewModel.class);
    }
}
