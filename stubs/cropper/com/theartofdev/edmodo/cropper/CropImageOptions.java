// Stand-in for the image cropper's crop options (com.theartofdev.edmodo.cropper), which no registry serves: only the members the logo step sets.
package com.theartofdev.edmodo.cropper;

/**
 * What the crop screen allows: l fixes the crop window to the aspect ratio m:n.
 */
public final class CropImageOptions {
    public boolean l;
    public int m = 1;
    public int n = 1;

    /** Checks the options before the crop screen starts. */
    public void a() {
        if (m <= 0 || n <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }
}
