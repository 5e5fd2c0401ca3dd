/*
 * Describes one ring chart as a title, a total string sunNum and a list of TargetBean segments.
 * Each segment has data fields (name, percent, num, count, color, show) and drawing state (paint
 * and four angle fields). compareTo lets the segment list be sorted by share.
 */
package com.zalnonex.oemp.project.overview;

import android.graphics.Paint;

import java.util.List;

/**
 * Model of one ring chart of StatisticsView: title, total and one TargetBean per segment. The drawing fields of TargetBean are set by the view itself.
 */
public class StatisticsBean {
    private String title;
    /**
     * sunNum is a string shown as given; it is not summed from the segments.
     */
    private String sunNum;
    private List<TargetBean> targetList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSunNum() {
        return sunNum;
    }

    public void setSunNum(String sunNum) {
        this.sunNum = sunNum;
    }

    public List<TargetBean> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<TargetBean> targetList) {
        this.targetList = targetList;
    }

    /**
     * Collections.sort on targetList puts segments from smallest to largest percent. That sort is
     * stable, so segments with equal percent keep their list order.
     */
    public static class TargetBean implements Comparable<TargetBean> {
        private String name;
        private float percent;
        /**
         * num is an int and count a string. Each is set separately, so nothing keeps them in step.
         */
        private int num;
        private String count;
        /**
         * The colour is stored as a single packed int, the form Android colour values take.
         */
        private int color;
        private boolean show;
        // Not copied by the Gson deep copy in StatisticsView.
        private transient Paint paint;
        /**
         * startAngle and sweepAngle are ints, so a fractional angle is cut when stored.
         * avagRunAngle and baseAvagAngle are floats and keep their fractions.
         */
        private int startAngle;
        private int sweepAngle;
        private float avagRunAngle;
        private float baseAvagAngle;

        /**
         * Orders segments by their share, the smallest first.
         */
        @Override
        public int compareTo(TargetBean o) {
            // Float.compare is used instead of subtraction: for 0.2f against 0.5f it gives a
            // negative result. NaN sorts above every number, so a segment with a NaN percent ends
            // up last.
            return Float.compare(percent, o.percent);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        /**
         * Returns null on a bean that was copied or never given a paint, so drawing code must call
         * setPaint before using it.
         */
        public Paint getPaint() {
            return paint;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

        public int getStartAngle() {
            return startAngle;
        }

        public void setStartAngle(int startAngle) {
            this.startAngle = startAngle;
        }

        public int getSweepAngle() {
            return sweepAngle;
        }

        public void setSweepAngle(int sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        public float getAvagRunAngle() {
            return avagRunAngle;
        }

        public void setAvagRunAngle(float avagRunAngle) {
            this.avagRunAngle = avagRunAngle;
        }

        public float getBaseAvagAngle() {
            return baseAvagAngle;
        }

        public void setBaseAvagAngle(float baseAvagAngle) {
            this.baseAvagAngle = baseAvagAngle;
        }
    }
}
