/*
 * Immutable values for one ring, read by RingProgress. Progress is clamped to 0–100 when drawn,
 * and the two colors are ARGB ints passed to Paint.setColor for the arc and for the full
 * background circle.
 */
package com.zalnonex.oemp.view.ringprogress;

/**
 * 一个圆环：进度(0-100)、名称、数值文字、进度弧颜色和底环颜色。
 */
public class Ring {

    private int progress;
    private String name;
    private String value;
    private int color;
    private int bgColor;

    public Ring(int progress, String name, String value, int color, int bgColor) {
        this.progress = progress;
        this.name = name;
        this.value = value;
        this.color = color;
        this.bgColor = bgColor;
    }

    public int getProgress() {
        return progress;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public int getBgColor() {
        return bgColor;
    }
}
