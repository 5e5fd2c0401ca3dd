/*
 * Connects a ScheduleCreateActivity's annotated view fields and its single click handler to the
 * views of its layout, and later undoes that link. bind hands the work to InnerUnbinder. Its
 * constructor looks up each required view by id and casts it into the matching activity field. For
 * eight of those views it also installs a debouncing listener that forwards to onViewClicked, and
 * it keeps those eight views so unbind can detach their listeners. unbind then nulls every bound
 * field and its own target, so it can run only once per bind.
 */
package com.zalnonex.oemp.schedule.create;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * Holds no state of its own, so one instance can bind any number of targets, each getting its own
 * InnerUnbinder.
 */
public class ScheduleCreateActivity$$ViewBinder<T extends com.zalnonex.oemp.schedule.create
        .ScheduleCreateActivity>
        implements ViewBinder<T> {
    /**
     * All lookups happen right away inside the InnerUnbinder constructor, so a required view
     * absent from source makes this call fail rather than a later one; callers keep the returned
     * unbinder to release the views.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the link between one target and its views until unbind runs; a non-null target is what
     * marks the bindings as still live.
     */
    protected static class InnerUnbinder<T extends com.zalnonex.oemp.schedule.create.ScheduleCreateActivity> implements Unbinder {
        protected T target;
        /**
         * Each of these fields keeps one view that received a click listener, so unbind can remove
         * that listener later; views that only fill a field are not kept here.
         */
        private View view2131297631;
        private View view2131299916;
        private View view2131301445;
        private View view2131300552;
        private View view2131301369;
        private View view2131301365;
        private View view2131296628;
        private View view2131299923;

        /**
         * Looks up every view in one pass and assigns target fields and listeners as it goes;
         * target is stored first because the listeners and unbind both rely on it.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A view that is both a field and a click source is first found as a plain View, then
            // cast for the field with a message naming that field, and the same instance is kept
            // and given a listener.
            view = finder.findRequiredView(source, R.id.iv_back_schedulecreate, "field 'ivBack' " +
                    "and method 'onViewClicked'");
            target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_schedulecreate, "field 'ivBack'");
            view2131297631 = view;
            // DebouncingOnClickListener drops clicks that arrive too soon after one it already
            // passed on, so a double tap reaches onViewClicked once; every listener here forwards
            // to that one method, which tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Display-only and input views are fetched already typed and get no listener, so
            // nothing about them needs undoing beyond clearing the field.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_createschedule, "field 'tvTitle'", TextView.class);
            target.etScheduleTitle = finder.findRequiredViewAsType(source, R.id.et_schedule_title_schedulecreate, "field 'etScheduleTitle'", EditText.class);
            view = finder.findRequiredView(source, R.id.sw_allday_schedulecreate, "field 'swAllday' and method 'onViewClicked'");
            target.swAllday = (Switch) finder.castView(view, R.id.sw_allday_schedulecreate, "field 'swAllday'");
            view2131299916 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_start_schedulecreate, "field 'tvStart' and method 'onViewClicked'");
            target.tvStart = (TextView) finder.castView(view, R.id.tv_start_schedulecreate, "field 'tvStart'");
            view2131301445 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_end_schedulecreate, "field 'tvEnd' and method 'onViewClicked'");
            target.tvEnd = (TextView) finder.castView(view, R.id.tv_end_schedulecreate, "field 'tvEnd'");
            view2131300552 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_repeat_schedulecreate, "field 'tvRepeat' and method 'onViewClicked'");
            target.tvRepeat = (TextView) finder.castView(view, R.id.tv_repeat_schedulecreate, "field 'tvRepeat'");
            view2131301369 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_remind_schedulecreate, "field 'tvRemind' and method 'onViewClicked'");
            target.tvRemind = (TextView) finder.castView(view, R.id.tv_remind_schedulecreate, "field 'tvRemind'");
            view2131301365 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_submit_schedulecreate, "field 'btnSubmit' and method 'onViewClicked'");
            target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit_schedulecreate, "field 'btnSubmit'");
            view2131296628 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.etNote = finder.findRequiredViewAsType(source, R.id.et_note_schedulecreate, "field 'etNote'", EditText.class);
            target.tvTitlestartSchedulecreate = finder.findRequiredViewAsType(source, R.id.tv_titlestart_schedulecreate, "field 'tvTitlestartSchedulecreate'", TextView.class);
            target.tvEndtitleSchedulecreate = finder.findRequiredViewAsType(source, R.id.tv_endtitle_schedulecreate, "field 'tvEndtitleSchedulecreate'", TextView.class);
            view = finder.findRequiredView(source, R.id.sw_remind_schedulecreate, "field 'swRemind' and method 'onViewClicked'");
            target.swRemind = (Switch) finder.castView(view, R.id.sw_remind_schedulecreate, "field 'swRemind'");
            view2131299923 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // vRemind is stored as a plain View, so no cast is needed.
            target.vRemind = finder.findRequiredView(source, R.id.v_remind_schedulecreate, "field 'vRemind'");
        }

        /**
         * Releases everything the constructor set up; the null check makes a second call throw
         * instead of reaching views that were already dropped.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the activity fields drops its references to the views, so they cannot be
            // used after unbinding.
            target.ivBack = null;
            target.tvTitle = null;
            target.etScheduleTitle = null;
            target.swAllday = null;
            target.tvStart = null;
            target.tvEnd = null;
            target.tvRepeat = null;
            target.tvRemind = null;
            target.btnSubmit = null;
            target.etNote = null;
            target.tvTitlestartSchedulecreate = null;
            target.tvEndtitleSchedulecreate = null;
            target.swRemind = null;
            target.vRemind = null;

            // Each listener captures target, so listeners are removed before the held views are
            // dropped; otherwise the view tree would keep reaching the activity.
            view2131297631.setOnClickListener(null);
            view2131297631 = null;
            view2131299916.setOnClickListener(null);
            view2131299916 = null;
            view2131301445.setOnClickListener(null);
            view2131301445 = null;
            view2131300552.setOnClickListener(null);
            view2131300552 = null;
            view2131301369.setOnClickListener(null);
            view2131301369 = null;
            view2131301365.setOnClickListener(null);
            view2131301365 = null;
            view2131296628.setOnClickListener(null);
            view2131296628 = null;
            view2131299923.setOnClickListener(null);
            view2131299923 = null;

            // Nulling target marks this unbinder as spent, which the check at the top of unbind
            // relies on.
            this.target = null;
        }
    }
}
