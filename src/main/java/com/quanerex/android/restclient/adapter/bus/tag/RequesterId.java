package com.quanerex.android.restclient.adapter.bus.tag;

import java.io.Serializable;

/**
 * Unique part in the request signature which refers to the responsible of creating the request.
 * This is useful to distinguish among different calls to the same endpoint from different callers/objects
 * (i.e. in Fragments, Activities, services, etc.).
 */
public final class RequesterId implements Serializable {

    private static final long serialVersionUID = -7018788795375792682L;

    private final String id;

    public RequesterId(final String id) {
        this.id = id;
    }

    /**
     * Create a requester id from the given caller. With one argument the entry is used as is;
     * with several arguments the id is created by concatenating the entries with ";;;" between them.
     * <p>
     * Using multiple entries as caller might be useful when the caller is really the path to
     * the item to use.
     *
     * @param caller who requests is responsible of.
     */
    public static RequesterId from(final String... caller) {
        // A varargs call with no entries is rejected rather than producing an id.
        if (caller.length == 0) {
            throw new IllegalArgumentException("Can't create requester id with no arguments");
        }
        if (caller.length == 1) {
            // A single entry is used as is, with no separator. A null entry is kept, and equals
            // and hashCode then throw.
            return new RequesterId(caller[0]);
        }

        // For example, from("a", "b", "c") gives "a;;;b;;;c". An entry that contains ";;;" can
        // match a split list: from("a;;;b") equals from("a", "b").
        final StringBuilder builder = new StringBuilder();
        boolean afterFirst = false;
        for (final String entry : caller) {
            if (afterFirst) {
                // The separator goes before every entry except the first, so there is no trailing
                // ";;;".
                builder.append(";;;");
            } else {
                afterFirst = true;
            }
            builder.append(entry);
        }

        return new RequesterId(builder.toString());
    }

    /**
     * Create a requester id from an empty caller. Notice that the empty string is used as
     * the only entry to delegate in the method {@link #from(String...)} in order to create
     * the default requester id.
     */
    public static RequesterId standard() {
        // Every call yields an equal id, so all requests without a RequesterId tag share it.
        return from("");
    }

    @Override
    public boolean equals(final Object o) {
        // Equality and hashing depend only on the id string.
        return (o instanceof RequesterId) && ((RequesterId) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

    /**
     * Returns id of the requester who created the request. Notice that requester id
     * might be an empty string in case the request was created from an empty caller.
     */
    public String id() {
        return id;
    }
}
