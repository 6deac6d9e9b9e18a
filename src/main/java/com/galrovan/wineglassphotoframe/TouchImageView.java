/*
 * An ImageView whose image matrix is panned, scaled and rotated by touch. The inner TouchListener
 * tracks a gesture mode: one finger down starts DRAG, a second finger more than 5 pixels away
 * starts ZOOM, and any finger lifting sets NONE. At the start of each gesture the current matrix
 * is copied into savedMatrix, and every move rebuilds matrix from that copy, so offsets are
 * measured from the gesture start rather than added up event by event. After every event the
 * matrix is pushed to the view.
 */
package com.galrovan.wineglassphotoframe;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    static final int CLICK = 3;
    static final int DRAG = 1;
    static final int NONE = 0;
    static final int ZOOM = 2;
    Context context;
    float[] matrixValues;
    ScaleGestureDetector mScaleDetector;
    Matrix matrix;
    int oldMeasuredHeight;
    int oldMeasuredWidth;
    protected float origHeight;
    protected float origWidth;
    int viewHeight;
    int viewWidth;
    String TAG = "error";
    private float startRotation = 0;
    PointF last = new PointF();
    /**
     * Non-null from a second finger going down until the next first-finger ACTION_DOWN. The move
     * handler reads it as the sign that a rotation gesture has a baseline.
     */
    public float[] lastEvent = null;
    float maxScale = 3f;
    private PointF mid = new PointF();
    float minScale = 1f;
    int mode = NONE;
    private float newDist = 0f;
    private float newRotation = 0f;
    /**
     * Finger spacing when the second finger went down. The zoom factor is the current spacing
     * divided by this value, so 150 px now over 100 px then gives 1.5.
     */
    float oldDist = 1f;
    float saveScale = 1f;
    public Matrix savedMatrix = new Matrix();
    private float scale = 0;

    PointF start = new PointF();

    public TouchImageView(Context context) {
        super(context);
        sharedConstructing(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing(context);
    }

    class TouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            // Masking removes the pointer index, so second-finger events keep their base action.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    TouchImageView.this.savedMatrix.set(TouchImageView.this.matrix);
                    TouchImageView.this.start.set(event.getX(), event.getY());
                    Log.d(TouchImageView.this.TAG, "mode=DRAG");
                    TouchImageView.this.mode = TouchImageView.DRAG;
                    TouchImageView.this.lastEvent = null;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    TouchImageView.this.mode = TouchImageView.NONE;
                    Log.d(TouchImageView.this.TAG, "mode=NONE");
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only ZOOM takes this branch; DRAG falls through to the translation below.
                    // NONE, as after one finger of a pinch lifts, leaves the matrix as it is.
                    if (TouchImageView.this.mode == TouchImageView.ZOOM) {
                        TouchImageView.this.newDist = spacing(event);
                        Log.d(TouchImageView.this.TAG, "newDist=" + TouchImageView.this.newDist);
                        if (TouchImageView.this.newDist > 5.0f) {
                            // Starting from the snapshot keeps the zoom absolute. With oldDist 100
                            // and newDist 200, the image is exactly twice its gesture-start size
                            // about mid, rather than doubling again on each event.
                            TouchImageView.this.matrix.set(TouchImageView.this.savedMatrix);
                            TouchImageView.this.scale = TouchImageView.this.newDist / TouchImageView.this.oldDist;
                            TouchImageView.this.matrix.postScale(TouchImageView.this.scale, TouchImageView.this.scale, TouchImageView.this.mid.x, TouchImageView.this.mid.y);
                            Log.e(TouchImageView.this.TAG, "ScaleValue" + TouchImageView.this.scale + "\t\tMidX-" + TouchImageView.this.mid.x + "\t\tMidy-" + TouchImageView.this.mid.y);
                        }
                        // Rotation is the change in the finger-line angle since the second finger
                        // went down, added on top of the scale just set. For example, 30 degrees
                        // then and 45 now rotates by 15. The pivot is half the view size times the
                        // x scale, plus the translation.
                        if (TouchImageView.this.lastEvent != null && event.getPointerCount() == 2) {
                            TouchImageView.this.newRotation = rotation(event);
                            float r = TouchImageView.this.newRotation - TouchImageView.this.startRotation;
                            float[] values = new float[9];
                            TouchImageView.this.matrix.getValues(values);
                            float tx = values[2];
                            float ty = values[5];
                            float mx = values[0];
                            TouchImageView.this.matrix.postRotate(r, ((TouchImageView.this.getWidth() / 2) * mx) + tx, ((TouchImageView.this.getHeight() / 2) * mx) + ty);
                            // Leaving here skips the translation below, so a two-finger move
                            // scales and rotates but does not pan as well.
                            break;
                        }
                    }
                    if (TouchImageView.this.mode == TouchImageView.NONE) {
                        break;
                    }
                    // Restoring the snapshot keeps the pan relative to the ACTION_DOWN point. A
                    // finger moved from (100,100) to (160,130) shifts the image 60 right and 30
                    // down from where it started.
                    TouchImageView.this.matrix.set(TouchImageView.this.savedMatrix);
                    if (TouchImageView.this.getLeft() >= -392) {
                        TouchImageView.this.matrix.postTranslate(event.getX() - TouchImageView.this.start.x, event.getY() - TouchImageView.this.start.y);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    TouchImageView.this.oldDist = spacing(event);
                    Log.d(TouchImageView.this.TAG, "oldDist=" + TouchImageView.this.oldDist);
                    // At 5 pixels or less the fingers count as too close to zoom from, so mode
                    // keeps its earlier value.
                    if (TouchImageView.this.oldDist > 5.0f) {
                        TouchImageView.this.savedMatrix.set(TouchImageView.this.matrix);
                        midPoint(TouchImageView.this.mid, event);
                        TouchImageView.this.mode = TouchImageView.ZOOM;
                        Log.d(TouchImageView.this.TAG, "mode=ZOOM");
                    }
                    // Finger positions are recorded whatever the spacing. This listener only
                    // checks whether the array is null, and startRotation becomes the baseline
                    // angle for the rotation step.
                    TouchImageView.this.lastEvent = new float[4];
                    TouchImageView.this.lastEvent[0] = event.getX(0);
                    TouchImageView.this.lastEvent[1] = event.getX(1);
                    TouchImageView.this.lastEvent[2] = event.getY(0);
                    TouchImageView.this.lastEvent[3] = event.getY(1);
                    TouchImageView.this.startRotation = rotation(event);
                    break;
            }
            TouchImageView.this.setImageMatrix(TouchImageView.this.matrix);
            return true;
        }

        /**
         * Reads pointer index 1, so it is only called while at least two fingers are down.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt((x * x) + (y * y));
        }

        private void midPoint(PointF point, MotionEvent event) {
            point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
        }

        /**
         * Angle in degrees of the vector from the second pointer to the first, in atan2's -180 to
         * 180 range. For pointers at (0,0) and (10,10), the vector is (-10,-10), which gives -135.
         */
        private float rotation(MotionEvent event) {
            return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
        }
    }

    /**
     * Shared by both constructors. The MATRIX scale type is what makes ImageView draw through the
     * image matrix, so without it the touch transforms would not show.
     */
    private void sharedConstructing(Context context) {
        super.setClickable(true);
        this.context = context;
        this.matrix = new Matrix();
        this.matrixValues = new float[9];
        setImageMatrix(this.matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchListener());
    }
}
