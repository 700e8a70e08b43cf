// Stands in for the Google Maps renderer: on a plain background it draws the map's circles, lines and
// marker icons around the camera (Web Mercator, camera target at the view's centre), places the open info
// window above its marker and turns taps and long presses into the map's events. No tiles, no panning.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MapView extends FrameLayout {
    private static final int BACKGROUND = 0xFFEAE6DC;
    private static final double EARTH_RADIUS = 6378137;
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();
    private final GestureDetector gestures;

    MapView(Context context, GoogleMap googleMap) {
        super(context);
        map = googleMap;
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map.mapLongClickListener != null)
                    map.mapLongClickListener.onMapLongClick(toLatLng(e.getX(), e.getY()));
            }
        });
        // every tap counts on its own, however quickly it follows the last
        gestures.setOnDoubleTapListener(null);
    }

    // Projection: the world is 256·2^zoom dp wide; the camera target is at the view's centre.
    private double worldSize() {
        return 256 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density;
    }

    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private PointF toPixel(LatLng p) {
        double world = worldSize();
        return new PointF((float) ((mercatorX(p) - mercatorX(map.target)) * world + getWidth() / 2.0),
                (float) ((mercatorY(p) - mercatorY(map.target)) * world + getHeight() / 2.0));
    }

    private LatLng toLatLng(float x, float y) {
        double world = worldSize();
        double mx = mercatorX(map.target) + (x - getWidth() / 2.0) / world;
        double my = mercatorY(map.target) + (y - getHeight() / 2.0) / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }

    private float toPixels(double metres, LatLng at) {
        // The stub draws a flat circle scaled at the centre's latitude, while Google Maps draws a
        // spherical cap, which stretches north to south away from the equator.
        return (float) (metres * worldSize() / (2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(at.latitude))));
    }

    private Bitmap icon(GoogleMap.Pin marker) {
        // A marker without an icon is neither drawn nor tappable in this stub, whereas Google Maps
        // shows its default pin for it.
        if (marker.options.getIcon() == null)
            return null;
        int id = marker.options.getIcon().resourceId;
        if (!icons.containsKey(id))
            icons.put(id, BitmapFactory.decodeResource(getResources(), id));
        return icons.get(id);
    }

    /** The marker's icon, centred on its point; empty when it has no icon. */
    private RectF iconBounds(GoogleMap.Pin marker) {
        // Centring the icon differs from Google Maps, whose default anchor puts the bottom middle
        // of the icon on the marker's point.
        PointF p = toPixel(marker.getPosition());
        Bitmap icon = icon(marker);
        float w = icon == null ? 0 : icon.getWidth() / 2f, h = icon == null ? 0 : icon.getHeight() / 2f;
        return new RectF(p.x - w, p.y - h, p.x + w, p.y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        for (Object shape : map.shapes) {
            if (shape instanceof CircleOptions) {
                CircleOptions circle = (CircleOptions) shape;
                PointF p = toPixel(circle.getCenter());
                float r = toPixels(circle.getRadius(), circle.getCenter());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(p.x, p.y, r, paint);
                stroke(circle.getStrokeColor(), circle.getStrokeWidth());
                canvas.drawCircle(p.x, p.y, r, paint);
            } else {
                PolylineOptions line = (PolylineOptions) shape;
                List<LatLng> points = line.getPoints();
                Path path = new Path();
                for (int i = 0; i < points.size(); i++) {
                    PointF p = toPixel(points.get(i));
                    if (i == 0)
                        path.moveTo(p.x, p.y);
                    else
                        path.lineTo(p.x, p.y);
                }
                stroke(line.getColor(), line.getWidth());
                canvas.drawPath(path, paint);
            }
        }
        for (GoogleMap.Pin marker : map.markers) {
            Bitmap icon = icon(marker);
            if (icon != null) {
                RectF r = iconBounds(marker);
                canvas.drawBitmap(icon, r.left, r.top, null);
            }
        }
    }

    private void stroke(int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View w = map.window;
        if (w == null)
            return;
        // above the marker's icon, kept inside the view
        RectF icon = iconBounds(map.shown);
        int x = Math.max(0, Math.min(getWidth() - w.getMeasuredWidth(), Math.round(icon.centerX() - w.getMeasuredWidth() / 2f)));
        int y = Math.max(0, Math.round(icon.top) - w.getMeasuredHeight());
        w.layout(x, y, x + w.getMeasuredWidth(), y + w.getMeasuredHeight());
    }

    /** The open info window first, then the topmost marker under the tap; a tap elsewhere closes the window. */
    private void tap(float x, float y) {
        View w = map.window;
        if (w != null && x >= w.getLeft() && x < w.getRight() && y >= w.getTop() && y < w.getBottom()) {
            if (map.infoWindowClickListener != null)
                map.infoWindowClickListener.onInfoWindowClick(map.shown);
            return;
        }
        // The camera stays put in this stub, whereas Google Maps by default also moves the camera
        // to a tapped marker.
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            if (iconBounds(map.markers.get(i)).contains(x, y)) {
                map.markers.get(i).showInfoWindow();
                return;
            }
        }
        map.openInfoWindow(null);
    }

    // The map takes every touch; its info window is a picture of a view, as on the device.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }
}
