/*
 * Binds the views of MeetingDetailActivity's layout to its fields and wires three of them to its
 * click handler. bind returns an InnerUnbinder whose constructor does all the work: it looks up
 * each required view by id in source through the Finder, casts it to the field's type and writes
 * it into the activity. The back icon, the add-supply row and the commit view also get a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind undoes this: it nulls every
 * bound field, detaches the three listeners and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.zalnonex.oemp.meeting.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeetingDetailActivity$$ViewBinder<T extends MeetingDetailActivity> implements ViewBinder<T> {

  /**
   * No binding happens here; the returned InnerUnbinder binds in its constructor and is also the
   * handle that must be unbound later. finder and source decide where the views are looked up.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus the three views that carry click listeners, so unbind can detach
   * those listeners after the target fields are already cleared.
   */
  protected static class InnerUnbinder<T extends MeetingDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled as the last step of unbind; a null value here means the
     * bindings are gone.
     */
    protected T target;

    /**
     * The back-icon view from the first lookup, kept only so unbind can remove its click listener.
     */
    private View view2131297553;

    /**
     * The add-supply row, kept so unbind can remove its click listener.
     */
    private View view2131298309;

    /**
     * The commit view, kept so unbind can remove its click listener.
     */
    private View view2131300402;

    /**
     * Lookups run in the order written and every one is required, so the first id missing from
     * source throws and the later fields stay unset. The fields are written directly from this
     * class, so they cannot be private in the activity.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for the three clickable lookups; every other lookup writes straight into a
      // target field.
      View view;
      // findRequiredView followed by castView, rather than findRequiredViewAsType, because the
      // uncast View is also needed to attach the listener and to keep for unbind.
      view = finder.findRequiredView(source, R.id.iv_appoint_back, "field 'ivAppointBack' and method 'onViewClicked'");
      target.ivAppointBack = finder.castView(view, R.id.iv_appoint_back, "field 'ivAppointBack'");
      // Without this reference, unbind would have no way to reach the view once
      // target.ivAppointBack is nulled.
      view2131297553 = view;
      // The debouncing listener ignores clicks that arrive before the previous click has been
      // processed, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three clickable views call the same onViewClicked, which tells them apart by view
          // id.
          target.onViewClicked(p0);
        }
      });
      // Each findRequiredViewAsType checks that the view exists and casts it in one step; the
      // description string names the field in the Finder's error when the view is missing or has
      // another class.
      target.tvTopicMeetingDetailContent = finder.findRequiredViewAsType(source, R.id.tv_topic_meeting_detail_content, "field 'tvTopicMeetingDetailContent'", TextView.class);
      target.tvTypeMeetingDetailContent = finder.findRequiredViewAsType(source, R.id.tv_type_meeting_detail_content, "field 'tvTypeMeetingDetailContent'", TextView.class);
      target.civHostMeetingDetail = finder.findRequiredViewAsType(source, R.id.civ_host_meeting_detail, "field 'civHostMeetingDetail'", CircleImageView.class);
      target.tvHostMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_host_meeting_detail, "field 'tvHostMeetingDetail'", TextView.class);
      target.tvHostNameMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_host_name_meeting_detail, "field 'tvHostNameMeetingDetail'", TextView.class);
      target.tvHostPositionMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_host_position_meeting_detail, "field 'tvHostPositionMeetingDetail'", TextView.class);
      target.civRecorderMeetingDetail = finder.findRequiredViewAsType(source, R.id.civ_recorder_meeting_detail, "field 'civRecorderMeetingDetail'", CircleImageView.class);
      target.tvRecorderMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_recorder_meeting_detail, "field 'tvRecorderMeetingDetail'", TextView.class);
      target.tvRecorderNameMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_recorder_name_meeting_detail, "field 'tvRecorderNameMeetingDetail'", TextView.class);
      target.tvRecorderPositionMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_recorder_position_meeting_detail, "field 'tvRecorderPositionMeetingDetail'", TextView.class);
      target.tvDateMeetingDetailContent = finder.findRequiredViewAsType(source, R.id.tv_date_meeting_detail_content, "field 'tvDateMeetingDetailContent'", TextView.class);
      target.tvRoomMeetingDetailContent = finder.findRequiredViewAsType(source, R.id.tv_room_meeting_detail_content, "field 'tvRoomMeetingDetailContent'", TextView.class);
      target.tvRemarkMeetingDetailContent = finder.findRequiredViewAsType(source, R.id.tv_remark_meeting_detail_content, "field 'tvRemarkMeetingDetailContent'", TextView.class);
      target.rvAttachmentMeetingDetail = finder.findRequiredViewAsType(source, R.id.urv_attachment_meeting_detail, "field 'rvAttachmentMeetingDetail'", RecyclerView.class);
      target.gvMemberMeetingDetail = finder.findRequiredViewAsType(source, R.id.gv_member_meeting_detail, "field 'gvMemberMeetingDetail'", GridView.class);
      target.tvAppointTitle = finder.findRequiredViewAsType(source, R.id.tv_appoint_title, "field 'tvAppointTitle'", TextView.class);
      target.tvTopicMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_topic_meeting_detail, "field 'tvTopicMeetingDetail'", TextView.class);
      target.tvTypeMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_type_meeting_detail, "field 'tvTypeMeetingDetail'", TextView.class);
      target.hosterMeetingDetail = finder.findRequiredViewAsType(source, R.id.hoster_meeting_detail, "field 'hosterMeetingDetail'", TextView.class);
      target.llHostMeetingDetail = finder.findRequiredViewAsType(source, R.id.ll_host_meeting_detail, "field 'llHostMeetingDetail'", LinearLayout.class);
      target.recorderMeetingDetail = finder.findRequiredViewAsType(source, R.id.recorder_meeting_detail, "field 'recorderMeetingDetail'", TextView.class);
      target.llRecorderMeetingDetail = finder.findRequiredViewAsType(source, R.id.ll_recorder_meeting_detail, "field 'llRecorderMeetingDetail'", LinearLayout.class);
      target.tvDateMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_date_meeting_detail, "field 'tvDateMeetingDetail'", TextView.class);
      target.tvRoomMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_room_meeting_detail, "field 'tvRoomMeetingDetail'", TextView.class);
      target.tvRemarkMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_remark_meeting_detail, "field 'tvRemarkMeetingDetail'", TextView.class);
      target.tvAttachmentMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_attachment_meeting_detail, "field 'tvAttachmentMeetingDetail'", TextView.class);
      target.tvMembersMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_members_meeting_detail, "field 'tvMembersMeetingDetail'", TextView.class);
      target.tvLeftMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_left_meeting_detail, "field 'tvLeftMeetingDetail'", TextView.class);
      target.tvRightMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_right_meeting_detail, "field 'tvRightMeetingDetail'", TextView.class);
      target.tvOnlyMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_only_meeting_detail, "field 'tvOnlyMeetingDetail'", TextView.class);
      target.llReplyMeetingDetail = finder.findRequiredViewAsType(source, R.id.ll_reply_meeting_detail, "field 'llReplyMeetingDetail'", LinearLayout.class);
      target.rlAttachmentMeetingDetail = finder.findRequiredViewAsType(source, R.id.rl_attachment_meeting_detail, "field 'rlAttachmentMeetingDetail'", RelativeLayout.class);
      // viewStatusBar is typed as a plain View, so no cast is needed.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.rlRemarkMeetingDetail = finder.findRequiredViewAsType(source, R.id.rl_remark_meeting_detail, "field 'rlRemarkMeetingDetail'", RelativeLayout.class);
      target.ivAppointOperation = finder.findRequiredViewAsType(source, R.id.iv_appoint_operation, "field 'ivAppointOperation'", ImageView.class);
      target.tvAppointOperation = finder.findRequiredViewAsType(source, R.id.tv_appoint_operation, "field 'tvAppointOperation'", TextView.class);
      target.rvDataMeetingDetailSupply = finder.findRequiredViewAsType(source, R.id.rv_data_meeting_detail_supply, "field 'rvDataMeetingDetailSupply'", RecyclerView.class);
      // Second clickable view: the add-supply row, bound the same way as the back icon.
      view = finder.findRequiredView(source, R.id.ll_add_meeting_detail_supply, "field 'llAddMeetingDetailSupply' and method 'onViewClicked'");
      target.llAddMeetingDetailSupply = finder.castView(view, R.id.ll_add_meeting_detail_supply, "field 'llAddMeetingDetailSupply'");
      // Kept so unbind can detach this listener.
      view2131298309 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.gvPicsMeetingDetailSupply = finder.findRequiredViewAsType(source, R.id.gv_pics_meeting_detail_supply, "field 'gvPicsMeetingDetailSupply'", GridView.class);
      target.gvCopyMeetingDetailSupply = finder.findRequiredViewAsType(source, R.id.gv_copy_meeting_detail_supply, "field 'gvCopyMeetingDetailSupply'", GridView.class);
      target.llMeetingDetailSupply = finder.findRequiredViewAsType(source, R.id.ll_meeting_detail_supply, "field 'llMeetingDetailSupply'", LinearLayout.class);
      target.llAddMeetingDetail = finder.findRequiredViewAsType(source, R.id.ll_add_meeting_detail, "field 'llAddMeetingDetail'", LinearLayout.class);
      // Third clickable view: the commit view, bound the same way.
      view = finder.findRequiredView(source, R.id.tv_commit_meeting_detail_supply, "field 'tvCommitMeetingDetailSupply' and method 'onViewClicked'");
      target.tvCommitMeetingDetailSupply = finder.castView(view, R.id.tv_commit_meeting_detail_supply, "field 'tvCommitMeetingDetailSupply'");
      // Kept so unbind can detach this listener.
      view2131300402 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llDataMeetingDetailSupply = finder.findRequiredViewAsType(source, R.id.ll_data_meeting_detail_supply, "field 'llDataMeetingDetailSupply'", LinearLayout.class);
      target.llPicsMeetingDetailSupply = finder.findRequiredViewAsType(source, R.id.ll_pics_meeting_detail_supply, "field 'llPicsMeetingDetailSupply'", LinearLayout.class);
      target.llCopyMeetingDetailSupply = finder.findRequiredViewAsType(source, R.id.ll_copy_meeting_detail_supply, "field 'llCopyMeetingDetailSupply'", LinearLayout.class);
      target.rlRecorderMeetingDetail = finder.findRequiredViewAsType(source, R.id.rl_recorder_meeting_detail, "field 'rlRecorderMeetingDetail'", RelativeLayout.class);
      target.tvMembersDetailMeetingDetail = finder.findRequiredViewAsType(source, R.id.tv_members_detail_meeting_detail, "field 'tvMembersDetailMeetingDetail'", TextView.class);
      target.rlTypeMeetingDetail = finder.findRequiredViewAsType(source, R.id.rl_type_meeting_detail, "field 'rlTypeMeetingDetail'", RelativeLayout.class);
      target.tvRemindMeetingDetailContent = finder.findRequiredViewAsType(source, R.id.tv_remind_meeting_detail_content, "field 'tvRemindMeetingDetailContent'", TextView.class);
      target.rlRemindMeetingDetail = finder.findRequiredViewAsType(source, R.id.rl_remind_meeting_detail, "field 'rlRemindMeetingDetail'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // The field is read once into a local so the null check and all the clearing use the same
      // value.
      T target = this.target;
      // A second unbind fails here, because the last step below sets this.target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views; any activity code that
      // reads one of them after unbind gets null.
      target.ivAppointBack = null;
      target.tvTopicMeetingDetailContent = null;
      target.tvTypeMeetingDetailContent = null;
      target.civHostMeetingDetail = null;
      target.tvHostMeetingDetail = null;
      target.tvHostNameMeetingDetail = null;
      target.tvHostPositionMeetingDetail = null;
      target.civRecorderMeetingDetail = null;
      target.tvRecorderMeetingDetail = null;
      target.tvRecorderNameMeetingDetail = null;
      target.tvRecorderPositionMeetingDetail = null;
      target.tvDateMeetingDetailContent = null;
      target.tvRoomMeetingDetailContent = null;
      target.tvRemarkMeetingDetailContent = null;
      target.rvAttachmentMeetingDetail = null;
      target.gvMemberMeetingDetail = null;
      target.tvAppointTitle = null;
      target.tvTopicMeetingDetail = null;
      target.tvTypeMeetingDetail = null;
      target.hosterMeetingDetail = null;
      target.llHostMeetingDetail = null;
      target.recorderMeetingDetail = null;
      target.llRecorderMeetingDetail = null;
      target.tvDateMeetingDetail = null;
      target.tvRoomMeetingDetail = null;
      target.tvRemarkMeetingDetail = null;
      target.tvAttachmentMeetingDetail = null;
      target.tvMembersMeetingDetail = null;
      target.tvLeftMeetingDetail = null;
      target.tvRightMeetingDetail = null;
      target.tvOnlyMeetingDetail = null;
      target.llReplyMeetingDetail = null;
      target.rlAttachmentMeetingDetail = null;
      target.viewStatusBar = null;
      target.tbToolbar = null;
      target.rlRemarkMeetingDetail = null;
      target.ivAppointOperation = null;
      target.tvAppointOperation = null;
      target.rvDataMeetingDetailSupply = null;
      target.llAddMeetingDetailSupply = null;
      target.gvPicsMeetingDetailSupply = null;
      target.gvCopyMeetingDetailSupply = null;
      target.llMeetingDetailSupply = null;
      target.llAddMeetingDetail = null;
      target.tvCommitMeetingDetailSupply = null;
      target.llDataMeetingDetailSupply = null;
      target.llPicsMeetingDetailSupply = null;
      target.llCopyMeetingDetailSupply = null;
      target.rlRecorderMeetingDetail = null;
      target.tvMembersDetailMeetingDetail = null;
      target.rlTypeMeetingDetail = null;
      target.tvRemindMeetingDetailContent = null;
      target.rlRemindMeetingDetail = null;

      // Listeners are removed through the stored views, because the matching target fields have
      // already been nulled above.
      view2131297553.setOnClickListener(null);
      view2131297553 = null;
      view2131298309.setOnClickListener(null);
      view2131298309 = null;
      view2131300402.setOnClickListener(null);
      view2131300402 = null;

      // Cleared last, so if an earlier step throws, target is still set and unbind can run again.
      this.target = null;
    }
  }
}
