/*
 * A selectable sub-option under a Value, identified by id and name and carrying its own constraint
 * list. setConstraints can replace that list after construction. findSubvalue looks up a
 * sub-option by id in a list.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.registration.core.model.constraints.Constraint;

import java.io.Serializable;
import java.util.List;

@Model
public class Subvalue implements Serializable {

    private static final long serialVersionUID = 2265577223356162809L;
    private final String id;
    private final String name;
    private List<Constraint> constraints;

    public Subvalue(final String id, final String name, final List<Constraint> constraints) {
        this.id = id;
        this.name = name;
        this.constraints = constraints;
    }

    /**
     * Linear scan that returns the first element whose id equals the requested id. A null list or
     * a null requested id returns null at once. Null entries and entries with a null id never
     * match, and a miss returns null. With ids "a", "b", "b" and "b" requested, the second element
     * is returned.
     */
    public static Subvalue findSubvalue(final List<Subvalue> subvalues, final String selectedSubValueId) {
        if (subvalues == null || selectedSubValueId == null) {
            return null;
        }
        for (final Subvalue subvalue : subvalues) {
            if (subvalue != null && subvalue.getId() != null && subvalue.getId().equals(selectedSubValueId)) {
                return subvalue;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "Subvalue{"
            + "id='" + id + '\''
            + ", name='" + name + '\''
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

    public void setConstraints(final List<Constraint> constraints) {
        this.constraints = constraints;
    }
}
