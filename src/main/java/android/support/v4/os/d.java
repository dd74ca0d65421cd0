/*
 * Packs one deferred action into a Runnable. The constructors store a kind, a target, a payload
 * and an int, and run() branches on the kind. The kinds cover delivering a receiver result,
 * routing an activity result by request code, reporting an IntentSender failure, storing one
 * input's value into a combined future, calling a listener, and requesting a notification swipe
 * once RecyclerView animations settle. Others forward an intent with its start id, post a
 * foreground notification, call into a BottomSheetBehavior and rotate a camera TextureView. Kind 7
 * reposts itself with post(this) until its conditions hold.
 */
package android.support.v4.os;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;

import androidx.activity.result.g;
import androidx.appcompat.app.f0;
import androidx.camera.core.impl.utils.futures.n;
import androidx.emoji2.text.j;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.i0;
import androidx.recyclerview.widget.j1;
import androidx.recyclerview.widget.l0;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.notificationcenter.events.NotificationCenterSwipeRequest;
import com.quanerex.notificationcenter.mvp.view.viewholders.NotifAbstractViewHolder;
import com.otaliastudios.cameraview.preview.k;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class d implements Runnable {
    // Selects which action run() performs.
    public int a_3;
    // Argument of the action.
    public final Object c;
    // Object the action works on.
    public final Object d;
    // Index, code or rotation passed to the action.
    public final int b_2;

    /**
     * Takes the target, then the int, then the payload; the constructor at 274 takes the same
     * values with the payload before the int.
     */
    public d(Object target, int index, Object payload, int kind) {
        this.a_3 = kind;
        this.d = target;
        this.b_2 = index;
        this.c = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds run from 0 to 10. Any other value, negative or above 10, falls through to the
        // preview rotation at the end.
        int i = this.a_3;
        if (i == 0) {
            ((ResultReceiver) this.d).onReceiveResult(this.b_2, (Bundle) this.c);
        } else if (i == 1) {
            g registry = (androidx.activity.g) this.d;
            int requestCode = this.b_2;
            Object result = ((androidx.activity.result.contract.a) this.c).a_3;
            // A request code with no stored key does nothing.
            String key = (String) registry.b.get(requestCode);
            if (key != null) {
                androidx.activity.result.e entry = (androidx.activity.result.e) registry.f.get(key);
                if (entry != null) {
                    androidx.activity.result.b callback = entry.a;
                    if (callback != null) {
                        // A result reaches the callback only if the key was still in e, and
                        // removing it there means it is delivered at most once. In either case the
                        // method returns here.
                        if (registry.e.remove(key)) {
                            callback.a(result);
                        }
                        return;
                    }
                }
                // With no entry or no callback, the result is stored in g under the key, and the
                // key is removed from h.
                registry.h.remove(key);
                registry.g.put(key, result);
            }
        } else if (i == 2) {
            ((androidx.activity.g) this.d).b(this.b_2, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.c));
        } else if (i != 3) {
            if (i == 4) {
                n future = (n) this.d;
                int position = this.b_2;
                Future inputFuture = (com.google.common.util.concurrent.a) this.c;
                ArrayList values = future.b;
                // If the combined future has already finished or its list has been cleared, no
                // value is stored.
                if (future.isDone() || values == null) {
                    com.facebook.soloader.nativeloader.a.j(future.c_2, "Future was done before all dependencies completed");
                    return;
                }
                try {
                    com.facebook.soloader.nativeloader.a.j(inputFuture.isDone(), "Tried to set value from future which is not done");
                    // Writes this input's value into its own slot, so inputs may finish in any
                    // order.
                    values.set(position, com.facebook.appevents.aam.b.B(inputFuture));
                } catch (CancellationException unused) {
                    // c_2 decides whether a cancelled or failed input cancels or fails the
                    // combined result. An Error is passed to f.d whatever c_2 holds.
                    if (future.c_2) {
                        future.cancel(false);
                    }
                } catch (ExecutionException e) {
                    if (future.c_2) {
                        future.f.d(e.getCause());
                    }
                } catch (RuntimeException e2) {
                    if (future.c_2) {
                        future.f.d(e2);
                    }
                } catch (Error e3) {
                    future.f.d(e3);
                } finally {
                    // Count this input as finished and complete the list once none remain.
                    int remaining = future.d.decrementAndGet();
                    com.facebook.soloader.nativeloader.a.j(remaining >= 0, "Less than 0 remaining futures");
                    // Suppose the counter starts at 3: the three calls leave 2, 1 and then 0. Only
                    // the last call passes a copy of the list to f.b, so the stored list is not
                    // shared.
                    if (remaining == 0) {
                        ArrayList completedValues = future.b;
                        if (completedValues != null) {
                            future.f.b(new ArrayList(completedValues));
                        } else {
                            com.facebook.soloader.nativeloader.a.j(future.isDone(), null);
                        }
                    }
                }
            } else if (i == 5) {
                f0 holder = (f0) this.c;
                com.facebook.internal.i listener = (com.facebook.internal.i) holder.a;
                // Kind 5: the listener is held in the payload's a field, and a null listener is
                // skipped.
                if (listener != null) {
                    listener.p(this.b_2);
                }
            } else if (i != 6) {
                if (i == 7) {
                    l0 helper = (l0) this.d;
                    RecyclerView recyclerView = helper.r;
                    // Nothing happens once the RecyclerView is detached or gone.
                    if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                        i0 animation = (i0) this.c;
                        // Skipped when the animation's k flag is set, or when the view holder no
                        // longer has an adapter position (-1).
                        if (!animation.k && animation.e.getAbsoluteAdapterPosition() != -1) {
                            j1 itemAnimator = ((l0) this.d).r.getItemAnimator();
                            // While the item animator reports h() as true, the action is posted
                            // again and retried later rather than run now.
                            if (itemAnimator != null && itemAnimator.h()) {
                                ((l0) this.d).r.post(this);
                                return;
                            }
                            l0 currentHelper = (l0) this.d;
                            int size = currentHelper.p.size();
                            boolean hasRunningAnimation = false;
                            int index = 0;
                            // Finds the first entry in p whose l flag is false; an empty p counts
                            // as having no running animation.
                            while (true) {
                                if (index >= size) {
                                    break;
                                } else if (((i0) currentHelper.p.get(index)).l) {
                                    index++;
                                } else {
                                    hasRunningAnimation = true;
                                    break;
                                }
                            }
                            // When no animation is running, the notification is marked
                            // non-swipeable and a swipe request with its adapter position is
                            // published on the notification center topic. Otherwise the action
                            // reposts itself.
                            if (!hasRunningAnimation) {
                                RecyclerView.ViewHolder viewHolder = ((i0) this.c).e;
                                NotifAbstractViewHolder notifHolder = (NotifAbstractViewHolder) viewHolder;
                                notifHolder.getNotifDto().setSwipeable(false);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("notification_center_action_swipe_request", new NotificationCenterSwipeRequest(notifHolder.getNotifDto(), notifHolder.getAdapterPosition()));
                                DispatcherRegistry.instance.publish("notification_center_topic", bundle);
                            } else {
                                ((l0) this.d).r.post(this);
                            }
                        }
                    }
                } else if (i == 8) {
                    ((androidx.work.impl.background.systemalarm.j) this.c).a((Intent) this.d, this.b_2);
                } else if (i == 9) {
                    ((SystemForegroundService) this.d).e.notify(this.b_2, (Notification) this.c);
                } else if (i != 10) {
                    Matrix matrix = new Matrix();
                    com.otaliastudios.cameraview.preview.c preview = (k) this.d;
                    float width = preview.d;
                    float centerX = width / 2.0f;
                    float height = preview.e;
                    float centerY = height / 2.0f;
                    // The axes are swapped only for quarter turns. For example, at 90 degrees with
                    // width 1080 and height 1920, scale is about 1.778: x stretches by 1.778 and y
                    // shrinks by 0.5625 about the centre. At 0 or 180 degrees no scaling is done.
                    if (this.b_2 % 180 != 0) {
                        float scale = height / width;
                        matrix.postScale(scale, 1.0f / scale, centerX, centerY);
                    }
                    // The rotation is applied after the scaling, then the matrix is set on the
                    // view and the task is completed with null.
                    matrix.postRotate(this.b_2, centerX, centerY);
                    ((TextureView) ((k) this.d).b).setTransform(matrix);
                    ((TaskCompletionSource) this.c).setResult(null);
                } else {
                    ((BottomSheetBehavior) this.d).v((View) this.c, this.b_2);
                }
            } else {
                int index = 0;
                int size2 = ((List) this.c).size();
                // Kind 6: a state of 1 calls b() on every callback, and any other state calls a()
                // on every callback.
                if (this.b_2 != 1) {
                    while (index < size2) {
                        ((j) ((List) this.c).get(index)).a();
                        index++;
                    }
                    return;
                }
                while (index < size2) {
                    ((j) ((List) this.c).get(index)).b();
                    index++;
                }
            }
        } else {
            // Kind 3 only checks that the target's b field is non-null.
            Objects.requireNonNull(((androidx.browser.customtabs.d) this.d).b);
        }
    }

    public d(Object target, Object payload, int index, int kind) {
        this.a_3 = kind;
        this.d = target;
        this.c = payload;
        this.b_2 = index;
    }

    /**
     * Kind 8 keeps the dispatcher in c and the intent in d, the reverse of the general
     * constructors.
     */
    public d(androidx.work.impl.background.systemalarm.j dispatcher, Intent intent, int startId) {
        this.a_3 = 8;
        this.c = dispatcher;
        this.d = intent;
        this.b_2 = startId;
    }

    public d(j callback, int state) {
        // Wraps the one callback in a list so both forms share the collection constructor.
        this(singleCallbackList(callback), state, null);
    }

    public d(Collection callbacks, int state) {
        this(callbacks, state, null);
    }

    public d(Collection callbacks, int state, Throwable throwable) {
        this.a_3 = 6;
        com.facebook.soloader.nativeloader.a.i(callbacks, "initCallbacks cannot be null");
        // Copies the callbacks, so changes to the caller's collection after construction do not
        // change what run() iterates.
        this.c = new ArrayList<>(callbacks);
        this.b_2 = state;
        this.d = throwable;
    }

    private static List singleCallbackList(j callback) {
        com.facebook.soloader.nativeloader.a.i(callback, "initCallback cannot be null");
        return Arrays.asList(new j[] {callback});
    }
}
