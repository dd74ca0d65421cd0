package androidx.constraintlayout.widget;

/**
 * The optimiser's short name for {@link ConstraintSet}; the short members that the component
 * containers call hand on to the real ones: i clone, b applyTo, h clear, k connect, A/D horizontal
 * and vertical bias, C translationZ, n constrainHeight, p a spread vertical chain.
 */
public class p extends ConstraintSet {

    public void i(ConstraintLayout layout) {
        clone(layout);
    }

    public void b(ConstraintLayout layout) {
        applyTo(layout);
    }

    public void h(int viewId, int anchor) {
        clear(viewId, anchor);
    }

    public void k(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    public void A(int viewId, float bias) {
        setHorizontalBias(viewId, bias);
    }

    public void D(int viewId, float bias) {
        setVerticalBias(viewId, bias);
    }

    public void C(int viewId, float translationZ) {
        setTranslationZ(viewId, translationZ);
    }

    public void n(int viewId, int height) {
        constrainHeight(viewId, height);
    }

    public void p(int topId, int topSide, int bottomId, int bottomSide, int[] chainIds) {
        createVerticalChain(topId, topSide, bottomId, bottomSide, chainIds, null, CHAIN_SPREAD);
    }
}
