package androidx.constraintlayout.widget;

/** The optimiser's short name for {@link ConstraintLayout.LayoutParams}. */
public class e extends ConstraintLayout.LayoutParams {

    public e(int width, int height) {
        super(width, height);
    }
}
