/*
 * Looks up every view field and click handler of HrExceptionActivity through ButterKnife's Finder,
 * and later releases them. bind creates an InnerUnbinder. Its constructor finds each required view
 * by id in the source, casts it to the field's type and stores it on the target. Clickable views
 * also get a DebouncingOnClickListener that forwards to one of the activity's four handlers:
 * onPickerViewClicked, onViewClicked, onNewViewClicked or onDo. The unbinder keeps its own
 * reference to every view that got a listener so that unbind can detach it. bind must run before
 * unbind, and unbind may run only once.
 */
package com.zalnonex.oemp.hr.exception;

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

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Typed on T extends HrExceptionActivity so the same binder can fill the package-visible fields of
 * that activity or of any subclass.
 */
public class HrExceptionActivity$$ViewBinder<T extends HrExceptionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh InnerUnbinder, so all lookups and listener wiring happen right
    // away; a view missing from the layout fails here, at bind time, rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus one View per click-bound view. These references let unbind remove
   * the listeners, including the one on the back image, which has no field on the target.
   */
  protected static class InnerUnbinder<T extends HrExceptionActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that null as its already-cleared
     * marker.
     */
    protected T target;

    /**
     * This field and the thirteen after it match, in order, the fourteen views that get a click
     * listener in the constructor; each is set there and is detached and nulled in unbind.
     */
    private View typeView;

    private View reasonView;

    private View dateView;

    private View departTitleBtnView;

    private View departNewView;

    private View positionBtnView;

    private View positionNewView;

    private View levelTitleBtnView;

    private View levelNewView;

    private View managerBtnView;

    private View managerNewView;

    private View cancelView;

    private View confirmView;

    private View backView;

    /**
     * Every findRequired* call throws if the id is not in source, and the quoted description names
     * the field or method in that error, so the layout must contain every id used here. target is
     * stored first because the listeners created below call methods on it.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // view is reused as scratch for each click-bound view: it is found once, cast into the
      // target field, kept in the matching unbinder field, and given its listener.
      View view;
      target.tvNameTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_name_title, "field 'tvNameTitle'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_name, "field 'tvName'", TextView.class);
      target.tvTypeTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_type_title, "field 'tvTypeTitle'", TextView.class);
      // The type, reason and date views all go to onPickerViewClicked, which switches on the view
      // id to choose which picker to open.
      view = finder.findRequiredView(source, R.id.tv_hr_exception_type, "field 'tvType' and method 'onPickerViewClicked'");
      target.tvType = (TextView) finder.castView(view, R.id.tv_hr_exception_type, "field 'tvType'");
      typeView = view;
      // DebouncingOnClickListener ignores further clicks until its enabled flag is reset by a
      // posted task, so a quick double tap runs the handler only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPickerViewClicked(p0);
        }
      });
      target.tvReasonTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_reason_title, "field 'tvReasonTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_exception_reason, "field 'tvReason' and method 'onPickerViewClicked'");
      target.tvReason = (TextView) finder.castView(view, R.id.tv_hr_exception_reason, "field 'tvReason'");
      reasonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPickerViewClicked(p0);
        }
      });
      target.tvDateTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_date_title, "field 'tvDateTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_exception_date, "field 'tvDate' and method 'onPickerViewClicked'");
      target.tvDate = (TextView) finder.castView(view, R.id.tv_hr_exception_date, "field 'tvDate'");
      dateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPickerViewClicked(p0);
        }
      });
      target.tvDepartTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_depart_title, "field 'tvDepartTitle'", TextView.class);
      // The four title buttons (department, position, level, manager) go to onViewClicked, which
      // toggles the matching expandable new-value section.
      view = finder.findRequiredView(source, R.id.tv_hr_exception_depart_title_btn, "field 'tvDepartTitleBtn' and method 'onViewClicked'");
      target.tvDepartTitleBtn = (TextView) finder.castView(view, R.id.tv_hr_exception_depart_title_btn, "field 'tvDepartTitleBtn'");
      departTitleBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_depart, "field 'tvDepart'", TextView.class);
      target.tvDepartNewTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_depart_new_title, "field 'tvDepartNewTitle'", TextView.class);
      // The four new-value views go to onNewViewClicked, which starts a chooser activity for that
      // field.
      view = finder.findRequiredView(source, R.id.tv_hr_exception_depart_new, "field 'tvDepartNew' and method 'onNewViewClicked'");
      target.tvDepartNew = (TextView) finder.castView(view, R.id.tv_hr_exception_depart_new, "field 'tvDepartNew'");
      departNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNewViewClicked(p0);
        }
      });
      // The expanded or collapsed state of this ExpandableLayout is what the activity reads to
      // decide whether a new department must be chosen and sent.
      target.llDepartNew = finder.findRequiredViewAsType(source, R.id.ll_hr_exception_depart_new, "field 'llDepartNew'", ExpandableLayout.class);
      target.tvPositionTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_position_title, "field 'tvPositionTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_exception_position_btn, "field 'tvPositionBtn' and method 'onViewClicked'");
      target.tvPositionBtn = (TextView) finder.castView(view, R.id.tv_hr_exception_position_btn, "field 'tvPositionBtn'");
      positionBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_position, "field 'tvPosition'", TextView.class);
      target.tvPositionNewTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_position_new_title, "field 'tvPositionNewTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_exception_position_new, "field 'tvPositionNew' and method 'onNewViewClicked'");
      target.tvPositionNew = (TextView) finder.castView(view, R.id.tv_hr_exception_position_new, "field 'tvPositionNew'");
      positionNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNewViewClicked(p0);
        }
      });
      target.llPositionNew = finder.findRequiredViewAsType(source, R.id.ll_hr_exception_position_new, "field 'llPositionNew'", ExpandableLayout.class);
      target.tvLevelTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_level_title, "field 'tvLevelTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_exception_level_title_btn, "field 'tvLevelTitleBtn' and method 'onViewClicked'");
      target.tvLevelTitleBtn = (TextView) finder.castView(view, R.id.tv_hr_exception_level_title_btn, "field 'tvLevelTitleBtn'");
      levelTitleBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_level, "field 'tvLevel'", TextView.class);
      target.tvLevelNewTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_level_new_title, "field 'tvLevelNewTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_exception_level_new, "field 'tvLevelNew' and method 'onNewViewClicked'");
      target.tvLevelNew = (TextView) finder.castView(view, R.id.tv_hr_exception_level_new, "field 'tvLevelNew'");
      levelNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNewViewClicked(p0);
        }
      });
      target.llLevelNew = finder.findRequiredViewAsType(source, R.id.ll_hr_exception_level_new, "field 'llLevelNew'", ExpandableLayout.class);
      target.tvManagerTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_manager_title, "field 'tvManagerTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_exception_manager_btn, "field 'tvManagerBtn' and method 'onViewClicked'");
      target.tvManagerBtn = (TextView) finder.castView(view, R.id.tv_hr_exception_manager_btn, "field 'tvManagerBtn'");
      managerBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvManager = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_manager, "field 'tvManager'", TextView.class);
      target.tvManagerNewTitle = finder.findRequiredViewAsType(source, R.id.tv_hr_exception_manager_new_title, "field 'tvManagerNewTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_hr_exception_manager_new, "field 'tvManagerNew' and method 'onNewViewClicked'");
      target.tvManagerNew = (TextView) finder.castView(view, R.id.tv_hr_exception_manager_new, "field 'tvManagerNew'");
      managerNewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNewViewClicked(p0);
        }
      });
      target.llManageNew = finder.findRequiredViewAsType(source, R.id.ll_hr_exception_manage_new, "field 'llManageNew'", ExpandableLayout.class);
      target.etNote = finder.findRequiredViewAsType(source, R.id.et_hr_exception_note, "field 'etNote'", EditText.class);
      target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_hr_exception_info, "field 'llInfo'", LinearLayout.class);
      // Cancel and confirm share onDo, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.btn_hr_exception_cancel, "field 'btnCancel' and method 'onDo'");
      target.btnCancel = (Button) finder.castView(view, R.id.btn_hr_exception_cancel, "field 'btnCancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDo(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_hr_exception_confirm, "field 'btnConfirm' and method 'onDo'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_hr_exception_confirm, "field 'btnConfirm'");
      confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDo(p0);
        }
      });
      // The back image has no target field, so it is only found and never cast. Its listener calls
      // onViewClicked and then onDo; onViewClicked's switch has no case for this id, so the
      // visible effect comes from onDo, which finishes the activity.
      view = finder.findRequiredView(source, R.id.iv_back_hr_exception, "method 'onViewClicked' and method 'onDo'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
          target.onDo(p0);
        }
      });
      // tvList gathers the twelve title TextViews into one list. These are the same views already
      // bound to the individual *Title fields, looked up again by id; the activity's setTitle
      // walks this list to append a red asterisk to each.
      target.tvList = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_name_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_type_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_reason_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_date_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_depart_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_depart_new_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_position_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_position_new_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_level_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_level_new_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_manager_title, "field 'tvList'"),
          (TextView) finder.findRequiredView(source, R.id.tv_hr_exception_manager_new_title, "field 'tvList'"));
    }

    /**
     * Releases in three steps: it nulls every bound field on the target so the activity stops
     * holding views, then removes each click listener and drops the view reference, then clears
     * target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // After a first unbind target is null, so a second call throws here before it can reach the
      // already-nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvNameTitle = null;
      target.tvName = null;
      target.tvTypeTitle = null;
      target.tvType = null;
      target.tvReasonTitle = null;
      target.tvReason = null;
      target.tvDateTitle = null;
      target.tvDate = null;
      target.tvDepartTitle = null;
      target.tvDepartTitleBtn = null;
      target.tvDepart = null;
      target.tvDepartNewTitle = null;
      target.tvDepartNew = null;
      target.llDepartNew = null;
      target.tvPositionTitle = null;
      target.tvPositionBtn = null;
      target.tvPosition = null;
      target.tvPositionNewTitle = null;
      target.tvPositionNew = null;
      target.llPositionNew = null;
      target.tvLevelTitle = null;
      target.tvLevelTitleBtn = null;
      target.tvLevel = null;
      target.tvLevelNewTitle = null;
      target.tvLevelNew = null;
      target.llLevelNew = null;
      target.tvManagerTitle = null;
      target.tvManagerBtn = null;
      target.tvManager = null;
      target.tvManagerNewTitle = null;
      target.tvManagerNew = null;
      target.llManageNew = null;
      target.etNote = null;
      target.llInfo = null;
      target.btnCancel = null;
      target.btnConfirm = null;
      target.tvList = null;

      // Setting a null listener removes the DebouncingOnClickListener, whose anonymous class
      // captured target, so these views no longer keep the activity reachable.
      typeView.setOnClickListener(null);
      typeView = null;
      reasonView.setOnClickListener(null);
      reasonView = null;
      dateView.setOnClickListener(null);
      dateView = null;
      departTitleBtnView.setOnClickListener(null);
      departTitleBtnView = null;
      departNewView.setOnClickListener(null);
      departNewView = null;
      positionBtnView.setOnClickListener(null);
      positionBtnView = null;
      positionNewView.setOnClickListener(null);
      positionNewView = null;
      levelTitleBtnView.setOnClickListener(null);
      levelTitleBtnView = null;
      levelNewView.setOnClickListener(null);
      levelNewView = null;
      managerBtnView.setOnClickListener(null);
      managerBtnView = null;
      managerNewView.setOnClickListener(null);
      managerNewView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      confirmView.setOnClickListener(null);
      confirmView = null;
      backView.setOnClickListener(null);
      backView = null;

      // Nulling target last arms the guard at the top of this method for any later call.
      this.target = null;
    }
  }
}
