/*
 * Rebuilds many unrelated model types from an Android Parcel, with the integer `type` fixed at
 * construction choosing which one. `createFromParcel` and `newArray` switch on the same indices,
 * so a given index always yields the same class from both methods. Some branches read fields
 * inline, and their order must match the order the writer used. Others hand the whole parcel to
 * the model's own Parcel constructor or to a nested CREATOR, for example for FAOperationData and
 * RequestContext. Any index outside 0–28, including a negative one, falls through to the default
 * branch.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.maps.android.clustering.c;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.FlowEnum;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingBarDto;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingCircleDto;
import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingDotDto;
import com.quanerex.android.transitions.TransitionsBehaviour;
import com.quanerex.android.transitions.TransitionsConstructorTag;
import com.quanerex.android.ui.legacy.widgets.viewpager.indicators.PagerIndicatorState;
import com.quanerex.android.ui.widgets.ParcelableWidgetState;
import com.quanerex.android.user_blocker.behaviours.UserBlockerBehaviour;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.notificationcenter.events.NotificationCenterDeleteFail;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeConfirmed;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeRequest;
import com.quanerex.notificationcenter.mvp.model.Action;
import com.quanerex.notificationcenter.mvp.model.Bullet;
import com.quanerex.notificationcenter.mvp.model.NotifCenterLabel;
import com.quanerex.notificationcenter.mvp.model.NotifDto;
import com.quanerex.notificationcenter.mvp.model.Picture;
import com.quanerex.notificationcenter.mvp.model.bulletlist.NotifBulletListContentData;
import com.quanerex.notificationcenter.mvp.model.picture.NotifPictureContentData;
import com.quanerex.notificationcenter.mvp.model.purchase.NotifOrderContentData;
import com.quanerex.notificationcenter.mvp.model.standard.NotifStandardContentData;
import com.velderel.scan.aidl.ScannerInfo2;
import com.theartofdev.edmodo.cropper.g;

import java.util.ArrayList;

/**
 * Parcelable creator shared by several model types; the type index picks the model to build.
 */
public final class ParcelCreatorByType implements Parcelable.Creator {
    /**
     * Selects the branch in both methods and never changes after construction, so each instance
     * acts as the creator for exactly one model type.
     */
    public final int type;

    public ParcelCreatorByType(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Shared defaults: `z` is used by case 2, `num` by case 6 and `errors` by case 0; each
        // stays at its default when the presence or boolean flag read from the parcel is zero.
        boolean z = false;
        Integer num = null;
        ArrayList<FAOperation> errors = null;
        switch (this.type) {
            case 0:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                String message = parcel.readString();
                // A nullable Integer is stored as a flag int followed by the value only when the
                // flag is non-zero. For example, the ints 0 give null and consume nothing more,
                // while 1 then 42 give 42.
                Integer status = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // The list uses the same presence flag. A zero flag leaves `errors` null rather
                // than an empty list; otherwise the next int is the element count.
                if (!(parcel.readInt() == 0)) {
                    int readInt = parcel.readInt();
                    errors = new ArrayList<>(readInt);
                    int i = 0;
                    // Stops only when the counter returned on each pass equals the count read
                    // above. A count of 0 skips the body and leaves an empty, non-null list.
                    while (i != readInt) {
                        i = c.d(FAOperation.CREATOR, parcel, errors, i, 1);
                    }
                }
                // Reads in the order message, status, errors, which must match how the FAError was
                // written.
                return new FAError(message, status, errors);
            case 1:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The nested FAOperationData is read directly after the operation's string,
                // through its own creator.
                return new FAOperation(parcel.readString(), FAOperationData.CREATOR.createFromParcel(parcel));
            case 2:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Booleans travel as ints, and any non-zero value reads as true.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                // Java evaluates arguments left to right, so the three strings are consumed in
                // constructor-parameter order.
                return new FAOperationData(z, parcel.readString(), parcel.readString(), parcel.readString());
            case 3:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Same decoding as RequestContext.CREATOR: a single serializable cast to the
                // session type.
                return new RequestContext((MobileDeviceProfileSession) parcel.readSerializable());
            case 4:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The RequestContext comes first in the parcel, followed by the two strings, in
                // argument order.
                return new FAValidationRequestBody(RequestContext.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
            case 5:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new FAValidationResponse(parcel.readString());
            case 6:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                String message2 = parcel.readString();
                if (parcel.readInt() != 0) {
                    // With a zero flag no value int follows and `num` stays null.
                    num = Integer.valueOf(parcel.readInt());
                }
                // Fully qualified because the simple name Error would otherwise resolve to
                // java.lang.Error.
                return new com.quanerex.android.security_two_fa.totpinapp.model.Error(message2, num, parcel.readString());
            case 7:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The enum is restored by constant name. `valueOf` throws IllegalArgumentException
                // for an unknown name and NullPointerException for a null string.
                return FlowEnum.valueOf(parcel.readString());
            case 8:
                return new ShippingTrackingBarDto(parcel);
            case 9:
                return new ShippingTrackingCircleDto(parcel);
            case 10:
                return new ShippingTrackingDotDto(parcel);
            case 11:
                // This branch reads nothing from the parcel; it returns a new TransitionsBehaviour
                // built from a fresh tag.
                TransitionsConstructorTag transitionsConstructorTag = new TransitionsConstructorTag();
                return new TransitionsBehaviour(transitionsConstructorTag, null);
            case 12:
                return new PagerIndicatorState(parcel);
            case 13:
                return new ParcelableWidgetState(parcel);
            case 14:
                return new UserBlockerBehaviour(parcel);
            case 15:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Read order: two strings, three int-encoded booleans, an int, then a Bundle.
                // Passing BlockerModel's class loader lets the bundle resolve app-defined classes
                // stored in it.
                return new BlockerModel(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readBundle(BlockerModel.class.getClassLoader()));
            case 16:
                return new NotificationCenterDeleteFail(parcel);
            case 17:
                return new NotificationCenterSwipeConfirmed(parcel);
            case 18:
                return new NotificationCenterSwipeRequest(parcel);
            case 19:
                return new Action(parcel);
            case 20:
                return new Bullet(parcel, null);
            case 21:
                return new NotifCenterLabel(parcel);
            case 22:
                return new NotifDto(parcel);
            case 23:
                return new Picture(parcel);
            case 24:
                return new NotifBulletListContentData(parcel);
            case 25:
                return new NotifPictureContentData(parcel);
            case 26:
                return new NotifOrderContentData(parcel, null);
            case 27:
                return new NotifStandardContentData(parcel, null);
            case 28:
                return new ScannerInfo2(parcel);
            // Catches every index without an explicit case, including negative values.
            default:
                return new g(parcel);
        }
    }

    /**
     * Allocates a typed array of length `i` with every slot null. It follows the same
     * index-to-class mapping as `createFromParcel`.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new FAError[i];
            case 1:
                return new FAOperation[i];
            case 2:
                return new FAOperationData[i];
            case 3:
                return new RequestContext[i];
            case 4:
                return new FAValidationRequestBody[i];
            case 5:
                return new FAValidationResponse[i];
            case 6:
                return new com.quanerex.android.security_two_fa.totpinapp.model.Error[i];
            case 7:
                return new FlowEnum[i];
            case 8:
                return new ShippingTrackingBarDto[i];
            case 9:
                return new ShippingTrackingCircleDto[i];
            case 10:
                return new ShippingTrackingDotDto[i];
            case 11:
                return new TransitionsBehaviour[i];
            case 12:
                return new PagerIndicatorState[i];
            case 13:
                return new ParcelableWidgetState[i];
            case 14:
                return new UserBlockerBehaviour[i];
            case 15:
                return new BlockerModel[i];
            case 16:
                return new NotificationCenterDeleteFail[i];
            case 17:
                return new NotificationCenterSwipeConfirmed[i];
            case 18:
                return new NotificationCenterSwipeRequest[i];
            case 19:
                return new Action[i];
            case 20:
                return new Bullet[i];
            case 21:
                return new NotifCenterLabel[i];
            case 22:
                return new NotifDto[i];
            case 23:
                return new Picture[i];
            case 24:
                return new NotifBulletListContentData[i];
            case 25:
                return new NotifPictureContentData[i];
            case 26:
                return new NotifOrderContentData[i];
            case 27:
                return new NotifStandardContentData[i];
            case 28:
                return new ScannerInfo2[i];
            // Matches the default branch of `createFromParcel`.
            default:
                return new g[i];
        }
    }
}
