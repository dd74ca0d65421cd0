/*
 * Serializable tracking event with fixed type, path and platform, plus two mutable maps. getData
 * and getExperiments create an empty HashMap on first use and return the live map, so callers add
 * entries to it directly.
 */
package com.quanerex.android.registration.core.tracking.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Model
public class Melidata implements Serializable {

    private static final long serialVersionUID = 701696772914563915L;
    private final String type;
    private final String path;
    private final String platform;
    private Map<String, Object> data;
    private Map<String, Object> experiments;

    public Melidata(String type, String path, String platform, Map<String, Object> data) {
        this.type = type;
        this.path = path;
        this.platform = platform;
        this.data = data;
    }

    public Map<String, Object> getData() {
        if (data == null) {
            data = new HashMap<>();
        }
        return data;
    }

    /**
     * setExperiments can swap in any map, including null, which the next call here replaces with a
     * new empty map.
     */
    public Map<String, Object> getExperiments() {
        if (experiments == null) {
            experiments = new HashMap<>();
        }
        return experiments;
    }

    @Override
    public String toString() {
        // Prints null for a map that has been neither read nor given a value, since only the
        // getters create one.
        return "Melidata{" +
                "type='" + type + '\'' +
                ", path='" + path + '\'' +
                ", platform='" + platform + '\'' +
                ", data=" + data +
                ", experiments=" + experiments +
                '}';
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public void setExperiments(Map<String, Object> experiments) {
        this.experiments = experiments;
    }
}
