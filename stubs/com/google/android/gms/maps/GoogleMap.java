// Stand-in for Google Play services' map (play-services-maps; see MapView): the markers, the
// camera (a target and a zoom, on the web Mercator scale of 256 px a world at zoom 0) and map
// clicks of a plain map drawn by its MapView.
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    final List<Marker> markers = new ArrayList<>();
    private final MapView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener clickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    /** The camera goes there at once: a plain map has nothing to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** The world's size in pixels at the camera's zoom. */
    private double world() {
        return 256 * Math.pow(2, zoom) * view.getResources().getDisplayMetrics().density;
    }

    private static double x(LatLng at) {
        return (at.longitude + 180) / 360;
    }

    private static double y(LatLng at) {
        double sin = Math.sin(Math.toRadians(at.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Where the place is drawn in the view. */
    PointF toScreen(LatLng at) {
        return new PointF((float) (view.getWidth() / 2.0 + (x(at) - x(target)) * world()),
                (float) (view.getHeight() / 2.0 + (y(at) - y(target)) * world()));
    }

    /** A tap at this point of the view: the place under it goes to the click listener. */
    void click(float px, float py) {
        double x = x(target) + (px - view.getWidth() / 2.0) / world();
        double y = y(target) + (py - view.getHeight() / 2.0) / world();
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        double longitude = ((x * 360) % 360 + 360) % 360 - 180;
        if (clickListener != null) {
            clickListener.onMapClick(new LatLng(latitude, longitude));
        }
    }
}
