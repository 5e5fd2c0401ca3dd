/*
 * Collects GradientDrawable settings through chained setters, then lock(context) returns an inner
 * DrawableLock whose Package method builds a new drawable from those settings. Sizes, stroke width
 * and corner radii are converted from dp to pixels with DisplayUtils.dp2px. DrawableLock reads the
 * outer fields when Package runs, so setters called after lock still affect later Package calls.
 */
package com.zalnonex.oemp.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.util.EnumMap;

public class PackageDrawable {
    private static final boolean IS_STROCK = true;

    /**
     * Public shape choices, mapped to GradientDrawable constants by shapeMap in the constructor.
     */
    public enum Shape {
        RECTANGLE,
        OVAL,
        LINE,
        RING,
    }

    private int strockColor;

    private int width;

    private int shape;

    /**
     * Flags for which settings apply: isUsual selects one radius for all corners, isGint selects a
     * solid color over the gradient, isStrock turns on the stroke, and hasSize and hasShape gate
     * setSize and setShape.
     */
    private boolean isUsual,isGap,isGint,isStrock,hasSize,hasShape;

    /**
     * Corner radii in dp; they are cast to int before conversion, so any fractional part is
     * dropped.
     */
    private float coner,leftTopConer, leftBottomConer, rightTopConer, rightBottomConer;

    private int color,typeShape,shapeWidth,shapeHeight;

    private GradientDrawable.Orientation orientation;
    private int[]colors;
    private Context context;
    private EnumMap<Shape,Integer>shapeMap;

    public PackageDrawable() {
        // 形状与GradientDrawable形状常量的对应关系
        shapeMap = new EnumMap<>(Shape.class);
        shapeMap.put(Shape.RECTANGLE, GradientDrawable.RECTANGLE);
        shapeMap.put(Shape.OVAL, GradientDrawable.OVAL);
        shapeMap.put(Shape.LINE, GradientDrawable.LINE);
        shapeMap.put(Shape.RING, GradientDrawable.RING);
    }

    /**
     * Uses the single value as the radius in dp for all four corners.
     */
    public PackageDrawable setConer(int startAndEndDegree) {
        isUsual = true;
        this.coner = startAndEndDegree;

        return this;
    }

    /**
     * Per-corner radii in dp; isUsual also starts false, so with no setConer call at all every
     * radius is 0.
     */
    public PackageDrawable setConer(int leftTopConer, int leftBottomConer,int rightTopConer, int rightBottomConer) {
        isUsual = false;
        this.leftTopConer = leftTopConer;
        this.leftBottomConer = leftBottomConer;
        this.rightTopConer = rightTopConer;
        this.rightBottomConer = rightBottomConer;

        return this;
    }

    /**
     * Solid color: without a stroke it fills the shape, with a stroke it becomes the stroke color
     * and setStrockBackGroundColor supplies the fill.
     */
    public PackageDrawable setColor(int color) {
        this.color = color;
        isGint = true;
        return this;
    }

    public PackageDrawable setShape(Shape shape) {
        hasShape = true;
        this.shape = shapeMap.get(shape);
        return this;
    }

    public PackageDrawable setSize(int width, int height) {
        hasSize = true;
        this.shapeHeight = height;
        this.shapeWidth = width;
        return this;
    }

    public PackageDrawable setStrockBackGroundColor(int strockColor) {
        this.strockColor = strockColor;
        return this;
    }
    /**
     * Gradient fill that replaces the solid color; whichever setColor overload is called last
     * wins.
     */
    public PackageDrawable setColor(int[]colors, GradientDrawable.Orientation orientation) {
        this.colors = colors;
        this.orientation = orientation;
        isGint = false;
        return this;
    }

    public PackageDrawable setStroke(boolean isStrock) {
        this.isStrock = isStrock;
        return this;
    }

    /**
     * Stroke width in dp, used only after setStroke(true).
     */
    public PackageDrawable setStrokeWidth(int width){
        this.width = width;
        return this;
    }
    public DrawableLock lock(Context context){
        return new DrawableLock(context);
    }

    public class DrawableLock {
        Context context;
        public DrawableLock(Context context) {
            this.context=context;
        }

        public GradientDrawable Package() {

            GradientDrawable drawable = new GradientDrawable();
            // isGint stays false until the solid setColor is called, so by default the gradient
            // branch runs with whatever colors and orientation were set.
            if(!isStrock){
                if(isGint){
                    drawable.setColor(color);
                }else {
                    drawable.setOrientation(orientation);
                    drawable.setColors(colors);
                }
            }else {
                // Stroke mode: the stroke is drawn in color at width dp, and the solid fill, when
                // chosen, comes from strockColor.
                drawable.setStroke(DisplayUtils.dp2px(context,width),color);
                if(isGint){
                    drawable.setColor(strockColor);
                }else {
                    drawable.setOrientation(orientation);
                    drawable.setColors(colors);
                }
            }
            if(hasSize){
                drawable.setSize(DisplayUtils.dp2px(context,shapeWidth),DisplayUtils.dp2px(context,shapeHeight));
            }
            if(hasShape){
                drawable.setShape(shape);
            }
            // Radii go in as x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left; e.g. setConer(8) puts the pixel value of 8 dp into all eight slots.
            if(isUsual){
                float v = DisplayUtils.dp2px(context, (int) coner);
                drawable.setCornerRadii(new float[]{
                        v, v,
                        v, v,
                        v, v,
                        v, v
                });
            }else {
                float leftTopRadius = DisplayUtils.dp2px(context, (int) leftTopConer);
                float leftBottomRadius = DisplayUtils.dp2px(context, (int) leftBottomConer);
                float rightTopRadius = DisplayUtils.dp2px(context, (int) rightTopConer);
                float rightBottomConerRadius = DisplayUtils.dp2px(context, (int) rightBottomConer);
                drawable.setCornerRadii(new float[]{
                        leftTopRadius,leftTopRadius,
                        rightTopRadius,rightTopRadius,
                        rightBottomConerRadius,rightBottomConerRadius,
                        leftBottomRadius,leftBottomRadius
                });
            }
            return drawable;
        }


    }

}
