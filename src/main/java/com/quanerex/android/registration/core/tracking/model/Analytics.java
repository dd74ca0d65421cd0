/*
 * Immutable, serializable description of one analytics event: type, path, action, category and an
 * int value, all fixed at construction. Getters expose the four strings; value is read only
 * through toString.
 */
package com.quanerex.android.registration.core.tracking.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class Analytics implements Serializable {

    /**
     * Fixed so serialized Analytics objects keep matching this class; change it only when earlier
     * serialized forms must stop being read.
     */
    private static final long serialVersionUID = -8240818038866924879L;
    private final String type;
    private final String path;
    private final String action;
    private final String category;
    private final int value;

    public Analytics(String type, String path, String action, String category, int value) {
        this.type = type;
        this.path = path;
        this.action = action;
        this.category = category;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Analytics{" +
                "type='" + type + '\'' +
                ", path='" + path + '\'' +
                ", action='" + action + '\'' +
                ", category='" + category + '\'' +
                ", value=" + value +
                '}';
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
