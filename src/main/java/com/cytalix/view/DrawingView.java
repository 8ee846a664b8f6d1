/*
 * Freehand drawing surface: touch events build a smoothed Path, and each finished stroke is
 * painted into an offscreen bitmap sized from GridOneActivity.shapeWidth and gridHeight. onDraw
 * draws that bitmap, then up to ten recorded strokes, then the stroke in progress. undo clears the
 * records and swaps in a blank bitmap, and the width and colour setters reach the live paint
 * through applyPaintSettings.
 */
package com.cytalix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cytalix.symbol.shape.heart.collage.GridOneActivity;

import java.util.ArrayList;

public final class DrawingView extends View {

    float lastX, lastY;
    Path currentPath;
    Paint currentPaint;
    /**
     * Offscreen store of finished strokes; ARGB_8888 uses four bytes per pixel, so its memory
     * grows with the grid area.
     */
    public Bitmap buffer;
    Canvas bufferCanvas;
    int strokeWidth = 10;
    int strokeColor = Color.BLUE;
    private ArrayList<StrokeRecord> strokes;

    /**
     * Setters only store the value; applyPaintSettings must run for the live paint to use it.
     */
    public final void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public final void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    Context context;

    public DrawingView(Context context) {

        super(context);
        Log.d("drawing", "inside constructer...");
        this.context = context;
        currentPath = new Path();
        currentPaint = new Paint();
        currentPaint.setAntiAlias(true);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        strokes = new ArrayList<StrokeRecord>();
        createBuffer();
        applyPaintSettings();
    }

    /**
     * Replaces the bitmap and its canvas with blank ones, dropping everything drawn before.
     */
    private void createBuffer() {
        buffer = Bitmap.createBitmap(
                GridOneActivity.shapeWidth, GridOneActivity.gridHeight,
                Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
    }

    public final void applyPaintSettings() {
        Log.d("drawing", "inside initialize...");
        currentPaint.setStrokeWidth(strokeWidth);
        currentPaint.setColor(strokeColor);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("drawing", "inside initialize onDraw....");
        int i;
        // The buffer holds every finished stroke, those no longer recorded too; the recorded
        // strokes and the current path are drawn over it.
        if (buffer != null) {
            canvas.drawBitmap(buffer, 0, 0, null);
            for (i = 0; i < strokes.size(); i++) {
                StrokeRecord record = strokes.get(i);
                canvas.drawPath(record.path, record.paint);
            }
            canvas.drawPath(currentPath, currentPaint);
        }
    }

    public final class StrokeRecord {
        StrokeRecord(Path p, Paint c) {
            path = p;
            paint = c;
        }

        Path path;
        Paint paint;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                currentPath.moveTo(lastX, lastY);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The finished stroke goes into the buffer at once, and a separate paint is
                // recorded with its path so later colour or width changes don't alter it.
                bufferCanvas.drawPath(currentPath,
                        currentPaint);
		        Paint p = new Paint();
                p.setAntiAlias(true);
                p.setStrokeJoin(Paint.Join.ROUND);
                p.setStrokeWidth(strokeWidth);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(strokeColor);
                StrokeRecord r = new StrokeRecord(currentPath, p);
                // With ten records kept, the last entry is taken out and drawn into the buffer
                // before the new stroke is added, so the list never grows past ten.
                if (strokes.size() >= 10) {
                    StrokeRecord removed = strokes.remove(strokes.size() - 1);
                    bufferCanvas.drawPath(removed.path, removed.paint);
                }
		        strokes.add(r);
		        // A fresh path starts the next stroke, while the record keeps the old object.
		        currentPath = new Path();
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves under 3 pixels on both axes add no curve but still update the last point;
                // otherwise the curve ends at the midpoint, e.g. from (10,10) to (16,12) it ends
                // at (13,11) with (10,10) as control.
                if (Math.abs(lastX - x) >= 3.0f || Math.abs(lastY - y) >= 3.0f) {
                    currentPath.quadTo(lastX,
                            lastY, (lastX + x) / 2,
                            (lastY + y) / 2);
                }
                lastX = x;
                lastY = y;
                invalidate();
                break;

	        default:
                // Other actions are not consumed.
                return false;
        }
        return true;
    }

	public final void undo() {
		// Undo removes every recorded stroke at once and replaces the buffer, so strokes flushed
		// earlier vanish too; with nothing recorded it only shows a toast.
		if (strokes.size() > 0) {
			for (int i = strokes.size() - 1; i >= 0; i--) {
				strokes.remove(i);
			}
			invalidate();
			createBuffer();
		} else {
			Toast.makeText(context, "Cannot Undo More", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
