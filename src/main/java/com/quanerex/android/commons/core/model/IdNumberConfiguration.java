/*
 * Describes one identity-number format: a name, a length range, whether only digits are allowed,
 * and a hint. Equality and hashing both use all five fields, so two configurations that agree
 * field by field are interchangeable as map keys or set members.
 */
package com.quanerex.android.commons.core.model;

import com.quanerex.android.commons.core.utils.HashCodeBuilder;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * The Id number configuration information.
 */
@Model
@SuppressWarnings("unused")
public class IdNumberConfiguration {

    private String name;
    private int maxLength;
    private int minLength;
    private boolean numeric;
    private String hint;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance never equals an object of a subclass, even
        // when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final IdNumberConfiguration that = (IdNumberConfiguration) o;

        // Strings compare null-safely: two null hints count as equal, but a null and a non-null
        // hint do not.
        return maxLength == that.maxLength
            && minLength == that.minLength
            && numeric == that.numeric
            && ((hint != null) ? hint.equals(that.hint) : that.hint == null)
            && ((name != null) ? name.equals(that.name) : that.name == null);

    }

    @Override
    public final int hashCode() {
        // Feeds in the same five fields that equals compares, so equal objects get equal hashes.
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.name);
        hashCodeBuilder.appendInt(this.maxLength);
        hashCodeBuilder.appendInt(this.minLength);
        // Booleans contribute 0 when true and 1 when false
        hashCodeBuilder.hash = hashCodeBuilder.hash * 37 + (this.numeric ? 0 : 1);
        hashCodeBuilder.append(this.hint);
        return hashCodeBuilder.hash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IdNumberConfiguration{");
        sb.append("name='").append(name).append('\'');
        sb.append(", maxLength=").append(maxLength);
        sb.append(", minLength=").append(minLength);
        sb.append(", numeric=").append(numeric);
        sb.append(", hint='").append(hint).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
