package com.facebook.appevents.codeless;

import com.quanerex.android.remedy.challenges.fragments.UploadFileFragment;

import java.util.TimerTask;

/**
 * A merged timer task: kind 1 is the upload file challenge's delayed send, which sends the
 * uploaded files' answers once the post delay has passed. It runs on the Timer's own thread.
 */
public final class m extends TimerTask {

    public final Object target;
    public final int kind;

    public m(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((UploadFileFragment) target).sendUploadRequest(false);
        }
    }
}
