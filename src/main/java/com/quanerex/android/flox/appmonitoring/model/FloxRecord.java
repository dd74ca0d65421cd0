/*
 * Base for monitoring records: keeps the list a subclass passes in, and subclasses report their
 * module and data.
 */
package com.quanerex.android.flox.appmonitoring.model;

import java.util.List;

public abstract class FloxRecord {
    public final List data;

    public FloxRecord(List data) {
        this.data = data;
    }

    public abstract List getData();

    public abstract String getModule();
}
