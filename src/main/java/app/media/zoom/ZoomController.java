package app.media.zoom;

public final class ZoomController {
    public final ZoomState zoomView;

    public ZoomController(ZoomState zoomView) {
        this.zoomView = zoomView;
    }

    /**
     * scale is a factor around the pivot (scaleX, scaleY), and the translation is applied after
     * it. At the maximum scale, 1.2 is dropped while 0.8 still applies.
     */
    public final void applyZoom(float scale, float scaleX, float scaleY, float distanceX, float distanceY) {
        ZoomState zoom = this.zoomView;
        // Zooming in stops at the maximum scale, zooming out is always applied
        if (zoom.getCurrentScale() < zoom.maxScale || scale < 1.0F) {
            zoom.matrix.postScale(scale, scale, scaleX, scaleY);
            zoom.matrix.postTranslate(distanceX, distanceY);
            zoom.applyMatrix();
        }
    }
}
