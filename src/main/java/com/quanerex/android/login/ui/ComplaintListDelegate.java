/*
 * Backs an AndesList of complaint options, one row per deeplink in the list it is given. The list
 * calls getDataSetSize for the row count, bind to build each row's icon and text from its
 * complaint code, and onItemClick to act on a tap. A tap sends an execute event with the
 * response's tracking id and challenge, then opens the deeplink's href in a new activity task.
 * Context, dependencies, deeplinks and resource are fixed at construction and shared by all three
 * callbacks.
 */
package com.quanerex.android.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.maps.android.clustering.c;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.list.AndesList;
import com.quanerex.android.andesui.list.AndesListViewItem;
import com.quanerex.android.andesui.list.AndesListViewItemSimple;
import com.quanerex.android.andesui.list.size.AndesListViewItemSize;
import com.quanerex.android.andesui.list.utils.AndesListDelegate;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.DeepLinkResource;
import com.quanerex.android.login.data.ComplaintCode;
import com.quanerex.android.login.odr.OnDemandImageLoader;
import com.quanerex.android.login.tracker.ComplaintTracker;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class ComplaintListDelegate implements AndesListDelegate {
    public final ComplaintDependencies dependencies;
    public final Context context;
    public final List<DeepLinkResource> deeplinks;
    public final ChallengeResponseResource resource;

    public ComplaintListDelegate(final ComplaintDependencies dependencies,
        final List<DeepLinkResource> deeplinks, final Context context,
        final ChallengeResponseResource resource) {
        this.dependencies = dependencies;
        this.deeplinks = deeplinks;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public int getDataSetSize(final AndesList andesList) {
        return deeplinks.size();
    }

    @Override
    public AndesListViewItem bind(final AndesList ignored1,
        final View view, final int position) {
        // Indexed directly, so position must be below getDataSetSize; onItemClick uses a
        // bounds-checked lookup instead.
        final String code = deeplinks.get(position).getCode();
        // Any code other than DTO is shown as ATO.
        ComplaintCode complaintCode = ComplaintCode.DTO;
        // Objects.equals keeps a null code from throwing; a null code falls to ATO unless DTO's
        // own code is null.
        if (!Objects.equals(code, complaintCode.getCode())) {
            complaintCode = ComplaintCode.ATO;
        }
        final ComplaintDependencies dependencies = this.dependencies;
        final Context context = this.context;
        final OnDemandImageLoader imageLoader = dependencies.imageLoader;
        final String resourceMLName = complaintCode.getResourceNameIcon();
        // The passed view must hold an ImageView with this id, since the cast below fails for any
        // other view type.
        final View imageView = view.findViewById(R.id.image_view_list_item_icon);
        imageLoader.loadResource(resourceMLName, (ImageView) imageView);
        final String text = context.getString(complaintCode.getResourceText());
        final AndesListViewItemSize size = AndesListViewItemSize.MEDIUM;
        // Every row uses the same size and drawable; only the text and the icon depend on the
        // code.
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.login_action_bar_shadow);
        return new AndesListViewItemSimple(context, text, size, drawable);
    }

    @Override
    public void onItemClick(final AndesList ignored1, final int position) {
        // getOrNull returns null for a negative or too-large position instead of throwing, which
        // sends control to the crash report branch.
        final DeepLinkResource deepLinkResource = CollectionsKt.getOrNull(deeplinks, position);
        if (deepLinkResource != null) {
            ComplaintDependencies dependencies = this.dependencies;
            final ChallengeResponseResource challengeResponseResource = resource;
            final Context context = this.context;
            final ComplaintTracker complaintTracker = dependencies.complaintTracker;
            final String code = deepLinkResource.getCode();
            // Carries the same fields as trackComplaintPresented plus the tapped code, and is sent
            // before the activity starts.
            final TrackBuilder trackBuilder =
                c.g(complaintTracker.meliDataTracker, TrackType.EVENT,
                    "/login/challenge/complaint/execute");
            trackBuilder.withData("tracking_id", challengeResponseResource.getTrackingId());
            trackBuilder.withData("challenge", challengeResponseResource.getIdentifier());
            trackBuilder.withData("code", code);
            trackBuilder.send();
            final Intent intent = new SafeIntent(context, Uri.parse(deepLinkResource.getHref()));
            // Starting an activity from a context that is not an Activity requires this flag;
            // without it, startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // No intent is started; only an exception naming the position is reported.
            CrashTracker.notifyException(new TrackableException("ComplaintListDelegateFactory: No redirection available for position " + position));
        }
    }
}
