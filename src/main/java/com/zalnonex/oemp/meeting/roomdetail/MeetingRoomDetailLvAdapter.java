/*
 * Draws a day of one meeting room as a list of hour rows and turns taps on those rows into a
 * booking range. All state sits in the MeetingRoomDetailWithTimeBean. Its time list gives one row
 * per entry, and setExistMeet paints its existing meetings onto rows. The current hour and minute
 * drive both the past-time checks and the current-time line, and the chosen start and end strings
 * hold the selection. getView binds a recycled row in a fixed order: time line, meetings, start
 * marker, tap handlers. A first valid tap stores a start and redraws; a second valid tap stores an
 * end and hands the bean to the activity's showOnConfirmDialog.
 */
package com.zalnonex.oemp.meeting.roomdetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Locale;

public class MeetingRoomDetailLvAdapter extends BaseAdapter {


    /**
     * The activity serves as the Context for inflating rows and building dialogs, and it receives
     * the finished selection through showOnConfirmDialog.
     */
    private MeetingRoomDetailActivity context;
    /**
     * Read on every bind and every tap, and replaced through notifyDataSetChanged(bean), so the
     * selection lives in this object and not in the rows.
     */
    private MeetingRoomDetailWithTimeBean timeBean;

    public MeetingRoomDetailLvAdapter(MeetingRoomDetailActivity context, MeetingRoomDetailWithTimeBean bean) {
        this.context = context;
        this.timeBean = bean;
    }

    @Override
    public int getCount() {
        // The row count follows the time list, so a null bean or list fails here.
        return timeBean.getTimeList().size();
    }

    @Override
    public Object getItem(int position) {
        return timeBean.getTimeList().get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while the time list keeps its
        // order.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if (convertView != null) {//缓存view不为null
            holder = (ViewHolder) convertView.getTag();//拿到ViewHolder实例
        } else {//如果没缓存
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_meetingroomdetail, null);//加载布局文件,获得convertView.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//设置ViewHolder实例给converView.
        }
        // Each row is labelled with its time-list entry, and every helper below treats the first
        // two characters of that entry as the row's hour.
        holder.tvTimeItem.setText(timeBean.getTimeList().get(position));

        // Order matters: when the bean holds a meeting list, setExistMeet starts with
        // clearAllViews and so resets whatever a recycled row still shows before painting.
        // setStartTime sets both start markers in every branch, so it needs no reset.
        setTimeLine(holder, timeBean, position);
        setExistMeet(holder, timeBean, position);
        setStartTime(holder, timeBean, position);

        // Listeners are replaced on every bind, so a recycled row's handlers capture this position
        // and not the one the row was last drawn for.
        setOnClick(holder, timeBean, position);
        return convertView;
    }

    /**
     * Shows the chosen start in the row whose hour matches the start's first two characters. An
     * HH:00 start goes in the top marker and any other minute goes in the center marker. Every
     * branch sets both markers and hides the unused one, because the row may be recycled from one
     * that showed a marker. Example: start "14:30" shows the center marker on row 14 and hides
     * both markers on every other row.
     */
    private void setStartTime(ViewHolder holder, MeetingRoomDetailWithTimeBean bean, int position) {
        // The start string must be non-null, and an empty string means no start has been picked.
        if (!bean.getChooseStartTime().equals("")) {
            // Assumes the HH:MM layout: characters 0–1 are the hour and 3–4 are the minute.
            String hour = bean.getChooseStartTime().substring(0, 2);
            String min = bean.getChooseStartTime().substring(3, 5);
            if (bean.getTimeList().get(position).substring(0, 2).equals(hour)) {
                if (min.equals("00")) {
                    holder.rlChooseTop.setVisibility(View.VISIBLE);
                    holder.rlChooseCenter.setVisibility(View.GONE);
                    holder.tvChooseTop.setText(bean.getChooseStartTime() + " 会议开始时间");
                } else {
                    holder.rlChooseTop.setVisibility(View.GONE);
                    holder.rlChooseCenter.setVisibility(View.VISIBLE);
                    holder.tvChooseCenter.setText(bean.getChooseStartTime() + " 会议开始时间");
                }

            } else {
                holder.rlChooseTop.setVisibility(View.GONE);
                holder.rlChooseCenter.setVisibility(View.GONE);
            }
        } else {
            holder.rlChooseTop.setVisibility(View.GONE);
            holder.rlChooseCenter.setVisibility(View.GONE);
        }
    }

    /**
     * Installs a row's three tap handlers. viewTopClick picks the row's HH:00 and viewCenterClick
     * picks its HH:30. Each rejects times before now with showCantDialog and rejects overlaps with
     * existing meetings with showFalseDialog. With no start chosen, a free tap becomes the start
     * and the list redraws. With a start chosen, a tap whose span to the start meets no meeting
     * point becomes the end, and the bean goes to the activity. The timeBean parameter is the
     * adapter's own bean, so a selection made in one row is seen by all rows.
     */
    private void setOnClick(final ViewHolder holder, final MeetingRoomDetailWithTimeBean timeBean, final int position) {
        // The current minute is read once when the row is bound, while each handler re-reads the
        // current hour at click time; only the center handler uses this minute.
        final int curMin = Integer.parseInt(timeBean.getCurTimeMap().get("min"));
        holder.viewTopClick.setOnClickListener(new View.OnClickListener() {//30以上的点击事件
            @Override
            public void onClick(View view) {
                Logger.d("点击了");
                // The row's hour as a float, so it can be compared directly with the half-hour
                // points built below.
                float curTime = Float.parseFloat(timeBean.getTimeList().get(position).substring(0, 2));
                // An HH:00 slot counts as past when its hour is at or before the current hour,
                // whatever the minute: at 10:05, every row up to 10 is rejected.
                if (curTime <= Integer.parseInt(timeBean.getCurTimeMap().get("hour"))) {
                    showCantDialog();
                    return;
                } else {
                    MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean bean = timeBean.getBean();
                    if (timeBean.getChooseStartTime().equals("")) {
                        // A meeting blocks HH:00 in three cases: the hour lies strictly inside the
                        // meeting, the meeting starts exactly at HH:00, or it ends after HH:00 in
                        // that same hour. Example, meeting 10:30–12:00: row 11 is inside and
                        // conflicts. Row 10 passes because the start minute is 30, and row 12
                        // passes because the end minute is 0.
                        for (MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean dataBean : bean.getData()) {
                            int startHour = Integer.parseInt(dataBean.getStartAtTime().substring(0, 2));
                            int startMin = Integer.parseInt(dataBean.getStartAtTime().substring(3, 5));
                            int endHour = Integer.parseInt(dataBean.getEndAtTime().substring(0, 2));
                            int endMin = Integer.parseInt(dataBean.getEndAtTime().substring(3, 5));
                            if (curTime > startHour && curTime < endHour) {
                                showFalseDialog();
                                break;
                            } else if (curTime == startHour) {
                                if (startMin == 0) {
                                    showFalseDialog();
                                    break;
                                }
                            } else if (curTime == endHour) {
                                if (endMin > 0) {
                                    showFalseDialog();
                                    break;
                                }
                            }
                            // Reaching the last meeting without a break means none conflicted, so
                            // the start is stored at that point.
                            if (dataBean.equals(bean.getData().get(bean.getData().size() - 1))) {
                                int curTimeInt = (int) curTime;
                                // Zero-pads single-digit hours, so 9 gives "09:00" and 14 gives
                                // "14:00", matching the HH:MM layout the other helpers parse.
                                String time = (curTimeInt < 10 ? "0" + curTimeInt : curTimeInt) + ":00";
                                timeBean.setChooseStartTime(time);
                                // Redrawing lets setStartTime show the new start marker.
                                notifyDataSetChanged();
                            }
                        }
                        // With no meetings the loop body never runs, so this stores the start
                        // directly.
                        if (timeBean.getBean().getData().size() == 0) {
                            int curTimeInt = (int) curTime;
                            String time = (curTimeInt < 10 ? "0" + curTimeInt : curTimeInt) + ":00";
                            timeBean.setChooseStartTime(time);
                            notifyDataSetChanged();
                        }

                    } else {
                        // Only the start's hour is kept here as an int. Whether the start is a
                        // half hour is tested separately with contains("30"), which in an HH:MM
                        // day time can only match the minute.
                        int start = Integer.parseInt(timeBean.getChooseStartTime().substring(0, 2));
                        // Tapping the HH:00 that is already the start is rejected.
                        if (timeBean.getChooseStartTime().equals(timeBean.getTimeList().get(position))) {
                            showFalseDialog();
                            return;
                        } else if (timeBean.getChooseStartTime().contains("30") && curTime - start == 1) {
                            if (curTime - start == 1) {
                                timeBean.setChooseEndTime(timeBean.getTimeList().get(position));
                                context.showOnConfirmDialog(timeBean);
                                return;
                            } else if (curTime - start == 0) {
                                String startT = timeBean.getChooseStartTime();
                                timeBean.setChooseEndTime(startT);
                                timeBean.setChooseStartTime(timeBean.getTimeList().get(position));
                                context.showOnConfirmDialog(timeBean);
                            }

                        } else {
                            // Otherwise the half-hour points between start and tap are gathered in
                            // listTotal and each meeting is expanded to its own points. Any shared
                            // point is a conflict, while a meeting that merely ends at the start
                            // or begins at the tap does not clash.
                            ArrayList<Float> listTemp = new ArrayList<>();
                            ArrayList<Float> listTotal = new ArrayList<>();
                            float startxx = 0;
                            // startxx is the start as a decimal hour: 10:30 becomes 10.5 and 10:00
                            // stays 10.
                            if (timeBean.getChooseStartTime().contains("30")) {
                                startxx = start + 0.5f;
                            } else {
                                startxx = start;
                            }
                            // Tapping the start's own hour when the start is HH:30 puts that half
                            // hour into the span. The end then becomes HH:00, earlier than the
                            // start, and showOnConfirmDialog swaps the two.
                            if (curTime == start) {
                                listTotal.add(startxx);
                            }
                            // x is the earlier of the two ends, so the span works in either
                            // direction. Example, start 10:00 and row 13: (13 − 10) / 0.5 = 6, so
                            // i runs 1..5 and listTotal becomes 10.5, 11, 11.5, 12, 12.5.
                            float x = curTime < startxx ? curTime : startxx;
                            for (float i = 1; i < ((startxx > curTime ? startxx : curTime) - x) / 0.5f; i++) {
                                listTotal.add(x + i * 0.5f);
                            }//区间内的半小时节点，不含两端
                            // Each meeting becomes every half-hour point from its start to its end
                            // inclusive. Against the example above, 12:00–12:30 gives 12 and 12.5
                            // and clashes, while 13:00–14:00 gives 13, 13.5 and 14 and does not.
                            // Multiples of 0.5 are exact in float, so contains finds equal points.
                            for (MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean dataBean : bean.getData()) {
                                listTemp.clear();
                                float startTime = 0;
                                if (dataBean.getStartAtTime().substring(3, 5).equals("00")) {
                                    startTime = Float.parseFloat(dataBean.getStartAtTime().substring(0, 2));
                                } else if (dataBean.getStartAtTime().contains("30")) {
                                    startTime = Float.parseFloat(dataBean.getStartAtTime().substring(0, 2)) + 0.5f;
                                }
                                float endTime = 0;
                                if (dataBean.getEndAtTime().substring(3, 5).equals("00")) {
                                    endTime = Float.parseFloat(dataBean.getEndAtTime().substring(0, 2));
                                } else if (dataBean.getEndAtTime().contains("30")) {
                                    endTime = Float.parseFloat(dataBean.getEndAtTime().substring(0, 2)) + 0.5f;
                                }
                                // (endTime − startTime) / 0.5 + 1 counts the points including both
                                // ends, so 12 to 13 gives 3 points.
                                for (int i = 0; i < (endTime - startTime) / 0.5f + 1; i++) {
                                    listTemp.add((i * 0.5f) + startTime);
                                    // The first shared point shows the conflict dialog and
                                    // abandons the tap without storing an end.
                                    if (listTotal.contains((i * 0.5f) + startTime)) {
                                        showFalseDialog();
                                        return;
                                    }
                                }
                                // Reaching the last meeting with no clash stores the tapped HH:00
                                // as the end and passes the bean to the activity.
                                if (dataBean.equals(timeBean.getBean().getData().get(timeBean.getBean().getData().size() - 1))) {
                                    timeBean.setChooseEndTime(( curTime<10 ? "0" + (int)curTime : (int)curTime)+":00");
                                    context.showOnConfirmDialog(timeBean);
                                    return;
                                }
                            }
                            // With no meetings there is nothing to clash with, so the tap becomes
                            // the end directly.
                            if (timeBean.getBean().getData().size() == 0) {
                                timeBean.setChooseEndTime(( curTime<10 ? "0" + (int)curTime : (int)curTime)+":00");
                                context.showOnConfirmDialog(timeBean);
                            }
                        }
                    }
                }
            }
        });
        holder.viewCenterClick.setOnClickListener(new View.OnClickListener() {//30以下的点击事件
            @Override
            public void onClick(View view) {
                // Uses the same parsing as the top handler, but this handler stands for the row's
                // HH:30.
                float curTime = Float.parseFloat(timeBean.getTimeList().get(position).substring(0, 2));
                // HH:30 counts as past for earlier hours, and also for the current hour once the
                // minute read at bind time reaches 30. At 10:29, row 10 can still be picked; at
                // 10:30 it cannot.
                if (curTime < Integer.parseInt(timeBean.getCurTimeMap().get("hour"))) {
                    showCantDialog();
                    return;
                } else if (curTime == Integer.parseInt(timeBean.getCurTimeMap().get("hour"))) {
                    if (curMin >= 30) {
                        showCantDialog();
                        return;
                    } else {
                        //点击事件继续
                        MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean bean = timeBean.getBean();
                        // Here a meeting blocks HH:30 when the row's hour lies in the range from
                        // start hour up to but not including end hour. A meeting 10:00–12:00
                        // blocks rows 10 and 11 and leaves row 12, so 12:30 can become the start.
                        if (timeBean.getChooseStartTime().equals("")) {
                            for (MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean dataBean : bean.getData()) {
                                int startHour = Integer.parseInt(dataBean.getStartAtTime().substring(0, 2));
                                int startMin = Integer.parseInt(dataBean.getStartAtTime().substring(3, 5));
                                int endHour = Integer.parseInt(dataBean.getEndAtTime().substring(0, 2));
                                int endMin = Integer.parseInt(dataBean.getEndAtTime().substring(0, 2));
                                if (curTime >= startHour && curTime < endHour) {
                                    showFalseDialog();
                                    break;
                                }
                                if (dataBean.equals(bean.getData().get(bean.getData().size() - 1))) {

                                    // Builds HH:30 with the same zero padding as the top handler,
                                    // so row 9 gives "09:30".
                                    String time = (curTime >= 10 ? "" + (int) curTime : "0" + (int) curTime) + ":30";
                                    timeBean.setChooseStartTime(time);
                                    notifyDataSetChanged();
                                }
                            }
                            if (timeBean.getBean().getData().size() == 0) {

                                String time = (curTime >= 10 ? "" + (int) curTime : "0" + (int) curTime) + ":30";
                                timeBean.setChooseStartTime(time);
                                notifyDataSetChanged();
                            }

                        } else {
                            // start keeps only the chosen start's hour, as a float.
                            float start = Float.parseFloat(timeBean.getChooseStartTime().substring(0, 2));
                            // Tapping the HH:30 that is already the start falls through to the
                            // conflict dialog in the final else.
                            if (!timeBean.getChooseStartTime().equals(timeBean.getTimeList().get(position).substring(0, 2) + ":30")) {
                                // An HH:00 start in the same row makes that half hour the range,
                                // e.g. 10:00 to 10:30, with no meeting check.
                                if (curTime == start) {
                                    timeBean.setChooseEndTime(( curTime<10 ? "0" + (int)curTime : (int)curTime)+":30");
                                    context.showOnConfirmDialog(timeBean);
                                    return;
                                } else if (curTime - start >= 1 || curTime - start <= -1) {
                                    ArrayList<Float> listTemp = new ArrayList<>();
                                    ArrayList<Float> listTotal = new ArrayList<>();
                                    // Converts start to a decimal hour and the tap to its
                                    // half-hour point, HH.5.
                                    if (timeBean.getChooseStartTime().contains("30")) {
                                        start += 0.5f;
                                    }
                                    float time = curTime + 0.5f;
                                    Logger.d("start--------" + start);
                                    // Example, start 10:00 and row 12: time is 12.5 and (12.5 −
                                    // 10) / 0.5 = 5, so listTotal is 10.5, 11, 11.5, 12. A meeting
                                    // 12:00–13:00 then contributes 12 and conflicts.
                                    float x = time < start ? time : start;
                                    for (int i = 1; i < ((time > start ? time : start) - x) / 0.5f; i++) {
                                        listTotal.add(x + i * 0.5f);
                                    }//区间内的半小时节点，不含两端
                                    Logger.d(listTotal);
                                    for (MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean dataBean : bean.getData()) {
                                        listTemp.clear();
                                        // A minute of 00 gives the whole hour and a minute of 30
                                        // adds 0.5, as in the top handler.
                                        float startTime = dataBean.getStartAtTime().substring(3, 5).equals("00") ?
                                                Float.parseFloat(dataBean.getStartAtTime().substring(0, 2)) :
                                                (dataBean.getStartAtTime().contains("30") ? Float.parseFloat(dataBean.getStartAtTime().substring(0, 2)) + 0.5f : 0);
                                        float endTime = dataBean.getEndAtTime().substring(3, 5).equals("00") ?
                                                Float.parseFloat(dataBean.getEndAtTime().substring(0, 2)) :
                                                (dataBean.getEndAtTime().contains("30") ? Float.parseFloat(dataBean.getEndAtTime().substring(0, 2)) + 0.5f : 0);
                                        for (int i = 0; i < (endTime - startTime) / 0.5f + 1; i++) {
                                            listTemp.add((i * 0.5f) + startTime);
                                            if (listTotal.contains((i * 0.5f) + startTime)) {
                                                showFalseDialog();
                                                Logger.d(listTotal);
                                                return;
                                            }
                                        }
                                        // With no clash after the last meeting, the tapped HH:30
                                        // becomes the end and the bean goes to the activity.
                                        if (dataBean.equals(timeBean.getBean().getData().get(timeBean.getBean().getData().size() - 1))) {

                                            timeBean.setChooseEndTime(( curTime<10 ? "0" + (int)curTime : (int)curTime)+":30");
                                            context.showOnConfirmDialog(timeBean);
                                            return;
                                        }
                                    }
                                    // With no meetings, the tapped HH:30 becomes the end directly.
                                    if (timeBean.getBean().getData().size() == 0) {
                                        timeBean.setChooseEndTime(( curTime<10 ? "0" + (int)curTime : (int)curTime)+":30");
                                        context.showOnConfirmDialog(timeBean);
                                    }
                                }
                            } else {
                                showFalseDialog();
                                return;
                            }
                        }
                    }
                } else {
                    //点击事件继续
                    MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean bean = timeBean.getBean();
                    // A later hour needs no minute check, and from here the steps repeat the
                    // current-hour branch above, so a change to one must be mirrored in the other.
                    if (timeBean.getChooseStartTime().equals("")) {
                        for (MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean dataBean : bean.getData()) {
                            int startHour = Integer.parseInt(dataBean.getStartAtTime().substring(0, 2));
                            int startMin = Integer.parseInt(dataBean.getStartAtTime().substring(3, 5));
                            int endHour = Integer.parseInt(dataBean.getEndAtTime().substring(0, 2));
                            int endMin = Integer.parseInt(dataBean.getEndAtTime().substring(0, 2));
                            if (curTime >= startHour && curTime < endHour) {
                                showFalseDialog();
                                break;
                            }
                            if (dataBean.equals(bean.getData().get(bean.getData().size() - 1))) {

                                String time = (curTime >= 10 ? "" + (int) curTime : "0" + (int) curTime) + ":30";
                                timeBean.setChooseStartTime(time);
                                notifyDataSetChanged();
                            }
                        }
                        if (timeBean.getBean().getData().size() == 0) {

                            String time = (curTime >= 10 ? "" + (int) curTime : "0" + (int) curTime) + ":30";
                            timeBean.setChooseStartTime(time);
                            notifyDataSetChanged();
                        }

                    } else {
                        float start = Float.parseFloat(timeBean.getChooseStartTime().substring(0, 2));
                        if (!timeBean.getChooseStartTime().equals(timeBean.getTimeList().get(position).substring(0, 2) + ":30")) {
                            if (curTime == start) {
                                timeBean.setChooseEndTime(( curTime<10 ? "0" + (int)curTime : (int)curTime)+":30");
                                context.showOnConfirmDialog(timeBean);
                                return;
                            } else if (curTime - start >= 1 || curTime - start <= -1) {
                                ArrayList<Float> listTemp = new ArrayList<>();
                                ArrayList<Float> listTotal = new ArrayList<>();
                                if (timeBean.getChooseStartTime().contains("30")) {
                                    start += 0.5f;
                                }
                                float time = curTime + 0.5f;
                                Logger.d("start--------" + start);
                                float x = time < start ? time : start;
                                for (int i = 1; i < ((time > start ? time : start) - x) / 0.5f; i++) {
                                    listTotal.add(x + i * 0.5f);
                                }//区间内的半小时节点，不含两端
                                Logger.d(listTotal);
                                for (MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean dataBean : bean.getData()) {
                                    listTemp.clear();
                                    float startTime = dataBean.getStartAtTime().substring(3, 5).equals("00") ?
                                            Float.parseFloat(dataBean.getStartAtTime().substring(0, 2)) :
                                            (dataBean.getStartAtTime().contains("30") ? Float.parseFloat(dataBean.getStartAtTime().substring(0, 2)) + 0.5f : 0);
                                    float endTime = dataBean.getEndAtTime().substring(3, 5).equals("00") ?
                                            Float.parseFloat(dataBean.getEndAtTime().substring(0, 2)) :
                                            (dataBean.getEndAtTime().contains("30") ? Float.parseFloat(dataBean.getEndAtTime().substring(0, 2)) + 0.5f : 0);
                                    for (int i = 0; i < (endTime - startTime) / 0.5f + 1; i++) {
                                        listTemp.add((i * 0.5f) + startTime);
                                        if (listTotal.contains((i * 0.5f) + startTime)) {
                                            showFalseDialog();
                                            Logger.d(listTotal);
                                            return;
                                        }
                                    }
                                    if (dataBean.equals(timeBean.getBean().getData().get(timeBean.getBean().getData().size() - 1))) {

                                        timeBean.setChooseEndTime(( curTime<10 ? "0" + (int)curTime : (int)curTime)+":30");
                                        context.showOnConfirmDialog(timeBean);
                                        return;
                                    }
                                }
                                if (timeBean.getBean().getData().size() == 0) {
                                    timeBean.setChooseEndTime(( curTime<10 ? "0" + (int)curTime : (int)curTime)+":30");
                                    context.showOnConfirmDialog(timeBean);
                                }
                            }
                        } else {
                            showFalseDialog();
                            return;
                        }
                    }
                }
            }
        });
        holder.viewEndClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the last row's end area reacts, and only by logging the position when a
                // start is chosen; it changes no state.
                if (position == timeBean.getTimeList().size() - 1) {
                    if (!TextUtils.isEmpty(timeBean.getChooseStartTime())) {
                        Logger.d(position);
                    }
                }
            }
        });
    }

    /**
     * Paints the existing meetings onto one row, and does nothing when the bean has no meeting
     * holder. After clearing, each meeting is placed by timeCha, its end hour minus its start
     * hour. Two or more hours walk every hour from start to end and style the start row, the row
     * before the end hour, the end row and the rows in between. One hour picks a layout from the
     * start and end minutes. Zero puts everything in the start row's top block. A row matches when
     * its label contains the two-digit hour.
     */
    private void setExistMeet(final ViewHolder holder, final MeetingRoomDetailWithTimeBean bean, final int position) {
        // Both branches clear first, because a recycled row may still show another row's meetings.
        if (bean.getBean() != null) {
            if (bean.getBean().getData().size() == 0) {
                clearAllViews(holder, bean, position);
                return;
            } else {
                clearAllViews(holder, bean, position);
                MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean detailBean = bean.getBean();
                for (MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean dataBean : detailBean.getData()) {
                    String startHour = dataBean.getStartAtTime().substring(0, 2);
                    String startMin = dataBean.getStartAtTime().substring(3, 5);
                    String endHour = dataBean.getEndAtTime().substring(0, 2);
                    String endMin = dataBean.getEndAtTime().substring(3, 5);
                    // When this meeting starts in this row, hides a closing corner an earlier
                    // meeting may have set here. The final loop restores the corner for meetings
                    // that end exactly at the row's label. Example, meetings 09:00–10:00 and
                    // 10:00–11:00 on row "10:00": the first shows the corner, the second hides it
                    // and draws its top block, and the final loop shows the corner again.
                    if (bean.getTimeList().get(position).contains(startHour)) {
                        holder.rlLastConer.setVisibility(View.GONE);
                    }
                    int timeCha = Integer.parseInt(endHour) - Integer.parseInt(startHour);
                    int startHourInt = Integer.parseInt(startHour);
                    int endHourInt = Integer.parseInt(endHour);
                    // Example, 09:00–12:30 (timeCha 3): row 09 takes the start branch and row 10
                    // takes the in-between branch and shows the name. Row 11 is endHourInt − 1,
                    // and row 12 takes the end branch, which shows the end time in its top block
                    // because the minute is 30.
                    if (timeCha >= 2) {
                        for (int i = startHourInt; i <= endHourInt; i++) {
                            if (bean.getTimeList().get(position).contains(String.format(Locale.CHINA, "%02d", i))) {
                                if (String.format(Locale.CHINA, "%02d", i).equals(startHour)) {
                                    // A start on the hour opens the top block, while a half-hour
                                    // start opens only the end block and leaves the row's upper
                                    // half empty.
                                    if (startMin.equals("00")) {
                                        holder.rlTop.setVisibility(View.VISIBLE);
                                        holder.tvTopStartTime.setVisibility(View.VISIBLE);
                                        holder.tvTopStartTime.setText(dataBean.getStartAtTime());
                                        holder.tvTopUser.setVisibility(View.VISIBLE);
                                        holder.tvTopUser.setText(dataBean.getInitiatorName());
                                        holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_top_meetingroomdetail);
                                        holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_top_meetingroomdetail);
                                        holder.rlEnd.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.rlEnd.setVisibility(View.VISIBLE);
                                        holder.tvEndStartTime.setVisibility(View.VISIBLE);
                                        holder.tvEndStartTime.setText(dataBean.getStartAtTime());
                                        holder.tvEndUser.setVisibility(View.VISIBLE);
                                        holder.tvEndUser.setText(dataBean.getInitiatorName());
                                        holder.viewEndLeft.setBackgroundResource(R.drawable.shape_view_left_top_meetingroomdetail);
                                        holder.viewEndRight.setBackgroundResource(R.drawable.shape_rl_right_top_meetingroomdetail);
                                    }
                                } else if (i == endHourInt - 1) {
                                    holder.rlLastConer.setVisibility(View.VISIBLE);
                                    holder.rlTop.setVisibility(View.VISIBLE);
                                    holder.rlEnd.setVisibility(View.VISIBLE);
                                    holder.viewLastLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
                                    holder.viewLastRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                    holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
                                    holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                    holder.viewEndLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
                                    holder.viewEndRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                    if (endMin.equals("00")) {
                                        holder.tvEndEndTime.setVisibility(View.VISIBLE);
                                        holder.tvEndEndTime.setText(dataBean.getEndAtTime());
                                    }
                                } else if (i == endHourInt) {
                                    // An on-the-hour end needs just the corner in the end row,
                                    // while a half-hour end fills that row's top block and closes
                                    // it there.
                                    if (endMin.equals("00")) {
                                        holder.rlLastConer.setVisibility(View.VISIBLE);
                                        holder.viewLastLeft.setBackgroundResource(R.drawable.shape_view_left_bottom_meetingroomdetail);
                                        holder.viewLastRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                    } else {
                                        holder.rlLastConer.setVisibility(View.VISIBLE);
                                        holder.rlTop.setVisibility(View.VISIBLE);
                                        holder.tvTopStartTime.setVisibility(View.VISIBLE);
                                        holder.tvTopStartTime.setText(dataBean.getEndAtTime());
                                        holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_bottom_meetingroomdetail);
                                        holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_bottom_meetingroomdetail);
                                    }
                                } else {
                                    // For spans of three hours or more, the row one hour after the
                                    // start lands here and carries the meeting name.
                                    if (i - Integer.parseInt(startHour) == 1) {
                                        holder.tvFullName.setVisibility(View.VISIBLE);
                                        holder.tvFullName.setText(dataBean.getName());
                                    }
                                    holder.rlLastConer.setVisibility(View.VISIBLE);
                                    holder.rlTop.setVisibility(View.VISIBLE);
                                    holder.rlEnd.setVisibility(View.VISIBLE);
                                    holder.viewLastLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
                                    holder.viewLastRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                    holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
                                    holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                    holder.viewEndLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
                                    holder.viewEndRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                }
                            }

                        }
                    } else if (timeCha > 0 && timeCha < 2) {
                        if (startMin.equals("00")) {
                            if (endMin.equals("00")) {//00-1.00
                                if (bean.getTimeList().get(position).contains(startHour)) {
                                    holder.rlTop.setVisibility(View.VISIBLE);
                                    holder.tvTopStartTime.setVisibility(View.VISIBLE);
                                    holder.tvTopStartTime.setText(dataBean.getStartAtTime());
                                    holder.tvTopUser.setVisibility(View.VISIBLE);
                                    holder.tvTopUser.setText(dataBean.getInitiatorName());
                                    holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_top_meetingroomdetail);
                                    holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_top_meetingroomdetail);
                                    holder.rlEnd.setVisibility(View.VISIBLE);
                                    holder.tvEndEndTime.setVisibility(View.VISIBLE);
                                    holder.tvEndEndTime.setText(dataBean.getEndAtTime());
                                    holder.tvFullName.setVisibility(View.VISIBLE);
                                    holder.tvFullName.setText(dataBean.getName());
                                    holder.viewEndRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                    holder.viewEndLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);

                                } else if (bean.getTimeList().get(position).contains(endHour)) {
                                    holder.rlLastConer.setVisibility(View.VISIBLE);
                                    holder.viewLastLeft.setBackgroundResource(R.drawable.shape_view_left_bottom_meetingroomdetail);
                                    holder.viewLastRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
                                }

                            } else if (endMin.equals("30")) {
                                // For an end at HH:30 of the next row, the start row opens both
                                // blocks and names the meeting, and the end row closes in its top
                                // block with the end time.
                                if (bean.getTimeList().get(position).contains(startHour)) {
                                    holder.rlTop.setVisibility(View.VISIBLE);
                                    holder.tvTopStartTime.setVisibility(View.VISIBLE);
                                    holder.tvTopStartTime.setText(dataBean.getStartAtTime());
                                    holder.tvTopUser.setVisibility(View.VISIBLE);
                                    holder.tvTopUser.setText(dataBean.getInitiatorName());
                                    holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_top_meetingroomdetail);
                                    holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_top_meetingroomdetail);
                                    holder.rlEnd.setVisibility(View.VISIBLE);
                                    holder.tvFullName.setVisibility(View.VISIBLE);
                                    holder.tvFullName.setText(dataBean.getName());
                                } else if (bean.getTimeList().get(position).contains(endHour)) {
                                    holder.rlLastConer.setVisibility(View.VISIBLE);//收拾第一行
                                    holder.rlTop.setVisibility(View.VISIBLE);
                                    holder.tvTopEndTime.setVisibility(View.VISIBLE);
                                    holder.tvTopEndTime.setText(dataBean.getEndAtTime());
                                    holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_bottom_meetingroomdetail);
                                    holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_bottom_meetingroomdetail);
                                }
                            }

                        } else if (startMin.equals("30")) {
                            // A half-hour start uses only the start row's end block. That block
                            // carries start, end, user and name when the meeting ends on the next
                            // hour, and the next row then gets only the closing corner.
                            if (endMin.equals("00")) {
                                if (bean.getTimeList().get(position).contains(startHour)) {
                                    holder.rlEnd.setVisibility(View.VISIBLE);
                                    holder.tvEndStartTime.setVisibility(View.VISIBLE);
                                    holder.tvEndEndTime.setVisibility(View.VISIBLE);
                                    holder.tvEndUser.setVisibility(View.VISIBLE);
                                    holder.tvEndName.setVisibility(View.VISIBLE);
                                    holder.viewEndLeft.setBackgroundResource(R.drawable.shape_view_left_top_meetingroomdetail);
                                    holder.viewEndRight.setBackgroundResource(R.drawable.shape_rl_right_top_meetingroomdetail);
                                    holder.tvEndStartTime.setText(dataBean.getStartAtTime());
                                    holder.tvEndEndTime.setText(dataBean.getEndAtTime());
                                    holder.tvEndUser.setText(dataBean.getInitiatorName());
                                    holder.tvEndName.setText(dataBean.getName());

                                } else if (bean.getTimeList().get(position).contains(endHour)) {//第三行 收尾
                                    holder.rlLastConer.setVisibility(View.VISIBLE);
                                    holder.viewLastLeft.setBackgroundResource(R.drawable.shape_view_left_bottom_meetingroomdetail);
                                    holder.viewLastRight.setBackgroundResource(R.drawable.shape_rl_right_bottom_meetingroomdetail);
                                }
                            } else if (endMin.equals("30")) {
                                if (bean.getTimeList().get(position).contains(startHour)) {
                                    holder.rlEnd.setVisibility(View.VISIBLE);
                                    holder.tvEndStartTime.setVisibility(View.VISIBLE);
                                    holder.tvEndUser.setVisibility(View.VISIBLE);
                                    holder.viewEndLeft.setBackgroundResource(R.drawable.shape_view_left_top_meetingroomdetail);
                                    holder.viewEndRight.setBackgroundResource(R.drawable.shape_rl_right_top_meetingroomdetail);
                                    holder.tvEndStartTime.setText(dataBean.getStartAtTime());
                                    holder.tvEndUser.setText(dataBean.getInitiatorName());
                                    holder.tvEndName.setVisibility(View.VISIBLE);
                                    holder.tvEndName.setText(dataBean.getName());
                                } else if (bean.getTimeList().get(position).contains(endHour)) {//第三行 收尾
                                    holder.rlLastConer.setVisibility(View.VISIBLE);//第一行收尾
                                    holder.rlTop.setVisibility(View.VISIBLE);
                                    holder.tvTopEndTime.setVisibility(View.VISIBLE);
                                    holder.tvTopEndTime.setText(dataBean.getEndAtTime());
                                    holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_bottom_meetingroomdetail);
                                    holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_bottom_meetingroomdetail);
                                }
                            }
                        }
                    } else if (timeCha == 0) {//00-00
                        // A meeting within a single hour draws everything in the start row's top
                        // block with the fully rounded shapes, whatever its minutes.
                        if (bean.getTimeList().get(position).contains(startHour)) {
                            holder.rlTop.setVisibility(View.VISIBLE);
                            holder.tvTopStartTime.setVisibility(View.VISIBLE);
                            holder.tvTopEndTime.setVisibility(View.VISIBLE);
                            holder.tvTopName.setVisibility(View.VISIBLE);
                            holder.tvTopUser.setVisibility(View.VISIBLE);
                            holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_full_meetingroomdetail);
                            holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_full_meetingroomdetail);

                            holder.tvTopStartTime.setText(dataBean.getStartAtTime());
                            holder.tvTopEndTime.setText(dataBean.getEndAtTime());
                            holder.tvTopName.setText(dataBean.getName());
                            holder.tvTopUser.setText(dataBean.getInitiatorName());

                        }
                    }

                }
                // Runs after all meetings so that its corner overrides the hiding above. A meeting
                // whose end, re-padded to two digits, equals the row label exactly gets the
                // bottom-rounded closing corner. An end of 11:00 matches a row labelled "11:00",
                // while 11:30 would need a row labelled "11:30".
                for (MeetingRoomDetailWithTimeBean.MeetingRoomDetailBean.DataBean dataBean : detailBean.getData()) {
                    String startHour = dataBean.getStartAtTime().substring(0, 2);
                    String startMin = dataBean.getStartAtTime().substring(3, 5);
                    String endHour = dataBean.getEndAtTime().substring(0, 2);
                    String endMin = dataBean.getEndAtTime().substring(3, 5);
                    if ((String.format(Locale.CHINA, "%02d", Integer.parseInt(endHour)) + ":" + endMin).equals(bean.getTimeList().get(position))) {
                        holder.rlLastConer.setVisibility(View.VISIBLE);
                        holder.viewLastLeft.setBackgroundResource(R.drawable.shape_view_left_bottom_meetingroomdetail);
                        holder.viewLastRight.setBackgroundResource(R.drawable.shape_rl_right_bottom_meetingroomdetail);
                    }
                }

            }
        }
    }

    /**
     * Returns a row to its empty meeting state: hides every meeting block and text, restores the
     * plain shapes on all six side views, disables them, and makes the two tap areas clickable.
     * setExistMeet calls it before painting, so anything left out here keeps a recycled row's
     * previous state.
     */
    private void clearAllViews(ViewHolder holder, MeetingRoomDetailWithTimeBean bean, int position) {
        holder.rlLastConer.setVisibility(View.GONE);
        holder.rlLastConer.setEnabled(false);
        holder.rlTop.setVisibility(View.GONE);
        holder.rlTop.setEnabled(false);
        holder.rlEnd.setVisibility(View.GONE);
        holder.rlEnd.setEnabled(false);
        holder.tvTopStartTime.setVisibility(View.GONE);
        holder.tvTopStartTime.setEnabled(false);
        holder.tvTopEndTime.setVisibility(View.GONE);
        holder.tvTopEndTime.setEnabled(false);
        holder.tvTopUser.setVisibility(View.GONE);
        holder.tvTopUser.setEnabled(false);
        holder.tvTopName.setVisibility(View.GONE);
        holder.tvTopName.setEnabled(false);
        holder.tvEndStartTime.setVisibility(View.GONE);
        holder.tvEndStartTime.setEnabled(false);
        holder.tvEndEndTime.setVisibility(View.GONE);
        holder.tvEndEndTime.setEnabled(false);
        holder.tvEndName.setVisibility(View.GONE);
        holder.tvEndName.setEnabled(false);
        holder.tvEndUser.setVisibility(View.GONE);
        holder.tvEndUser.setEnabled(false);
        holder.tvFullName.setVisibility(View.GONE);
        holder.tvFullName.setEnabled(false);
        holder.viewLastLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
        holder.viewLastLeft.setEnabled(false);
        holder.viewTopLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
        holder.viewTopLeft.setEnabled(false);
        holder.viewEndLeft.setBackgroundResource(R.drawable.shape_view_left_no_meetingroomdetail);
        holder.viewEndLeft.setEnabled(false);
        holder.viewLastRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
        holder.viewLastRight.setEnabled(false);
        holder.viewTopRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
        holder.viewTopRight.setEnabled(false);
        holder.viewEndRight.setBackgroundResource(R.drawable.shape_rl_right_no_meetingroomdetail);
        holder.viewEndRight.setEnabled(false);
        holder.viewTopClick.setClickable(true);
        holder.viewCenterClick.setClickable(true);
    }

    /**
     * Shows the current-time line only while the bean's refresh flag is set, and only on the row
     * whose label contains the current hour. Every other row, and every row when the flag is off,
     * hides the line so recycled rows lose it.
     */
    private void setTimeLine(final ViewHolder holder, MeetingRoomDetailWithTimeBean bean, int position) {
        if (bean.isRefresh()) {
            if (bean.getTimeList().get(position).contains(bean.getCurTimeMap().get("hour"))) {
                holder.rlCurTimeLine.setVisibility(View.VISIBLE);
                // Joins hour and minute exactly as the map holds them, with no padding added.
                String curTime = bean.getCurTimeMap().get("hour") + ":" + bean.getCurTimeMap().get("min");
                holder.tvCurTime.setText(curTime);
                int timeLineHeight = holder.rlCurTimeZone.getHeight();
                int curLineHeight = holder.rlCurTimeLine.getHeight();
                // The line's offset is the minute's share of the hour applied to 28dp. At minute
                // 15, p = 0.25 and topMargin is 7dp converted to pixels by DisplayUtils.dp2px.
                float p = Float.parseFloat(bean.getCurTimeMap().get("min")) / 60;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rlCurTimeLine.getLayoutParams();
                lp.topMargin = (int) (p * DisplayUtils.dp2px(context, 28));
                holder.rlCurTimeLine.setLayoutParams(lp);
                notifyDataSetChanged();

            } else {
                holder.rlCurTimeLine.setVisibility(View.GONE);
            }
        } else {
            holder.rlCurTimeLine.setVisibility(View.GONE);
        }
    }

    /**
     * Shown for every overlap with an existing meeting and for a tap on the chosen start itself;
     * it only informs and changes no selection.
     */
    private void showFalseDialog() {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setTitle("请重新选择");
        dialog.setContent("选定的时间与其他会议时间冲突，\r\n请重新选择!");
        dialog.show();
    }

    /**
     * Shown when the tapped slot lies at or before the current time, leaving the selection as it
     * was.
     */
    private void showCantDialog() {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setTitle("请重新选择");
        dialog.setContent("请预约当前时间之后的会议室，\r\n请重新选择!");
        dialog.show();
    }

    /**
     * Swaps in a new bean and redraws, so the rebound rows install handlers over the new bean and
     * its selection and meetings.
     */
    public void notifyDataSetChanged(MeetingRoomDetailWithTimeBean bean) {
        this.timeBean = bean;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's widgets so getView can skip lookups on reuse, and is stored as the row
     * view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.time_item_lv_meetingroomdetail)
        TextView tvTimeItem;
        @BindView(R.id.view_last_left_item_lv_meetingroomdetai)
        View viewLastLeft;
        @BindView(R.id.view_last_right_item_lv_meetingroomdetai)
        View viewLastRight;
        /**
         * The only LinearLayout among the containers, and it has to match the type the generated
         * binder checks.
         */
        @BindView(R.id.rl_last_coner_item_lv_meetingroomdetai)
        LinearLayout rlLastConer;
        @BindView(R.id.view_top_left_item_lv_meetingroomdetai)
        View viewTopLeft;
        @BindView(R.id.view_top_right_item_lv_meetingroomdetai)
        View viewTopRight;
        @BindView(R.id.tv_top_starttime_item_lv_meetingroomdetai)
        TextView tvTopStartTime;
        @BindView(R.id.tv_top_endtime_item_lv_meetingroomdetai)
        TextView tvTopEndTime;
        @BindView(R.id.tv_top_user_item_lv_meetingroomdetai)
        TextView tvTopUser;
        @BindView(R.id.tv_top_name_item_lv_meetingroomdetai)
        TextView tvTopName;
        @BindView(R.id.rl_top_item_lv_meetingroomdetai)
        RelativeLayout rlTop;
        @BindView(R.id.view_end_left_item_lv_meetingroomdetai)
        View viewEndLeft;
        @BindView(R.id.view_end_right_item_lv_meetingroomdetai)
        View viewEndRight;
        @BindView(R.id.tv_end_starttime_item_lv_meetingroomdetai)
        TextView tvEndStartTime;
        @BindView(R.id.tv_end_endtime_item_lv_meetingroomdetai)
        TextView tvEndEndTime;
        @BindView(R.id.tv_end_user_item_lv_meetingroomdetai)
        TextView tvEndUser;
        @BindView(R.id.tv_end_name_item_lv_meetingroomdetai)
        TextView tvEndName;
        @BindView(R.id.rl_end_item_lv_meetingroomdetai)
        RelativeLayout rlEnd;
        @BindView(R.id.tv_full_name_item_lv_meetingroomdetai)
        TextView tvFullName;
        @BindView(R.id.tv_cur_item_item_lv_meetingroomdetail)
        TextView tvCurTime;
        @BindView(R.id.view_cur_item_lv_meetingroomdetai)
        View viewCur;
        @BindView(R.id.rl_curtimeline_item_lv_meetingroomdetai)
        RelativeLayout rlCurTimeLine;
        @BindView(R.id.rl_curtimezone_item_lv_meetingroomdetai)
        RelativeLayout rlCurTimeZone;
        @BindView(R.id.tv_choose_top_item_lv_meetingroomdetai)
        TextView tvChooseTop;
        @BindView(R.id.rl_choose_top_item_lv_meetingroomdetai)
        RelativeLayout rlChooseTop;
        @BindView(R.id.tv_choose_center_item_lv_meetingroomdetai)
        TextView tvChooseCenter;
        @BindView(R.id.rl_choose_center_item_lv_meetingroomdetai)
        RelativeLayout rlChooseCenter;
        /**
         * The tap targets: top stands for the row's HH:00, center for its HH:30, and end only
         * logs.
         */
        @BindView(R.id.view_top_click_item_lv_meetingroomdetai)
        View viewTopClick;
        @BindView(R.id.view_center_click_item_lv_meetingroomdetai)
        View viewCenterClick;
        @BindView(R.id.view_end_click_item_lv_meetingroomdetai)
        View viewEndClick;

        /**
         * Fills every field above from the inflated row, so a missing id fails here, before
         * getView sets the tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
