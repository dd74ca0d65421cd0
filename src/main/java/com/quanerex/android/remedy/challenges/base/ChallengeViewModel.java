package com.quanerex.android.remedy.challenges.base;

import androidx.lifecycle.f0;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.remedy.dtos.Challenge;
import com.quanerex.android.remedy.dtos.ChallengeHeader;

/**
 * Base view model for a challenge. Each mutable LiveData is also exposed under a second field that
 * refers to the same instance, so observers of status, content, footer or header see whatever is
 * set on the mutable one.
 */
public abstract class ChallengeViewModel extends ViewModel {
    public final Challenge challenge;
    public final f0 mutableStatus;
    public final f0 status;
    public final f0 mutableContent;
    public final f0 content;
    public final f0 mutableFooter;
    public final f0 footer;
    public final f0 mutableHeader;
    public final f0 header;

    public ChallengeViewModel(Challenge challenge) {
        super();
        this.challenge = challenge;
        this.mutableStatus = new f0();
        this.status = this.mutableStatus;
        this.mutableContent = new f0();
        this.content = this.mutableContent;
        this.mutableFooter = new f0();
        this.footer = this.mutableFooter;
        this.mutableHeader = new f0();
        this.header = this.mutableHeader;
    }

    /**
     * Publishes the header only when the challenge has one; a null header leaves the header
     * LiveData without a value. Subclasses extend this to publish more.
     */
    public void publishHeader() {
        ChallengeHeader challengeHeader = this.challenge.getHeader();
        if (challengeHeader != null) {
            this.mutableHeader.l(challengeHeader);
        }
    }
}
