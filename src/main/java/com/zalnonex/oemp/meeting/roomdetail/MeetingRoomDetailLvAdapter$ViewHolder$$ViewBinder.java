/*
 * Fills and clears the widget fields of MeetingRoomDetailLvAdapter.ViewHolder for ButterKnife.
 * bind passes the holder, a Finder and the source to a new InnerUnbinder. Its constructor looks up
 * every row id in the source and stores each result in the matching holder field. The returned
 * Unbinder is the only way to undo this: unbind nulls the same fields and its own target
 * reference, so the holder no longer points at the row's views, and a second unbind throws.
 */
package com.zalnonex.oemp.meeting.roomdetail;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * The ViewHolder fields have no access modifier, so this class has to stay in the adapter's
 * package to assign them.
 */
public class MeetingRoomDetailLvAdapter$ViewHolder$$ViewBinder<T extends MeetingRoomDetailLvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, and the caller keeps the returned
    // object to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeetingRoomDetailLvAdapter.ViewHolder> implements
      Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: Finder fails at once when the id is missing from source, and the
      // quoted string names the field in that error. The typed variant also checks the view's
      // class, so changing a widget type in the layout means changing the class given here and the
      // field type in ViewHolder.
      target.tvTimeItem = finder.findRequiredViewAsType(source, R.id.time_item_lv_meetingroomdetail, "field 'tvTimeItem'", TextView.class);
      // Plain findRequiredView returns a View and serves fields that only get backgrounds or click
      // listeners.
      target.viewLastLeft = finder.findRequiredView(source, R.id.view_last_left_item_lv_meetingroomdetai, "field 'viewLastLeft'");
      target.viewLastRight = finder.findRequiredView(source, R.id.view_last_right_item_lv_meetingroomdetai, "field 'viewLastRight'");
      // rlLastConer is the one LinearLayout, while the other container fields are RelativeLayout.
      target.rlLastConer = finder.findRequiredViewAsType(source, R.id.rl_last_coner_item_lv_meetingroomdetai, "field 'rlLastConer'", LinearLayout.class);
      target.viewTopLeft = finder.findRequiredView(source, R.id.view_top_left_item_lv_meetingroomdetai, "field 'viewTopLeft'");
      target.viewTopRight = finder.findRequiredView(source, R.id.view_top_right_item_lv_meetingroomdetai, "field 'viewTopRight'");
      target.tvTopStartTime = finder.findRequiredViewAsType(source, R.id.tv_top_starttime_item_lv_meetingroomdetai, "field 'tvTopStartTime'", TextView.class);
      target.tvTopEndTime = finder.findRequiredViewAsType(source, R.id.tv_top_endtime_item_lv_meetingroomdetai, "field 'tvTopEndTime'", TextView.class);
      target.tvTopUser = finder.findRequiredViewAsType(source, R.id.tv_top_user_item_lv_meetingroomdetai, "field 'tvTopUser'", TextView.class);
      target.tvTopName = finder.findRequiredViewAsType(source, R.id.tv_top_name_item_lv_meetingroomdetai, "field 'tvTopName'", TextView.class);
      target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top_item_lv_meetingroomdetai, "field 'rlTop'", RelativeLayout.class);
      target.viewEndLeft = finder.findRequiredView(source, R.id.view_end_left_item_lv_meetingroomdetai, "field 'viewEndLeft'");
      target.viewEndRight = finder.findRequiredView(source, R.id.view_end_right_item_lv_meetingroomdetai, "field 'viewEndRight'");
      target.tvEndStartTime = finder.findRequiredViewAsType(source, R.id.tv_end_starttime_item_lv_meetingroomdetai, "field 'tvEndStartTime'", TextView.class);
      target.tvEndEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_endtime_item_lv_meetingroomdetai, "field 'tvEndEndTime'", TextView.class);
      target.tvEndUser = finder.findRequiredViewAsType(source, R.id.tv_end_user_item_lv_meetingroomdetai, "field 'tvEndUser'", TextView.class);
      target.tvEndName = finder.findRequiredViewAsType(source, R.id.tv_end_name_item_lv_meetingroomdetai, "field 'tvEndName'", TextView.class);
      target.rlEnd = finder.findRequiredViewAsType(source, R.id.rl_end_item_lv_meetingroomdetai, "field 'rlEnd'", RelativeLayout.class);
      target.tvFullName = finder.findRequiredViewAsType(source, R.id.tv_full_name_item_lv_meetingroomdetai, "field 'tvFullName'", TextView.class);
      target.tvCurTime = finder.findRequiredViewAsType(source, R.id.tv_cur_item_item_lv_meetingroomdetail, "field 'tvCurTime'", TextView.class);
      target.viewCur = finder.findRequiredView(source, R.id.view_cur_item_lv_meetingroomdetai, "field 'viewCur'");
      target.rlCurTimeLine = finder.findRequiredViewAsType(source, R.id.rl_curtimeline_item_lv_meetingroomdetai, "field 'rlCurTimeLine'", RelativeLayout.class);
      target.rlCurTimeZone = finder.findRequiredViewAsType(source, R.id.rl_curtimezone_item_lv_meetingroomdetai, "field 'rlCurTimeZone'", RelativeLayout.class);
      target.tvChooseTop = finder.findRequiredViewAsType(source, R.id.tv_choose_top_item_lv_meetingroomdetai, "field 'tvChooseTop'", TextView.class);
      target.rlChooseTop = finder.findRequiredViewAsType(source, R.id.rl_choose_top_item_lv_meetingroomdetai, "field 'rlChooseTop'", RelativeLayout.class);
      target.tvChooseCenter = finder.findRequiredViewAsType(source, R.id.tv_choose_center_item_lv_meetingroomdetai, "field 'tvChooseCenter'", TextView.class);
      target.rlChooseCenter = finder.findRequiredViewAsType(source, R.id.rl_choose_center_item_lv_meetingroomdetai, "field 'rlChooseCenter'", RelativeLayout.class);
      target.viewTopClick = finder.findRequiredView(source, R.id.view_top_click_item_lv_meetingroomdetai, "field 'viewTopClick'");
      target.viewCenterClick = finder.findRequiredView(source, R.id.view_center_click_item_lv_meetingroomdetai, "field 'viewCenterClick'");
      target.viewEndClick = finder.findRequiredView(source, R.id.view_end_click_item_lv_meetingroomdetai, "field 'viewEndClick'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reads target once into a local, and a null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears the same fields, in the same order, that the constructor sets, so a field added
      // there must be added here too.
      target.tvTimeItem = null;
      target.viewLastLeft = null;
      target.viewLastRight = null;
      target.rlLastConer = null;
      target.viewTopLeft = null;
      target.viewTopRight = null;
      target.tvTopStartTime = null;
      target.tvTopEndTime = null;
      target.tvTopUser = null;
      target.tvTopName = null;
      target.rlTop = null;
      target.viewEndLeft = null;
      target.viewEndRight = null;
      target.tvEndStartTime = null;
      target.tvEndEndTime = null;
      target.tvEndUser = null;
      target.tvEndName = null;
      target.rlEnd = null;
      target.tvFullName = null;
      target.tvCurTime = null;
      target.viewCur = null;
      target.rlCurTimeLine = null;
      target.rlCurTimeZone = null;
      target.tvChooseTop = null;
      target.rlChooseTop = null;
      target.tvChooseCenter = null;
      target.rlChooseCenter = null;
      target.viewTopClick = null;
      target.viewCenterClick = null;
      target.viewEndClick = null;

      // Dropping the reference last lets the null check above reject any later call.
      this.target = null;
    }
  }
}
