// Stand-in for the AMap map SDK (com.amap.api.maps): a map that draws nothing. It keeps its camera and markers; each
// marker is an empty child view of the MapView (content description = its title) whose click goes to the marker-click
// listener and, unless that consumes it, shows the marker's info window (the adapter's view, added to the MapView)
// whose click goes to the info-window listener. The location source is activated while my-location is enabled and
// its fixes move the camera.
package com.amap.api.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final MapView view;
    private final Map<Marker, View> markers = new LinkedHashMap<>();
    private final UiSettings uiSettings = new UiSettings();
    /** The lines given to the map; it draws nothing. */
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private Marker shown;
    private View infoWindow;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        infoWindowClickListener = l;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(l -> moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(l.getLatitude(), l.getLongitude()))));
        } else {
            locationSource.deactivate();
        }
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The camera moves at once, the duration is ignored, and onFinish runs before this returns,
     * where AMap animates the move and calls onFinish when it ends.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, this::showInfoWindow, this::remove);
        View v = new View(view.getContext());
        v.setContentDescription(m.getTitle());
        v.setOnClickListener(x -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
                showInfoWindow(m);
            }
        });
        markers.put(m, v);
        // The marker's view has zero size and draws nothing, where AMap draws the marker's icon at
        // its position.
        view.addView(v, 0, 0);
        return m;
    }

    public void clear() {
        for (Marker m : new ArrayList<>(markers.keySet())) {
            remove(m);
        }
    }

    private void showInfoWindow(Marker m) {
        hideInfoWindow();
        View w = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(m);
        if (w == null && infoWindowAdapter != null) {
            w = infoWindowAdapter.getInfoContents(m);
        }
        if (w == null) {
            // With no adapter view, a TextView showing only the title is used, where AMap's
            // default window also shows the snippet.
            TextView t = new TextView(view.getContext());
            t.setText(m.getTitle());
            w = t;
        }
        w.setOnClickListener(x -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(m);
            }
        });
        shown = m;
        infoWindow = w;
        // The window is centred on the MapView, where AMap places it above the marker.
        view.addView(w, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow);
        }
        shown = null;
        infoWindow = null;
    }

    private void remove(Marker m) {
        View v = markers.remove(m);
        if (v != null) {
            view.removeView(v);
        }
        if (shown == m) {
            hideInfoWindow();
        }
    }
}
