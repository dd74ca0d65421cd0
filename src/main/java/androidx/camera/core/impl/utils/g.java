/*
 * Converts between latitude/longitude and points on a square world of side a, using the spherical
 * Mercator formulas; b projects a LatLng to a point and a inverts that.
 */
package androidx.camera.core.impl.utils;

import com.google.android.gms.maps.model.LatLng;

public final class g {
    public final double a;

    public g(double d) {
        this.a = d;
    }

    public final LatLng a(com.google.maps.android.geometry.Point point) {
        double latitude = 90.0d - Math.toDegrees(Math.atan(Math.exp(-(0.5d - (point.y / this.a)) * 2.0d * 3.141592653589793d)) * 2.0d);
        return new LatLng(latitude, ((point.x / this.a) - 0.5d) * 360.0d);
    }

    public final com.google.maps.android.projection.Point b(LatLng latLng) {
        double x = (latLng.longitude / 360.0d) + 0.5d;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        // For example, latitude 0 and longitude 0 give (0.5a, 0.5a), while latitude 90 makes the
        // logarithm infinite.
        double y = ((Math.log((sin + 1.0d) / (1.0d - sin)) * 0.5d) / -6.283185307179586d) + 0.5d;
        return new com.google.maps.android.projection.Point(x * this.a, y * this.a);
    }
}
