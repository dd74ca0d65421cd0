/*
 * Identifier that wraps one value, with equality and hashing delegated to it. Two instances are
 * equal when their values are equal, and the hash is the value's hash XORed with a fixed constant.
 * The value must not be null, because equals and hashCode call methods on it.
 */
package androidx.camera.core.impl;

public final class d {
    public final Object a_3;

    public d(Object value) {
        this.a_3 = value;
    }

    public final boolean equals(Object another) {
        boolean toReturn;

        if(another == this) {
            toReturn = true;
        }
        else if(another instanceof d) {
            d id = (d)another;

            toReturn = this.a_3.equals(id.a_3);
        }
        else  {
            toReturn = false;
        }


        return toReturn;
    }

    /**
     * Equal values give equal hashes, which keeps hashCode consistent with equals.
     */
    public final int hashCode() {
        return 0xF4243 ^ this.a_3.hashCode();
    }

    /**
     * Renders as Identifier{value=...} using the value's own string form.
     */
    public String toString() {
        return unnamed.CameraOptionsHelper.appendObjectAndString(unnamed.CameraOptionsHelper.createStringBuilder("Identifier{value="), this.a_3, "}");
    }
}
