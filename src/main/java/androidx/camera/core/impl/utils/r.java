package androidx.camera.core.impl.utils;

import com.tortadex.driver.R;

/**
 * A merged short-named class; its one role written here is the address list view's styleable
 * (index 0 the flow's path, index 1 its country).
 */
public final class r {
    public static final int[] e = R.styleable.AddressesListView;

    private r() {
    }
}
