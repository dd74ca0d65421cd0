/*
 * Maps each avatar size to the two values an avatar needs: a dimension resource id for the image
 * and the AndesThumbnailSize constant with the same number. Each constant has exactly one case in
 * both switches. The two public accessors only forward to the private getters, so code outside the
 * enum goes through them.
 */
package com.quanerex.android.portable_widget.ui.components.avatar.size;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.thumbnail.size.AndesThumbnailSize;

import kotlin.NoWhenBranchMatchedException;

public enum PortableWidgetAvatarSize {
    SIZE_24,

    SIZE_32,

    SIZE_40,

    SIZE_48,

    SIZE_56,

    SIZE_64,

    SIZE_72,

    SIZE_80;

    /**
     * Returns a resource id, not pixels, so callers must resolve it through Resources; for
     * example, SIZE_40 gives R.dimen.ui_5m.
     */
    private final int getImageSize() {
        switch (this) {
            case SIZE_24:
                return R.dimen.ui_3m;
            case SIZE_32:
                return R.dimen.ui_4m;
            case SIZE_40:
                return R.dimen.ui_5m;
            case SIZE_48:
                return R.dimen.ui_6m;
            case SIZE_56:
                return R.dimen.ui_7m;
            case SIZE_64:
                return R.dimen.ui_8m;
            case SIZE_72:
                return R.dimen.ui_9m;
            case SIZE_80:
                return R.dimen.ui_10m;
            // Reached only if a constant is added without a case here, and the same holds for the
            // thumbnail switch below.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final AndesThumbnailSize getThumbnailSize() {
        switch (this) {
            case SIZE_24:
                return AndesThumbnailSize.SIZE_24;
            case SIZE_32:
                return AndesThumbnailSize.SIZE_32;
            case SIZE_40:
                return AndesThumbnailSize.SIZE_40;
            case SIZE_48:
                return AndesThumbnailSize.SIZE_48;
            case SIZE_56:
                return AndesThumbnailSize.SIZE_56;
            case SIZE_64:
                return AndesThumbnailSize.SIZE_64;
            case SIZE_72:
                return AndesThumbnailSize.SIZE_72;
            case SIZE_80:
                return AndesThumbnailSize.SIZE_80;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final int getImageSize$widget_mercadopagoRelease() {
        return getImageSize();
    }

    public final AndesThumbnailSize getThumbnailSize$widget_mercadopagoRelease() {
        return getThumbnailSize();
    }
}
