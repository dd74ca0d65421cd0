/*
 * Holds a work spec id and its progress Data in two final fields.
 */
package androidx.work.impl.model;

public final class m
{
    public final String a;
    public final androidx.work.Data b_2;
    
    public m(final String workSpecId, final androidx.work.Data progress) {
        this.a = workSpecId;
        this.b_2 = progress;
    }
}
