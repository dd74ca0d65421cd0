/*
 * A selectable option with an id, a name, optional sub-values and constraints, plus static helpers
 * that find a value by id and check whether any value in a list has sub-values. Equality and
 * hashing depend only on id, so two values with the same id but different names are equal and hash
 * alike. Neither constructor nor any method in this class sets subvalues.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.model.constraints.Constraint;

import java.io.Serializable;
import java.util.List;

@Model
public class Value implements Serializable {

    private static final long serialVersionUID = -516611718009263242L;
    private static final int HASH_CODE = 17;
    private static final int HASH_CODE_2 = 31;
    private final String id;
    private final String name;
    private List<Subvalue> subvalues;
    private List<Constraint> constraints;

    /**
     * Leaves subvalues and constraints null.
     */
    public Value(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    public Value(final String id, final String name, final List<com.quanerex.android.registration.core.model.constraints.Constraint> constraints) {
        this.id = id;
        this.name = name;
        this.constraints = constraints;
    }

    /**
     * Same first-match scan as findSubvalue: a null list or requested id returns null, null
     * entries and null ids never match, and a miss returns null.
     */
    public static Value findValue(final List<Value> values, final String selectedValueId) {
        if (values == null || selectedValueId == null) {
            return null;
        }
        for (final Value value : values) {
            if (value != null && value.getId() != null && value.getId().equals(selectedValueId)) {
                return value;
            }
        }
        return null;
    }

    /**
     * True as soon as one non-null value has a non-empty sub-value list. It returns false for a
     * null or empty list, or when no value has sub-values.
     */
    public static boolean hasSubvalues(final List<Value> values) {
        if (values == null) {
            return false;
        }
        for (final Value value : values) {
            if (value != null && value.getSubvalues() != null && !value.getSubvalues().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Value value = (Value) obj;
        // A value with a null id equals only itself, because the id check fails against any other
        // instance.
        return getId() != null && value.getId() != null && getId().equals(value.getId());
    }

    /**
     * Returns the sub-value only when there is exactly one; zero sub-values, several, or a null
     * list give null.
     */
    public Subvalue getUniqueSubvalue() {
        return subvalues != null && subvalues.size() == 1 ? subvalues.get(0) : null;
    }

    @Override
    public int hashCode() {
        // Uses only id, which keeps it consistent with equals. A null id gives 31 * 17 = 527; any
        // other id gives 527 plus the id's hash.
        int result = HASH_CODE;
        result = HASH_CODE_2 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Value{"
            + "id='" + id + '\''
            + ", name='" + name + '\''
            + ", subvalues=" + subvalues
            + ", constraints=" + constraints
            + '}';
    }

    public List<Constraint> getConstraints() {
        return constraints;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Subvalue> getSubvalues() {
        return subvalues;
    }

    public boolean hasMultipleSubvalues() {
        return subvalues != null && subvalues.size() > 1;
    }

    public void setConstraints(final List<com.quanerex.android.registration.core.model.constraints.Constraint> constraints) {
        this.constraints = constraints;
    }
}
