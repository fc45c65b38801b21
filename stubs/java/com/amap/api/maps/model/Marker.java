// Stand-in for the AMap map SDK (com.amap.api.maps): a marker kept by its map, which shows its info window and removes it.
package com.amap.api.maps.model;

import java.util.function.Consumer;

public class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final Consumer<Marker> show, remove;
    private Object object;

    public Marker(MarkerOptions options, Consumer<Marker> show, Consumer<Marker> remove) {
        position = options.position;
        title = options.title;
        icon = options.icon;
        this.show = show;
        this.remove = remove;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** MarkerOptions here take no snippet. */
    public String getSnippet() {
        return null;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        show.accept(this);
    }

    public void remove() {
        remove.accept(this);
    }

    public void destroy() {
        remove();
    }
}
