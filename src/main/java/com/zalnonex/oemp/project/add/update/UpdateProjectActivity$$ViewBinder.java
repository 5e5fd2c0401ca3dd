/*
 * Fills the view fields of an UpdateProjectActivity from its layout and later clears them. bind
 * passes the finder, target and source to InnerUnbinder. Its constructor looks up each view by
 * resource id, casts it to the field's type and stores it on the target. unbind sets the same
 * fields back to null and drops its own reference, so it works once per bind.
 */
package com.zalnonex.oemp.project.add.update;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.MatchGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over UpdateProjectActivity and its subclasses, so every field it writes must stay
 * reachable from this package.
 */
public class UpdateProjectActivity$$ViewBinder<T extends UpdateProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run eagerly in the constructor, so an Unbinder is returned only after every
    // required view has been found.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target until unbind; a null target means the bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends UpdateProjectActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws from Butter Knife's finder if the id is absent or the view is not of the
     * given class. The quoted field name goes into that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.fstvEntryName = finder.findRequiredViewAsType(source, R.id.fstv_entry_name, "field 'fstvEntryName'", FormSingleLineEditText.class);
      target.fstvItemNum = finder.findRequiredViewAsType(source, R.id.fstv_item_num, "field 'fstvItemNum'", FormSingleLineEditText.class);
      target.fstvProjectLevel = finder.findRequiredViewAsType(source, R.id.fstv_project_level, "field 'fstvProjectLevel'", FormSelectTextView.class);
      target.fstvProjectType = finder.findRequiredViewAsType(source, R.id.fstv_project_type, "field 'fstvProjectType'", FormSelectTextView.class);
      // The description is bound as a plain EditText, unlike the other form fields, so the
      // activity's field must keep that type.
      target.fstvProjectDescription = finder.findRequiredViewAsType(source, R.id.fstv_project_description, "field 'fstvProjectDescription'", EditText.class);
      target.fstvStart = finder.findRequiredViewAsType(source, R.id.fstv_start, "field 'fstvStart'", FormSelectTextView.class);
      target.fstvEnd = finder.findRequiredViewAsType(source, R.id.fstv_end, "field 'fstvEnd'", FormSelectTextView.class);
      target.fstvSubordinateDepartments = finder.findRequiredViewAsType(source, R.id.fstv_subordinate_departments, "field 'fstvSubordinateDepartments'", FormSelectTextView.class);
      // Both people grids are MatchGridView, while attachments, contracts and operator people use
      // RecyclerView; each class passed here must match the declared field type.
      target.rvProjectMembers = finder.findRequiredViewAsType(source, R.id.rv_project_members, "field 'rvProjectMembers'", MatchGridView.class);
      target.rvProjectFocusPeople = finder.findRequiredViewAsType(source, R.id.rv_project_focus_people, "field 'rvProjectFocusPeople'", MatchGridView.class);
      target.rvProjectEnclosure = finder.findRequiredViewAsType(source, R.id.rv_project_enclosure, "field 'rvProjectEnclosure'", RecyclerView.class);
      target.llAddProjectEnclosure = finder.findRequiredViewAsType(source, R.id.ll_add_project_enclosure, "field 'llAddProjectEnclosure'", LinearLayout.class);
      target.rvProjectRelatedContract = finder.findRequiredViewAsType(source, R.id.rv_project_related_contract, "field 'rvProjectRelatedContract'", RecyclerView.class);
      target.fstvProjectAmount = finder.findRequiredViewAsType(source, R.id.fstv_project_amount, "field 'fstvProjectAmount'", FormSingleLineEditText.class);
      target.fstvWorkload = finder.findRequiredViewAsType(source, R.id.fstv_workload, "field 'fstvWorkload'", FormSingleLineEditText.class);
      target.fstvUnitOfMeasurement = finder.findRequiredViewAsType(source, R.id.fstv_unit_of_measurement, "field 'fstvUnitOfMeasurement'", FormSingleLineEditText.class);
      target.fstvCostBudget = finder.findRequiredViewAsType(source, R.id.fstv_cost_budget, "field 'fstvCostBudget'", FormSingleLineEditText.class);
      target.btnCommitAddProject = finder.findRequiredViewAsType(source, R.id.btn_commit_add_project, "field 'btnCommitAddProject'", Button.class);
      target.rvAddProjectOperatorPeople = finder.findRequiredViewAsType(source, R.id.rv_add_project_operator_people, "field 'rvAddProjectOperatorPeople'", RecyclerView.class);
      target.layoutAddProjectOperator = finder.findRequiredViewAsType(source, R.id.layout_add_project_operator, "field 'layoutAddProjectOperator'", FrameLayout.class);
      target.ivUpdateItemPhoto = finder.findRequiredViewAsType(source, R.id.iv_update_item_photo, "field 'ivUpdateItemPhoto'", CircleImageView.class);
      target.tvUpdateItemName = finder.findRequiredViewAsType(source, R.id.tv_update_item_name, "field 'tvUpdateItemName'", TextView.class);
      target.tvUpdateItemTitle = finder.findRequiredViewAsType(source, R.id.tv_update_item_title, "field 'tvUpdateItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here, in the same order, so a field added to
      // bind must also be cleared here.
      target.fstvEntryName = null;
      target.fstvItemNum = null;
      target.fstvProjectLevel = null;
      target.fstvProjectType = null;
      target.fstvProjectDescription = null;
      target.fstvStart = null;
      target.fstvEnd = null;
      target.fstvSubordinateDepartments = null;
      target.rvProjectMembers = null;
      target.rvProjectFocusPeople = null;
      target.rvProjectEnclosure = null;
      target.llAddProjectEnclosure = null;
      target.rvProjectRelatedContract = null;
      target.fstvProjectAmount = null;
      target.fstvWorkload = null;
      target.fstvUnitOfMeasurement = null;
      target.fstvCostBudget = null;
      target.btnCommitAddProject = null;
      target.rvAddProjectOperatorPeople = null;
      target.layoutAddProjectOperator = null;
      target.ivUpdateItemPhoto = null;
      target.tvUpdateItemName = null;
      target.tvUpdateItemTitle = null;

      // Clearing the target last is what arms the guard above for any later call.
      this.target = null;
    }
  }
}
