/*
 * One choice inside a point's options, holding an id and three texts; all four start as empty
 * strings, so equals and hashCode never meet null from the constructor.
 */
package com.quanerex.android.maps.views.cards.selectable;

@SuppressWarnings("squid:S2160")
public final class SelectableOption
{
    private String id;

    private String primaryText;
    private String secondaryText;
    private String tertiaryText;

    public SelectableOption()
    {
        this.id = "";
        this.primaryText = "";
        this.secondaryText = "";
        this.tertiaryText = "";
    }

    @Override
    public boolean equals( final Object object )
    {
        // instanceof is false for null, so null compares unequal.
        if (!(object instanceof SelectableOption))
        {
            return false;
        }

        final SelectableOption other = (SelectableOption) object;

        // Value equality over all four fields; the list contains check and the selected-row check
        // both rely on it.
        return other == this || (
            this.id.equals( other.id ) &&
                this.primaryText.equals( other.primaryText ) &&
                this.secondaryText.equals( other.secondaryText ) &&
                this.tertiaryText.equals( other.tertiaryText )
        );
    }

    @Override
    public int hashCode()
    {
        int result = 0;

        // The result is ((h(id)·31 + h(primary))·31 + h(secondary))·31 + h(tertiary), wrapping on
        // int overflow; it uses the same fields as equals, so equal options hash alike.
        result = 31 * result + this.id.hashCode();
        result = 31 * result + this.primaryText.hashCode();
        result = 31 * result + this.secondaryText.hashCode();
        result = 31 * result + this.tertiaryText.hashCode();

        return result;
    }

    @Override
    public String toString()
    {
        return new DebugStringBuilder()
            .addLine("id", id)
            .addLine("primary_text", primaryText)
            .addLine("secondary_text", secondaryText)
            .addLine("tertiary_text", tertiaryText)
            .toString();
    }
}
