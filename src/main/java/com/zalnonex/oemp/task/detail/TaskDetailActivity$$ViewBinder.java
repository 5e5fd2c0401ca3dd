/*
 * Looks up the annotated views of a TaskDetailActivity by resource id, stores each in the matching
 * activity field and attaches click listeners, then undoes all of it on request. bind only creates
 * an InnerUnbinder, whose constructor does every lookup in one pass over the source. The returned
 * Unbinder keeps the target and each clickable view until unbind clears them. unbind must come
 * after bind and may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.zalnonex.oemp.task.detail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.TaskFieldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over subclasses of TaskDetailActivity, so the fields it fills are the ones the activity
 * declares even when a subclass instance is passed in. It keeps no state of its own.
 */
public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the binding work happens in the InnerUnbinder constructor. The caller keeps the
        // returned Unbinder and later calls unbind on it to release the views.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bindings for one target. It keeps the target so unbind can null its fields, and it
     * keeps every view that got a listener so unbind can detach it.
     */
    protected static class InnerUnbinder<T extends TaskDetailActivity> implements Unbinder {
        protected T target;

        /**
         * There is one field for each of the eight clickable views, each assigned just before its
         * listener is attached. unbind dereferences all eight without checks, which works because
         * the constructor either assigns all of them or throws before an unbinder exists.
         */
        private View view2131298559;
        private View view2131298366;
        private View view2131296552;
        private View view2131296568;
        private View view2131296614;
        private View view2131297637;
        private View view2131297876;
        private View view2131296635;

        /**
         * Each required lookup throws if the id is absent from source or the view cannot be cast
         * to the field type. A layout lacking any of these ids therefore fails the whole bind
         * instead of leaving a null field, and the quoted description text appears in that error.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType finds and casts in one call. It is used for views that only
            // need a field and no listener.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_taskdetail, "field 'tvTitle'", TextView.class);
            target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content_taskdetail, "field 'tvContent'", TextView.class);
            // Clickable views are first found untyped, so the same View instance can be cast into
            // the field, kept for unbind and given a listener. The description names both the
            // field and the handler for the error message.
            view = finder.findRequiredView(source, R.id.ll_startman_detail, "field 'llStartmanDetail' and method 'onViewClicked'");
            target.llStartmanDetail = finder.castView(view, R.id.ll_startman_detail, "field 'llStartmanDetail'");
            view2131298559 = view;
            // After forwarding to doClick, DebouncingOnClickListener ignores further clicks on any
            // debounced view until the main thread runs the re-enable task it posts, so a burst of
            // taps reaches the handler once. The tapped view is passed on so onViewClicked can
            // switch on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvStartmanNameBig = finder.findRequiredViewAsType(source, R.id.tv_startman_name_big_taskdetail, "field 'tvStartmanNameBig'", TextView.class);
            target.ivStartmanHader = finder.findRequiredViewAsType(source, R.id.iv_startman_hader_taskdetail, "field 'ivStartmanHader'", CircleImageView.class);
            view = finder.findRequiredView(source, R.id.ll_doman_detail, "field 'llDomanDetail' and method 'onViewClicked'");
            target.llDomanDetail = finder.castView(view, R.id.ll_doman_detail, "field 'llDomanDetail'");
            view2131298366 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvDomanNameBig = finder.findRequiredViewAsType(source, R.id.tv_doman_name_big_taskdetail, "field 'tvDomanNameBig'", TextView.class);
            target.ivDomanHader = finder.findRequiredViewAsType(source, R.id.iv_doman_hader_taskdetail, "field 'ivDomanHader'", CircleImageView.class);
            target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status_task_detail, "field 'ivStatus'", ImageView.class);
            target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time_taskdetail, "field 'tvStartTime'", TextView.class);
            target.tvEndTimeTitle = finder.findRequiredViewAsType(source, R.id.tv_end_time_title_taskdetail, "field 'tvEndTimeTitle'", TextView.class);
            target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time_taskdetail, "field 'tvEndTime'", TextView.class);
            target.tvFinishTimeTitle = finder.findRequiredViewAsType(source, R.id.tv_finish_time_title_taskdetail, "field 'tvFinishTimeTitle'", TextView.class);
            target.tvFinishTime = finder.findRequiredViewAsType(source, R.id.tv_finish_time_taskdetail, "field 'tvFinishTime'", TextView.class);
            target.rlFinishTime = finder.findRequiredViewAsType(source, R.id.rl_finish_time_taskdetail, "field 'rlFinishTime'", RelativeLayout.class);
            target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level_taskdetail, "field 'tvLevel'", TextView.class);
            // The delay and finish buttons also route to the single onViewClicked dispatcher,
            // which decides at click time what each button does from the task's execute state.
            view = finder.findRequiredView(source, R.id.btn_delay_taskdetail, "field 'btnDelayTaskdetail' and method 'onViewClicked'");
            target.btnDelayTaskdetail = finder.castView(view, R.id.btn_delay_taskdetail, "field 'btnDelayTaskdetail'");
            view2131296552 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_finish_taskdetail, "field 'btnFinishTaskdetail' and method 'onViewClicked'");
            target.btnFinishTaskdetail = finder.castView(view, R.id.btn_finish_taskdetail, "field 'btnFinishTaskdetail'");
            view2131296568 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.llBtnsNofinish = finder.findRequiredViewAsType(source, R.id.ll_btns_nofinish_taskdetail, "field 'llBtnsNofinish'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.btn_reopen_taskdetail, "field 'btnReopen' and method 'onViewClicked'");
            target.btnReopen = finder.castView(view, R.id.btn_reopen_taskdetail, "field 'btnReopen'");
            view2131296614 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.llBtns = finder.findRequiredViewAsType(source, R.id.ll_btns_taskdetail, "field 'llBtns'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.iv_back_taskdetail, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back_taskdetail, "field 'ivBack'");
            view2131297637 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvHead = finder.findRequiredViewAsType(source, R.id.tv_head_taskdetail, "field 'tvHead'", TextView.class);
            // The id of the more icon is also listed in the activity's onViewClicked switch, so
            // changing it in the layout means changing both places.
            view = finder.findRequiredView(source, R.id.iv_more_meetingsignin, "field 'ivMore' and method 'onViewClicked'");
            target.ivMore = finder.castView(view, R.id.iv_more_meetingsignin, "field 'ivMore'");
            view2131297876 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rlStartmanTaskdetail = finder.findRequiredViewAsType(source, R.id.rl_startman_taskdetail, "field 'rlStartmanTaskdetail'", RelativeLayout.class);
            target.rlDomanTaskdetail = finder.findRequiredViewAsType(source, R.id.rl_doman_taskdetail, "field 'rlDomanTaskdetail'", RelativeLayout.class);
            target.tvStartmanName = finder.findRequiredViewAsType(source, R.id.tv_startman_name_taskdetail, "field 'tvStartmanName'", TextView.class);
            target.tvStartmanPosition = finder.findRequiredViewAsType(source, R.id.tv_startman_position_taskdetail, "field 'tvStartmanPosition'", TextView.class);
            target.tvDomanName = finder.findRequiredViewAsType(source, R.id.tv_doman_name_taskdetail, "field 'tvDomanName'", TextView.class);
            target.tvTaskType = finder.findRequiredViewAsType(source, R.id.tv_task_type_taskdetail, "field 'tvTaskType'", TextView.class);
            target.tvDomanPosition = finder.findRequiredViewAsType(source, R.id.tv_doman_position_taskdetail, "field 'tvDomanPosition'", TextView.class);
            target.gvShare = finder.findRequiredViewAsType(source, R.id.gv_share_taskdetail, "field 'gvShare'", MatchGridView.class);
            target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share_taskdetail, "field 'llShare'", LinearLayout.class);
            target.rvType = finder.findRequiredViewAsType(source, R.id.rv_type_detail_taskdetail, "field 'rvType'", RecyclerView.class);
            target.rv = finder.findRequiredViewAsType(source, R.id.rv_taskdetail, "field 'rv'", RecyclerView.class);
            target.sv = finder.findRequiredViewAsType(source, R.id.sv_taskdetail, "field 'sv'", NestedScrollView.class);
            // Unlike the other clickable views, the type edit button calls onEditBtnViewClicked
            // with no argument, because that handler only toggles the editing mode and never looks
            // at the view.
            view = finder.findRequiredView(source, R.id.btn_type_edit_taskdetail, "field 'btnTypeEdit' and method 'onEditBtnViewClicked'");
            target.btnTypeEdit = finder.castView(view, R.id.btn_type_edit_taskdetail, "field 'btnTypeEdit'");
            view2131296635 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onEditBtnViewClicked();
                }
            });
            target.rlProject = finder.findRequiredViewAsType(source, R.id.rl_task_detail_project, "field 'rlProject'", RelativeLayout.class);
            target.ivMailStone = finder.findRequiredViewAsType(source, R.id.iv_task_detail_project_mailstone, "field 'ivMailStone'", ImageView.class);
            target.tvProject = finder.findRequiredViewAsType(source, R.id.tv_task_detail_project_unit, "field 'tvProject'", TextView.class);
            target.tvRepeat = finder.findRequiredViewAsType(source, R.id.tv_repeat_taskdetail, "field 'tvRepeat'", TextView.class);
            target.rlRepeat = finder.findRequiredViewAsType(source, R.id.rl_repeat_taskdetail, "field 'rlRepeat'", RelativeLayout.class);
            target.tvRemindTaskdetail = finder.findRequiredViewAsType(source, R.id.tv_remind_taskdetail, "field 'tvRemindTaskdetail'", TextView.class);
            target.rlRemindTaskdetail = finder.findRequiredViewAsType(source, R.id.rl_remind_taskdetail, "field 'rlRemindTaskdetail'", RelativeLayout.class);
            target.tvDetailTaskMilestoneTitle = finder.findRequiredViewAsType(source, R.id.tv_detail_task_milestone_title, "field 'tvDetailTaskMilestoneTitle'", TaskFieldTextView.class);
            target.tvDetailTaskMilestone = finder.findRequiredViewAsType(source, R.id.tv_detail_task_milestone, "field 'tvDetailTaskMilestone'", TextView.class);
            target.layoutDetailTaskMilestone = finder.findRequiredViewAsType(source, R.id.layout_detail_task_milestone, "field 'layoutDetailTaskMilestone'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            // Reads the field into a local before checking it and nulls the field only at the end,
            // so the check and all the clearing act on the same target.
            T target = this.target;
            // A repeated unbind reaches this check and throws rather than doing nothing, so each
            // bind may be paired with at most one unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every field stops the activity from holding on to the views after unbind.
            // Any activity code that touches these fields afterwards sees null.
            target.tvTitle = null;
            target.tvContent = null;
            target.llStartmanDetail = null;
            target.tvStartmanNameBig = null;
            target.ivStartmanHader = null;
            target.llDomanDetail = null;
            target.tvDomanNameBig = null;
            target.ivDomanHader = null;
            target.ivStatus = null;
            target.tvStartTime = null;
            target.tvEndTimeTitle = null;
            target.tvEndTime = null;
            target.tvFinishTimeTitle = null;
            target.tvFinishTime = null;
            target.rlFinishTime = null;
            target.tvLevel = null;
            target.btnDelayTaskdetail = null;
            target.btnFinishTaskdetail = null;
            target.llBtnsNofinish = null;
            target.btnReopen = null;
            target.llBtns = null;
            target.ivBack = null;
            target.tvHead = null;
            target.ivMore = null;
            target.rlStartmanTaskdetail = null;
            target.rlDomanTaskdetail = null;
            target.tvStartmanName = null;
            target.tvStartmanPosition = null;
            target.tvDomanName = null;
            target.tvTaskType = null;
            target.tvDomanPosition = null;
            target.gvShare = null;
            target.llShare = null;
            target.rvType = null;
            target.rv = null;
            target.sv = null;
            target.btnTypeEdit = null;
            target.rlProject = null;
            target.ivMailStone = null;
            target.tvProject = null;
            target.tvRepeat = null;
            target.rlRepeat = null;
            target.tvRemindTaskdetail = null;
            target.rlRemindTaskdetail = null;
            target.tvDetailTaskMilestoneTitle = null;
            target.tvDetailTaskMilestone = null;
            target.layoutDetailTaskMilestone = null;

            // The anonymous listeners reference the target, so they are removed from the kept
            // views before those references are dropped. This lets the activity be released even
            // if a view outlives this binder.
            view2131298559.setOnClickListener(null);
            view2131298559 = null;
            view2131298366.setOnClickListener(null);
            view2131298366 = null;
            view2131296552.setOnClickListener(null);
            view2131296552 = null;
            view2131296568.setOnClickListener(null);
            view2131296568 = null;
            view2131296614.setOnClickListener(null);
            view2131296614 = null;
            view2131297637.setOnClickListener(null);
            view2131297637 = null;
            view2131297876.setOnClickListener(null);
            view2131297876 = null;
            view2131296635.setOnClickListener(null);
            view2131296635 = null;

            // Clearing target last is what makes a repeated unbind fail at the check above.
            this.target = null;
        }
    }
}
