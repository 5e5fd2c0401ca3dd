/*
 * Connects ProjectInfoActivity's annotated view fields to the views of a layout, and later
 * releases them. bind passes the finder, target and source to a new InnerUnbinder. Its constructor
 * does every lookup at once and writes each result straight into the activity's package-visible
 * fields. The returned Unbinder is the only handle for undoing this, and its unbind may succeed
 * only once. The type parameter is bounded by ProjectInfoActivity so the field names resolve at
 * compile time.
 */
package com.zalnonex.oemp.project.detail.info;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Stateless entry point: all per-binding state lives in the InnerUnbinder it creates.
 */
public class ProjectInfoActivity$$ViewBinder<T extends ProjectInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a fresh InnerUnbinder for that target. Binding the same activity twice
    // therefore gives two independent unbinders that both write the same fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectInfoActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind. It also serves as the record that unbinding happened,
     * because unbind sets it to null.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup resolves the id in source and casts the view to the given class. ButterKnife's
      // required lookup throws if the id is absent or the view has another type, and the quoted
      // text names the field in that error. Lookups run in order, so a failure partway leaves the
      // earlier fields already assigned.
      target.tvProjectDetailCardTitleTitle = finder.findRequiredViewAsType(source, R.id.tv_project_info_card_title_title, "field 'tvProjectDetailCardTitleTitle'", FolderTextView.class);
      // The view for tvSubordinateProject comes from the ll_subordinate_project id and must be a
      // TextView there, since the activity sets spannable text on it.
      target.tvSubordinateProject = finder.findRequiredViewAsType(source, R.id.ll_subordinate_project, "field 'tvSubordinateProject'", TextView.class);
      target.tvSubordinateType = finder.findRequiredViewAsType(source, R.id.tv_subordinate_type, "field 'tvSubordinateType'", TextView.class);
      target.tvSubordinateDepartment = finder.findRequiredViewAsType(source, R.id.tv_subordinate_department, "field 'tvSubordinateDepartment'", TextView.class);
      target.tvSubordinateNum = finder.findRequiredViewAsType(source, R.id.tv_subordinate_num, "field 'tvSubordinateNum'", TextView.class);
      target.tvSubordinateTime = finder.findRequiredViewAsType(source, R.id.tv_subordinate_time, "field 'tvSubordinateTime'", TextView.class);
      target.tvSubordinateMoney = finder.findRequiredViewAsType(source, R.id.tv_subordinate_money, "field 'tvSubordinateMoney'", TextView.class);
      target.tvSubordinateWorkload = finder.findRequiredViewAsType(source, R.id.tv_subordinate_workload, "field 'tvSubordinateWorkload'", TextView.class);
      target.tvSubordinateMeasurement = finder.findRequiredViewAsType(source, R.id.tv_subordinate_measurement, "field 'tvSubordinateMeasurement'", TextView.class);
      target.tvProjectBudget = finder.findRequiredViewAsType(source, R.id.tv_project_budget, "field 'tvProjectBudget'", TextView.class);
      target.rvProjectEnclosureInfo = finder.findRequiredViewAsType(source, R.id.rv_project_enclosure_info, "field 'rvProjectEnclosureInfo'", RecyclerView.class);
      target.rvProjectRelatedContractInfo = finder.findRequiredViewAsType(source, R.id.rv_project_related_contract_info, "field 'rvProjectRelatedContractInfo'", RecyclerView.class);
      // These two ids are looked up as GridView, so the layout must declare GridViews here; the
      // activity sets column counts and adapters on them.
      target.rvProjectMembersInfo = finder.findRequiredViewAsType(source, R.id.rv_project_members_info, "field 'rvProjectMembersInfo'", GridView.class);
      target.rvProjectFocusPeopleInfo = finder.findRequiredViewAsType(source, R.id.rv_project_focus_people_info, "field 'rvProjectFocusPeopleInfo'", GridView.class);
      target.tvProjectInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_project_info_title, "field 'tvProjectInfoTitle'", TextView.class);
      target.ivItemGvTaskdetail = finder.findRequiredViewAsType(source, R.id.iv_item_gv_taskdetail, "field 'ivItemGvTaskdetail'", CircleImageView.class);
      target.tvNameItemGvTaskdetail = finder.findRequiredViewAsType(source, R.id.tv_name_item_gv_taskdetail, "field 'tvNameItemGvTaskdetail'", TextView.class);
      target.tvPositionItemGvTaskdetail = finder.findRequiredViewAsType(source, R.id.tv_position_item_gv_taskdetail, "field 'tvPositionItemGvTaskdetail'", TextView.class);
      // ivProjectInfoLevel is paired with the title icon id rather than an id matching its own
      // name, so renaming either side must keep this pairing.
      target.ivProjectInfoLevel = finder.findRequiredViewAsType(source, R.id.iv_project_detail_title_icon_info, "field 'ivProjectInfoLevel'", ImageView.class);
      target.tvProjectPeopleAdministration = finder.findRequiredViewAsType(source, R.id.tv_project_peopel_administration, "field 'tvProjectPeopleAdministration'", TextView.class);
      target.rePromoeny = finder.findRequiredViewAsType(source, R.id.re_promoeny, "field 'rePromoeny'", RelativeLayout.class);
      target.reWorkload = finder.findRequiredViewAsType(source, R.id.re_workload, "field 'reWorkload'", RelativeLayout.class);
      target.reDw = finder.findRequiredViewAsType(source, R.id.re_dw, "field 'reDw'", RelativeLayout.class);
      target.reBug = finder.findRequiredViewAsType(source, R.id.re_bug, "field 'reBug'", RelativeLayout.class);
      target.reFile = finder.findRequiredViewAsType(source, R.id.re_file, "field 'reFile'", RelativeLayout.class);
      target.reCon = finder.findRequiredViewAsType(source, R.id.re_con, "field 'reCon'", RelativeLayout.class);
      target.reProjectperple = finder.findRequiredViewAsType(source, R.id.re_projectperple, "field 'reProjectperple'", RelativeLayout.class);
      target.reFous = finder.findRequiredViewAsType(source, R.id.re_fous, "field 'reFous'", RelativeLayout.class);
      target.cvProjectInfoCardOne = finder.findRequiredViewAsType(source, R.id.cv_project_info_card_one, "field 'cvProjectInfoCardOne'", CardView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails immediately instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing each field drops the activity's references to the view tree. Activity code that
      // touches these fields after unbind sees null.
      target.tvProjectDetailCardTitleTitle = null;
      target.tvSubordinateProject = null;
      target.tvSubordinateType = null;
      target.tvSubordinateDepartment = null;
      target.tvSubordinateNum = null;
      target.tvSubordinateTime = null;
      target.tvSubordinateMoney = null;
      target.tvSubordinateWorkload = null;
      target.tvSubordinateMeasurement = null;
      target.tvProjectBudget = null;
      target.rvProjectEnclosureInfo = null;
      target.rvProjectRelatedContractInfo = null;
      target.rvProjectMembersInfo = null;
      target.rvProjectFocusPeopleInfo = null;
      target.tvProjectInfoTitle = null;
      target.ivItemGvTaskdetail = null;
      target.tvNameItemGvTaskdetail = null;
      target.tvPositionItemGvTaskdetail = null;
      target.ivProjectInfoLevel = null;
      target.tvProjectPeopleAdministration = null;
      target.rePromoeny = null;
      target.reWorkload = null;
      target.reDw = null;
      target.reBug = null;
      target.reFile = null;
      target.reCon = null;
      target.reProjectperple = null;
      target.reFous = null;
      target.cvProjectInfoCardOne = null;

      // Clearing the target last arms the check above for any later call.
      this.target = null;
    }
  }
}
