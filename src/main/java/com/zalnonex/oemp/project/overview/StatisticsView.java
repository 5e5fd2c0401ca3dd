/*
 * Draws a ring chart whose segments grow from the top of the circle over a short frame-by-frame
 * animation, with a title and a total printed at its centre. setBaseDate takes a JSON copy of the
 * data once, and drawDetail turns each target's percentage into a cumulative end angle, a
 * per-frame step and its own stroke paint. onMeasure fixes the ring's centre and radius from the
 * view height. onDraw then calls drawArc, which keeps posting redraws until the frame counter
 * passes baseTime, and then draws the title and sum text. All arcs start at the same angle and
 * overlap, the longest drawn first.
 */
package com.zalnonex.oemp.project.overview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.Collections;

public class StatisticsView extends ViewGroup {

    private  int  seekBarRadidus;
    private  String centerTitleStr;
    private  boolean disableDetail;
    private  int baseTime;
    private  int sumSp;
    private  int sumColor;
    private  int titleSp;
    private  int titleColor;

    private TextPaint seekBarTextPaint;
    private Paint seekBarPaint;
    private Paint basePaint;
    /**
     * Both coordinates use half the measured height, so the ring sits in a square at the left edge
     * of the view.
     */
    private float seekBarX;
    private float seekBarY;
    int startAngle;
    /**
     * Frame counter for the grow animation: drawDetail resets it to 1, each drawArc call
     * increments it, and it is compared with baseTime.
     */
    private int runningAngle;
private Context context;

    /**
     * True only until the first setBaseDate call; later calls leave the chart unchanged.
     */
    boolean needRefresh;
    private StatisticsBean bean;
    private StatisticsBean laseBean;
    private boolean isSort;

    public StatisticsView(Context context) {
        super(context);
        this.context = context;
        init(null, 0);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
        this.context = context;
    }

    public StatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
        this.context = context;
    }



    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes

        needRefresh=true;
        // Styleable index 0 is read as the centre title and index 1 as the detail flag; the array
        // is recycled once both are read.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StatisticsView, defStyle, 0);

        // Update fields from attributes
       centerTitleStr=a.getString(0);
        disableDetail=a.getBoolean(1,false);

        a.recycle();


        seekBarTextPaint = new TextPaint();
        seekBarTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        seekBarTextPaint.setTextAlign(Paint.Align.CENTER);

        seekBarPaint = new Paint();
        seekBarPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        basePaint=new Paint();
        basePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Number of frames the grow animation is spread over; drawDetail divides by it and drawArc
        // counts up to it.
        baseTime=36;
    }

    public void setBaseDate(StatisticsBean defBean){
        if(needRefresh) {
            // Deep copy through JSON so the caller's bean is not modified
            bean=GsonUtils.GsonToBean(GsonUtils.GsonToString(defBean),StatisticsBean.class);
            drawDetail();
            invalidate();
        }
        needRefresh=false;
    }

    private void initBaseDate(){

    }



    public void startAnim(){

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The 9dp inset is larger than half of the 12dp highlighted stroke, so the ring stays
        // inside the view at the top and bottom.
        seekBarRadidus=getMeasuredHeight()/2-DisplayUtils.dip2px(context,9);
        seekBarX=getMeasuredHeight()/2;
        seekBarY=getMeasuredHeight()/2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if(bean!=null) {
            drawSeekBar(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // ViewGroup skips onDraw by default; clearing this flag is what lets the ring appear at
        // all.
        setWillNotDraw(false);

    }

    private void drawDetail() {
        runningAngle=1;
        for(StatisticsBean.TargetBean targetBean:bean.getTargetList()){
            targetBean.setPaint(new Paint());
            targetBean.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            targetBean.getPaint().setColor(targetBean.getColor());
            targetBean.getPaint().setStyle(Paint.Style.STROKE);
            targetBean.getPaint().setStrokeWidth(DisplayUtils.dip2px(context,7));
        }
        if (isSort) {
            Collections.sort(bean.getTargetList());
        }
       startAngle=-90;
        // temp is the running end angle, measured clockwise from -90 (straight up). With percents
        // 30 and 70, the first gets len 108 and end 18; the second, being last, gets len
        // 270-18=252 and end 270, so the ring closes at a full 360 degrees whatever the int cast
        // dropped.
        int temp=-90;
        for(StatisticsBean.TargetBean targetBean:bean.getTargetList()) {
            int len=(int)(targetBean.getPercent()/100.0F*360.0F);
            // The last arc closes the circle
            if(targetBean.equals(bean.getTargetList().get(bean.getTargetList().size()-1))){
                len=270-temp;
            }
            targetBean.setStartAngle(-90);
            temp += len;
            // The sweep angle stores the cumulative end angle, not the segment length; adding 90
            // back gives the total sweep from the shared start.
            targetBean.setSweepAngle(temp);
            // Per-frame step is the total sweep over baseTime frames, e.g. (18+90)/36 = 3 and
            // (270+90)/36 = 10 degrees.
            targetBean.setAvagRunAngle((float) (targetBean.getSweepAngle()+90) / baseTime);
            targetBean.setBaseAvagAngle(targetBean.getAvagRunAngle());
        }
        // Reversed so the longest cumulative arc is drawn first and each shorter one is drawn over
        // it; since all share the -90 start, each visible colour band is one target's own share.
        Collections.reverse(bean.getTargetList());
    }





    private void drawSeekBar(Canvas canvas) {
        drawArc(canvas);
        drawSeekBarTitle(canvas);
        drawSeekBarSum(canvas);
    }


    private void drawArc(Canvas canvas) {
        RectF arcRF = new RectF();
        arcRF.left = seekBarX - seekBarRadidus;
        arcRF.right = seekBarX + seekBarRadidus;
        arcRF.bottom = seekBarY + seekBarRadidus;
        arcRF.top = seekBarY - seekBarRadidus;

        // The counter starts at 1, so values 2 through 36 animate (35 frames). Each frame adds one
        // step after drawing, leaving exactly 36 steps, the full sweep, for the final branch.
        runningAngle++;
        if(runningAngle>baseTime) {
            for (StatisticsBean.TargetBean targetBean : bean.getTargetList()) {
                // Final static frame: shown targets get a 12dp stroke with a solid blur halo, the
                // rest 7dp, and no redraw is posted, so the animation ends here.
                if(targetBean.isShow()){
                    targetBean.getPaint().setStrokeWidth(DisplayUtils.dip2px(context,12));
                    BlurMaskFilter blurMaskFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);
                    targetBean.getPaint().setMaskFilter(blurMaskFilter);
                }else {
                    targetBean.getPaint().setStrokeWidth(DisplayUtils.dip2px(context,7));
                }
                canvas.drawArc(arcRF, targetBean.getStartAngle()  , targetBean.getAvagRunAngle() , false, targetBean.getPaint());
            }
        }else {
            // Animation: grow each arc a step per frame
            for (StatisticsBean.TargetBean targetBean : bean.getTargetList()) {

                canvas.drawArc(arcRF, targetBean.getStartAngle()  , targetBean.getAvagRunAngle() , false, targetBean.getPaint());
                targetBean.setAvagRunAngle(targetBean.getAvagRunAngle() + targetBean.getBaseAvagAngle());
            }
            // Schedules the next frame about 1 ms later, which keeps onDraw looping until
            // runningAngle exceeds baseTime.
            postInvalidateDelayed(1);
        }
    }

    private void drawSeekBarTitle(Canvas canvas) {
        seekBarTextPaint.setColor(0xff333333);
        seekBarTextPaint.setTextSize(DisplayUtils.sp2px(context, 14));
        seekBarTextPaint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect();
        seekBarTextPaint.getTextBounds(bean.getTitle(), 0, bean.getTitle().length(), rect);
        // The paint centres the text on x, and the baseline is lifted by half the text height so
        // the title sits just above the ring centre.
        canvas.drawText(bean.getTitle(), seekBarX, seekBarY - rect.height() / 2, seekBarTextPaint);

    }

    private void drawSeekBarSum(Canvas canvas) {
        seekBarTextPaint.setColor(0xff666666);
        seekBarTextPaint.setTextSize(DisplayUtils.sp2px(context, 12));
        seekBarTextPaint.setStyle(Paint.Style.FILL);
        Rect rect2 = new Rect();
        // The offset is measured from the title's bounds, not the sum's, placing the sum half the
        // title height plus 10dp below centre.
        seekBarTextPaint.getTextBounds(bean.getTitle(), 0, bean.getTitle().length(), rect2);
        canvas.drawText("" + bean.getSunNum(), seekBarX, seekBarY+ rect2.height() /2+DisplayUtils.dip2px(context,10), seekBarTextPaint);

    }

    private void setTitleColor(int titleColor) {
    }

    private void setTitleSp(int titleSp) {
    }

    private void setSumColor(int sumColor) {
    }

    private void setSumSp() {
    }
}
