/*
 * Helps build and manage notifications. It cancels tray entries by an id hash, builds bearer
 * authorization values, reads the notification identifier and the action list from extras, and
 * checks whether intents resolve and whether Maps is installed. Images are downloaded
 * synchronously. The static getNotificationBitmap retries, and each attempt creates a fresh
 * instance through with(). That instance's getBitmapForNotification subscribes to the Fresco
 * pipeline and blocks the caller on a one-count latch. The latch is released when the subscriber
 * stores the bitmap in btm, or the wait ends at the timeout. btm is per instance; btmSize is
 * static and shared.
 */
package com.quanerex.android.notifications.commons.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tortadex.driver.R;
import com.quanerex.android.commons.serialization.GsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.CameraOptionsHelper;

public class NotificationUtils extends NotificationUtilsRefactoring {

    private static final String BEARER = "Bearer ";
    private static final String EXCEPTION = "exception";
    /**
     * Byte count of the most recently loaded bitmap, written by the subscriber and shared by all
     * instances.
     */
    public static Integer btmSize = 0;
    public static final int DEFAULT_TIMEOUT_IN_SECONDS = 1;
    /**
     * Set on the pipeline's delivery thread and read by the thread waiting in
     * getBitmapForNotification.
     */
    public Bitmap btm;
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * NotificationManager.cancel(int) only removes a notification that was posted with no tag
     * under this same integer id.
     */
    public static void deleteNotificationFromTray(Context context, String notificationId) {
        if (!TextUtils.isEmpty(notificationId)) {
            int hashCodeForDeleteNotificationFromTray = getHashCodeForDeleteNotificationFromTray(notificationId);
            getNotificationManager(context).cancel(hashCodeForDeleteNotificationFromTray);
        }
    }

    /**
     * Returns null rather than "Bearer null" when no token is given.
     */
    public static String getAccessTokenWithBearer(String accessToken) {
        if (accessToken != null) {
            return CameraOptionsHelper.concatStrings(BEARER, accessToken);
        }
        return null;
    }

    public static Bitmap getNotificationBitmap(Context context, String url, int retryTimes, String key) {
        return getNotificationBitmap(context, url, retryTimes, key, DEFAULT_TIMEOUT_IN_SECONDS);
    }

    /**
     * Prefers news_id and falls back to notification_id when news_id is missing or empty. extras
     * must be non-null.
     */
    public static String getNotificationIdentifier(Bundle extras) {
        return TextUtils.isEmpty(extras.getString("news_id")) ? extras.getString("notification_id") : extras.getString("news_id");
    }

    public boolean existsHandlingActivityForIntent(Intent intent) {
        List<ResolveInfo> queryIntentActivities = this.context.getPackageManager().queryIntentActivities(intent, 0);
        return queryIntentActivities != null && !queryIntentActivities.isEmpty();
    }

    /**
     * Progressive rendering is enabled and the whole image is fetched. CallerThreadExecutor runs
     * the subscriber callbacks directly on whatever thread delivers the result.
     */
    public void getBitmap(Context context, Uri uri, DataSubscriber subscriber) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setProgressiveRenderingEnabled(true);
        ImageRequest request = builder.build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Objects.requireNonNull(imagePipeline);
        ((AbstractDataSource) imagePipeline.fetchDecodedImage(request, context, ImageRequest.RequestLevel.FULL_FETCH, null, null)).subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    public Bitmap getBitmapForNotification(String key, String url) {
        return getBitmapForNotification(key, url, DEFAULT_TIMEOUT_IN_SECONDS);
    }

    /**
     * Returns an empty list when the actions string is absent or empty. Array entries without a
     * "label" key are skipped, and any other exception, such as malformed JSON, is printed while
     * the entries gathered so far are returned.
     */
    public List<Map<String, Object>> parseActionListFromBundle(Bundle bundle) {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
        String str = "actions";
        String string = bundle.getString(str);
        if (TextUtils.isEmpty(string)) {
            return arrayList;
        }
        GsonParser serializer = GsonParser.getInstance();
        try {
            JsonArray jsonArray = (JsonArray) serializer.fromJson(string, JsonArray.class);
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement element = jsonArray.get(i);
                try {
                    if (element.getAsJsonObject().get("label") != null) {
                        // Because values are typed as Object, Gson returns numbers as Double and
                        // nested objects as maps.
                        arrayList.add((Map) serializer.fromJsonTree(element, new TypeToken<Map<String, Object>>(){}.getType()));
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public void trackFailsFromGettingBitmap(String id, String url, String exception) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(id, url);
        hashMap.put(EXCEPTION, exception);
    }

    /**
     * The loop is a do-while, so any non-empty url gets at least one attempt. For example,
     * retryTimes 3 allows up to three attempts, while retryTimes 0 still makes one. An empty url
     * returns null without fetching.
     */
    public static Bitmap getNotificationBitmap(Context context, String url, int retryTimes, String key, int timeoutInSeconds) {
        boolean isEmpty = TextUtils.isEmpty(url);
        Bitmap bitmap = null;
        if (!isEmpty) {
            // Retry while no bitmap was obtained and attempts remain
            do {
                // Each attempt uses a new instance, so a btm left by an earlier attempt is never
                // returned.
                bitmap = with(context).getBitmapForNotification(key, url, timeoutInSeconds);
                retryTimes--;
            } while (bitmap == null && retryTimes > 0);
        }
        return bitmap;
    }

    /**
     * Blocks the calling thread for up to timeoutInSeconds seconds. The result is whatever btm
     * holds when the wait ends, or null if nothing arrived in time.
     */
    public Bitmap getBitmapForNotification(final String key, final String url, int timeoutInSeconds) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Cleared first so that a bitmap from an earlier call on this instance is not mistaken for
        // the new result.
        this.btm = null;
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        BaseDataSubscriber subscriber = new BaseDataSubscriber() {
            @Override
            public void onNewResultImpl(DataSource dataSource) {
                // Only finished results are handled, so intermediate progressive results do not
                // release the latch. If a finished result holds no reference, the latch stays
                // closed and the caller waits out the full timeout.
                if (((AbstractDataSource) dataSource).isFinished()) {
                    CloseableReference reference = (CloseableReference) ((AbstractDataSource) dataSource).getResult();
                    if (reference != null) {
                        // The clone keeps the bitmap alive while it is read; both references are
                        // closed in the finally block.
                        CloseableReference clonedReference = reference.clone();
                        try {
                            Bitmap bitmap = ((CloseableBitmap) clonedReference.get()).getUnderlyingBitmap();
                            NotificationUtils notificationUtils = NotificationUtils.this;
                            // Falls back to the bundled notification icon when the decoded bitmap
                            // is missing or already recycled.
                            if (bitmap == null || bitmap.isRecycled()) {
                                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.notif_notification_icon);
                            }
                            notificationUtils.btm = bitmap;
                            NotificationUtils.btmSize = NotificationUtils.this.btm.getByteCount();
                            // Released only after btm is set, so the waiting thread sees the new
                            // value.
                            countDownLatch.countDown();
                        } finally {
                            reference.close();
                            clonedReference.close();
                        }
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                NotificationUtils.this.trackFailsFromGettingBitmap(key, url, ((AbstractDataSource) dataSource).getFailureCause().getMessage());
                // A failure also releases the latch at once, so the caller returns null without
                // waiting out the timeout.
                countDownLatch.countDown();
            }
        };
        getBitmap(context, Uri.parse(url), subscriber);
        try {
            // An interrupt is swallowed, and the method then returns whatever btm currently holds.
            countDownLatch.await((long) timeoutInSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        return this.btm;
    }

    public static void deleteAllNotificationsFromTray(Context context) {
        getNotificationManager(context).cancelAll();
    }

    private static int getHashCodeForDeleteNotificationFromTray(String notificationId) {
        return notificationId.hashCode();
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean isAndroidOSystemVersionOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns a new instance on every call, so btm is never shared between callers.
     */
    public static NotificationUtils with(Context context) {
        return new NotificationUtils(context);
    }

    /**
     * A NameNotFoundException means the Maps package is not installed, so the method returns
     * false.
     */
    public boolean isGoogleMapsInstalled() {
        boolean z;
        try {
            this.context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            z = true;
        } catch (PackageManager.NameNotFoundException ignored) {
            z = false;
        }
        return z;
    }
}
