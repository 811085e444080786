/*
 * Draws a red, mirrored, decaying wave across the view's vertical middle, scaled by an amplitude
 * set through setFactor. The shape is computed once in initSamples. onDraw reflects it around the
 * horizontal centre and joins the points with quadratic segments, or draws a flat line when the
 * amplitude is zero. Each setFactor call invalidates the view, which triggers the next onDraw.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class AudioRecordVisualizerView extends View {
    public Paint paint;
    public int factor = 0;
    public ArrayList<Double> samples = new ArrayList<>();

    public AudioRecordVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSamples();

    }

    public AudioRecordVisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initSamples();
    }

    /**
     * Appends e^(-x)·cos(4πx) for x from 0 below 6 in steps of 0.025, about 240 values starting at
     * 1.0 and decaying toward 0. A second call would append another copy.
     */
    public final void initSamples() {
        // init sample from wave function
        final double L = 6;
        final double k = 4 * Math.PI;
        final double dx = 0.025;
        for (double x = 0; x < L; x += dx) {
            double y = Math.exp(-x) * Math.cos(k * x);
            samples.add(y);
        }

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(factor==0){
            Path PCurve = new Path();


            PCurve.lineTo(getMeasuredWidth()-1,0);

            canvas.translate(0, getMeasuredHeight()/2f);
            canvas.drawPath(PCurve, paint);
            return;
        }


        ArrayList<WavePoint> points = new ArrayList<>();

        double spacing = 1;
        // The start is the integer half-width minus one spacing per sample. The reversed loop ends
        // at the centre and the forward loop continues from it, so the largest sample sits in the
        // middle. For a width of 1080 and 240 samples, x runs from 300 to 779.
        double xPos = getMeasuredWidth()/2 - samples.size()*spacing;

        for (int i = samples.size() - 1; i >= 0; i--) {
           double y = (double)factor * samples.get(i);
                points.add(new WavePoint(xPos, y));
            xPos += spacing;
        }

        for (int i = 0; i < samples.size(); i++) {
            double y = (double)factor * samples.get(i);
                points.add(new WavePoint(xPos, y));
            xPos += spacing;
        }

        Path PCurve = new Path();

        PCurve.quadTo(0,0,(int) points.get(0).xPos, (int) points.get(0).yValue);

        for (int i = 0; i < points.size() - 1; i++) {
            PCurve.quadTo((int) points.get(i).xPos, (int) points.get(i).yValue,
                    (int) points.get(i + 1).xPos, (int) points.get(i + 1).yValue);
        }

        PCurve.quadTo((int) points.get(points.size() - 1).xPos, (int) points.get(points.size() - 1).yValue,
                getMeasuredWidth()-1,(int) points.get(points.size() - 1).yValue);

        canvas.translate(0, getMeasuredHeight()/2f);
        canvas.drawPath(PCurve, paint);
    }

    public void setFactor(int factor) {
        // Negated because canvas y grows downward: setFactor(50) stores -50, so the centre sample
        // of 1.0 is drawn 50 pixels above the midline.
        this.factor = -1* factor;
        invalidate();
    }

    public class  WavePoint{
        public double xPos, yValue;

        public WavePoint(double xPos, double yValue) {
            this.xPos = xPos;
            this.yValue = yValue;
        }
    }
}
