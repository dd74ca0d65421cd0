package com.quanerex.android.registration.core.view.default_step.validation;

import java.util.LinkedList;

public final class ValidationProcessor {

    /**
     * Raw lists, kept public and mutable. The three flags start false, and toString leaves them
     * out.
     */
    public final LinkedList views;
    public final LinkedList frontEndErrors;
    public boolean processing;
    public boolean finished;
    public boolean frontEndValid;

    public ValidationProcessor() {
        views = new LinkedList();
        frontEndErrors = new LinkedList();
    }

    @Override
    public String toString() {
        return "ValidationProcessor{" +
            "views=" + views +
            ", frontEndErrors=" + frontEndErrors +
            '}';
    }
}
