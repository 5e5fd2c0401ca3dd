/*
 * Connects HrRegularActivity's view fields and click handlers to the views of a layout source, and
 * later removes those links. bind only creates an InnerUnbinder. Its constructor looks up each
 * view by resource id and stores it in the matching field on the target. For each clickable view
 * it also attaches a debouncing listener that forwards to onViewClicked. Those clickable views are
 * kept in private fields so that unbind can detach their listeners. unbind clears every field it
 * set and the target reference, so it can run only once per bind.
 */
package com.zalnonex.oemp.hr.regular;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

@SuppressWarnings("deprecation")
public class HrRegularActivity$$ViewBinder<T extends HrRegularActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The Finder and source decide where the ids are searched; this method passes them to the
        // constructor unchanged.
        return new HrRegularActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bindings made for one target; the returned Unbinder is the only handle for undoing
     * them.
     */
    protected static class InnerUnbinder<T extends HrRegularActivity> implements Unbinder {
        /**
         * Set for the whole life of the binding and nulled at the end of unbind, which is how a
         * second unbind call is detected.
         */
        protected T target;

        /**
         * Each view field below holds one view that received a click listener, so unbind can
         * remove it again; views bound without a listener get no such field.
         */
        private View view2131297606;

        private View view2131300718;

        private View view2131300720;

        private View view2131300722;

        private View view2131300726;

        private View view2131296584;

        private View view2131300715;

        private View view2131296585;

        /**
         * Lookups run in statement order. The first missing id or wrong view type makes the Finder
         * throw, which stops binding and leaves the later fields unset.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType finds and casts in one step; the quoted description is used
            // only in the error raised when the id is absent or the view has the wrong type.
            target.tvNameTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_regular_name_title, "field 'tvNameTitle'", TextView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_hr_regular_name, "field 'tvName'", TextView.class);
            target.tvDepartTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_regular_depart_title, "field 'tvDepartTitle'", TextView.class);
            // A view that is both a field and a click source is fetched once as a plain View, so
            // the same instance can be cast for the field and kept for unbind.
            view = finder.findRequiredView(source, R.id.tv_hr_regular_depart, "field 'tvDepart' and method 'onViewClicked'");
            target.tvDepart = finder.castView(view, R.id.tv_hr_regular_depart, "field 'tvDepart'");
            view2131300718 = view;
            // The debouncing listener ignores a tap that arrives before the previous one has been
            // handled, so a quick double tap runs onViewClicked once; the clicked view is passed
            // on so the activity can switch on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvPositionTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_regular_position_title, "field 'tvPositionTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_hr_regular_position, "field 'tvPosition' and method 'onViewClicked'");
            target.tvPosition = finder.castView(view, R.id.tv_hr_regular_position, "field 'tvPosition'");
            view2131300726 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvLevelTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_regular_level_title, "field 'tvLevelTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_hr_regular_level, "field 'tvLevel' and method 'onViewClicked'");
            target.tvLevel = finder.castView(view, R.id.tv_hr_regular_level, "field 'tvLevel'");
            view2131300720 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_hr_regular_manager, "field 'tvManager' and method 'onViewClicked'");
            target.tvManager = finder.castView(view, R.id.tv_hr_regular_manager, "field 'tvManager'");
            view2131300722 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvManagerRight = finder.findRequiredViewAsType(source, R.id.tv_hr_regular_manager_right, "field 'tvManagerRight'", TextView.class);
            target.tvDateTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_regular_date_title, "field 'tvDateTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_hr_regular_date, "field 'tvDate' and method 'onViewClicked'");
            target.tvDate = finder.castView(view, R.id.tv_hr_regular_date, "field 'tvDate'");
            view2131300715 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvDateRight = finder.findRequiredViewAsType(source, R.id.tv_hr_regular_date_right, "field 'tvDateRight'", TextView.class);
            target.etNote = finder.findRequiredViewAsType(source, R.id.et_hr_regular_note, "field 'etNote'", EditText.class);
            view = finder.findRequiredView(source, R.id.btn_hr_regular_cancel, "field 'btnCancle' and method 'onViewClicked'");
            target.btnCancle = finder.castView(view, R.id.btn_hr_regular_cancel, "field 'btnCancle'");
            view2131296584 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_hr_regular_confirm, "field 'btnConfirm' and method 'onViewClicked'");
            target.btnConfirm = finder.castView(view, R.id.btn_hr_regular_confirm, "field 'btnConfirm'");
            view2131296585 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_hr_regular_info, "field 'llInfo'", LinearLayout.class);
            // The back icon has no field on the target, only a listener, so its description names
            // just the method.
            view = finder.findRequiredView(source, R.id.iv_back_hr_regular, "method 'onViewClicked'");
            view2131297606 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Calls the no-argument onViewClicked overload, not the view-taking one used
                    // by every other listener here.
                    target.onViewClicked();
                }
            });
            // The five title ids are looked up a second time; findViewById-style lookup returns
            // the same view objects already stored in the single title fields, so the list and
            // those fields share instances.
            target.tvList = Utils.listOf(
                    finder.findRequiredViewAsType(source, R.id.tv_hr_regular_name_title, "field 'tvList'", TextView.class),
                    finder.findRequiredViewAsType(source, R.id.tv_hr_regular_depart_title, "field 'tvList'", TextView.class),
                    finder.findRequiredViewAsType(source, R.id.tv_hr_regular_position_title, "field 'tvList'", TextView.class),
                    finder.findRequiredViewAsType(source, R.id.tv_hr_regular_level_title, "field 'tvList'", TextView.class),
                    finder.findRequiredViewAsType(source, R.id.tv_hr_regular_date_title, "field 'tvList'", TextView.class));
        }

        @Override
        public void unbind() {
            // Reading the field into a local lets the null check and the clearing below work on
            // one reference.
            T target = this.target;
            // A second unbind fails here, before it could call setOnClickListener on view fields
            // that are already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the target's fields drops its references to the view tree; activity code
            // that reads them after this sees null.
            target.tvNameTitle = null;
            target.tvName = null;
            target.tvDepartTitle = null;
            target.tvDepart = null;
            target.tvPositionTitle = null;
            target.tvPosition = null;
            target.tvLevelTitle = null;
            target.tvLevel = null;
            target.tvManager = null;
            target.tvManagerRight = null;
            target.tvDateTitle = null;
            target.tvDate = null;
            target.tvDateRight = null;
            target.etNote = null;
            target.btnCancle = null;
            target.btnConfirm = null;
            target.llInfo = null;
            target.tvList = null;

            // Removing each listener also drops the anonymous listener that captured target, so
            // the views no longer keep the activity reachable.
            view2131300718.setOnClickListener(null);
            view2131300718 = null;
            view2131300726.setOnClickListener(null);
            view2131300726 = null;
            view2131300720.setOnClickListener(null);
            view2131300720 = null;
            view2131300722.setOnClickListener(null);
            view2131300722 = null;
            view2131300715.setOnClickListener(null);
            view2131300715 = null;
            view2131296584.setOnClickListener(null);
            view2131296584 = null;
            view2131296585.setOnClickListener(null);
            view2131296585 = null;
            view2131297606.setOnClickListener(null);
            view2131297606 = null;

            // Nulling target last is what makes the guard above trip on any later call.
            this.target = null;
        }
    }
}
