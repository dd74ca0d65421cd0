/*
 * Base view model for a challenge, built around a fixed Challenge. Each stream is a
 * MutableLiveData exposed under two field names that point to the same instance. publishHeader
 * posts the challenge header, and subclasses extend it to post more of the challenge.
 */
package com.quanerex.android.remedy.challenges.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quanerex.android.remedy.dtos.Challenge;
import com.quanerex.android.remedy.dtos.ChallengeHeader;

public abstract class ChallengeViewModel extends ViewModel {
    public final Challenge challenge;
    public final MutableLiveData mutableStatus;
    /**
     * Holds the same instance as mutableStatus, so a value posted through either field reaches
     * observers of both.
     */
    public final MutableLiveData status;
    public final MutableLiveData mutableContent;
    public final MutableLiveData content;
    public final MutableLiveData mutableFooter;
    public final MutableLiveData footer;
    public final MutableLiveData mutableHeader;
    public final MutableLiveData header;

    public ChallengeViewModel(Challenge challenge) {
        super();
        this.challenge = challenge;
        this.mutableStatus = new MutableLiveData();
        this.status = this.mutableStatus;
        this.mutableContent = new MutableLiveData();
        this.content = this.mutableContent;
        this.mutableFooter = new MutableLiveData();
        this.footer = this.mutableFooter;
        this.mutableHeader = new MutableLiveData();
        this.header = this.mutableHeader;
    }

    /**
     * postValue hands the value to the main thread, so observers see it after this returns. A
     * challenge without a header posts nothing.
     */
    public void publishHeader() {
        ChallengeHeader challengeHeader = this.challenge.getHeader();
        if (challengeHeader != null) {
            this.mutableHeader.postValue(challengeHeader);
        }
    }
}
