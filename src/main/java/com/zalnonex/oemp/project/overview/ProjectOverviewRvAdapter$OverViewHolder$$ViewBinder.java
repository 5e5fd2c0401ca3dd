/*
 * Connects each view field of a ProjectOverviewRvAdapter.OverViewHolder to the view with the
 * matching resource id inside an inflated item layout, and later clears those fields. bind creates
 * an InnerUnbinder, and its constructor does every lookup at once, so the holder's fields are
 * usable as soon as bind returns. Each lookup is required: if an id is absent from the layout, or
 * the view has another type, the Finder raises an error that names the field. unbind sets the same
 * fields back to null and may run only once per binding.
 */
package com.zalnonex.oemp.project.overview;

import android.support.v7.widget.RecyclerView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Typed on T so one binder serves OverViewHolder and any subclass of it; the holder's constructor
 * calls ButterKnife.bind, which reaches this type.
 */
public class ProjectOverviewRvAdapter$OverViewHolder$$ViewBinder<T extends ProjectOverviewRvAdapter.OverViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the item root view passed in by the holder, and the Finder decides how views are
    // looked up inside it; the returned Unbinder is the only handle for clearing these bindings
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Static, so it keeps no reference to an outer binder instance; its protected members let a
   * subclass extend it.
   */
  protected static class InnerUnbinder<T extends ProjectOverviewRvAdapter.OverViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind runs; it is null afterwards, which is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * The target is stored first so unbind can reach it; then each field is resolved in turn, and
     * a failure partway leaves earlier fields set and later ones untouched.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each call finds the id under source, checks that the view is of the given class and
      // returns it cast; the quoted text only labels the field in the error raised when the view
      // is missing or of the wrong type.
      target.sbPercent = finder.findRequiredViewAsType(source, R.id.sb_item_project_overview_percent, "field 'sbPercent'", SeekBar.class);
      target.sbMoney = finder.findRequiredViewAsType(source, R.id.sb_item_project_overview_money, "field 'sbMoney'", SeekBar.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_name, "field 'tvName'", TextView.class);
      target.tvProgressIcon = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_task_progress_icon, "field 'tvProgressIcon'", TextView.class);
      target.ivName = finder.findRequiredViewAsType(source, R.id.iv_item_project_overview_name, "field 'ivName'", ImageView.class);
      target.llBelong = finder.findRequiredViewAsType(source, R.id.ll_item_project_overview_belong, "field 'llBelong'", LinearLayout.class);
      target.svBelong = finder.findRequiredViewAsType(source, R.id.sv_item_project_overview_belong, "field 'svBelong'", HorizontalScrollView.class);
      target.tvBelong = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_belong, "field 'tvBelong'", TextView.class);
      target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_item_project_overview_header, "field 'ivHeader'", CircleImageView.class);
      target.tvHeader = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_header, "field 'tvHeader'", TextView.class);
      target.tvMaster = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_master, "field 'tvMaster'", TextView.class);
      target.tvEndtiem = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_endtiem, "field 'tvEndtiem'", TextView.class);
      target.rlMaster = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_master, "field 'rlMaster'", RelativeLayout.class);
      target.rlTaskPrograss = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_task_progress, "field 'rlTaskPrograss'", RelativeLayout.class);
      target.tvDay = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_day, "field 'tvDay'", TextView.class);
      target.tvPercent = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_percent, "field 'tvPercent'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_money, "field 'tvMoney'", TextView.class);
      target.tvMoneyAct = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_money_act, "field 'tvMoneyAct'", TextView.class);
      target.llProgress = finder.findRequiredViewAsType(source, R.id.ll_item_project_overview_progress, "field 'llProgress'", LinearLayout.class);
      target.tvShow = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_show, "field 'tvShow'", TextView.class);
      target.ivMiddle = finder.findRequiredViewAsType(source, R.id.iv_item_project_overview_middle, "field 'ivMiddle'", ImageView.class);
      target.ivAttenIcon = finder.findRequiredViewAsType(source, R.id.iv_item_project_overview_atten_icon, "field 'ivAttenIcon'", ImageView.class);
      target.tvAttenTitle = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_atten_title, "field 'tvAttenTitle'", TextView.class);
      target.tvAtten = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_atten, "field 'tvAtten'", TextView.class);
      target.tvLater = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_later, "field 'tvLater'", TextView.class);
      target.tvNotatten = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_notatten, "field 'tvNotatten'", TextView.class);
      target.ivMissionIcon = finder.findRequiredViewAsType(source, R.id.iv_item_project_overview_mission_icon, "field 'ivMissionIcon'", ImageView.class);
      target.tvMissionTitle = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_mission_title, "field 'tvMissionTitle'", TextView.class);
      target.tvMissionNodata = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_mission_nodata, "field 'tvMissionNodata'", TextView.class);
      // StatisticsView needs no import because it lives in this same package; the adapter feeds it
      // a StatisticsBean through setBaseDate.
      target.stvMission = finder.findRequiredViewAsType(source, R.id.stv_item_project_overview_mission, "field 'stvMission'", StatisticsView.class);
      // rlMission is the RecyclerView that lists mission entries, while _rlMission further down is
      // the RelativeLayout whose visibility the adapter switches according to the task count.
      target.rlMission = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_mission, "field 'rlMission'", RecyclerView.class);
      target.ivMoneyIcon = finder.findRequiredViewAsType(source, R.id.iv_item_project_overview_money_icon, "field 'ivMoneyIcon'", ImageView.class);
      target.ivMoneyToNext = finder.findRequiredViewAsType(source, R.id.iv_item_project_overview_money_tonext, "field 'ivMoneyToNext'", ImageView.class);
      target.rlMoneyToNext = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_money_tonext, "field 'rlMoneyToNext'", RelativeLayout.class);
      // This id, spelled with a double underscore, must match the layout exactly; renaming either
      // side breaks the lookup.
      target.ivMissionToNext = finder.findRequiredViewAsType(source, R.id.iv__item_project_overview_mission_tonext, "field 'ivMissionToNext'", ImageView.class);
      target.rlMissionToNext = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_mission_tonext, "field 'rlMissionToNext'", RelativeLayout.class);
      target.tvMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_money_title, "field 'tvMoneyTitle'", TextView.class);
      target.tvMoneyNodata = finder.findRequiredViewAsType(source, R.id.tv_item_project_overview_money_nodata, "field 'tvMoneyNodata'", TextView.class);
      target.stvMoney = finder.findRequiredViewAsType(source, R.id.stv_item_project_overview_money, "field 'stvMoney'", StatisticsView.class);
      target.rlMoney = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_money, "field 'rlMoney'", RecyclerView.class);
      target.rlAttenTop = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_atten_top, "field 'rlAttenTop'", RelativeLayout.class);
      target.rlAttenBottom = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_atten_bottom, "field 'rlAttenBottom'", RelativeLayout.class);
      target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_item_project_overview_top, "field 'rlTop'", RelativeLayout.class);
      // el is the ExpandableLayout that the adapter opens and closes from each project's stored
      // expand flag.
      target.el = finder.findRequiredViewAsType(source, R.id.el_item_project_overview, "field 'el'", ExpandableLayout.class);
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_item_project_overview_bottom, "field 'llBottom'", LinearLayout.class);
      target._rlMission = finder.findRequiredViewAsType(source, R.id.rl__item_project_overview_mission, "field '_rlMission'", RelativeLayout.class);
      target._rlMoney = finder.findRequiredViewAsType(source, R.id.rl__item_project_overview_money, "field '_rlMoney'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding, so a repeated call fails instead
      // of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears exactly the fields set in the constructor, so the holder no longer references the
      // item's views; a field added to the constructor needs a matching line here.
      target.sbPercent = null;
      target.sbMoney = null;
      target.tvName = null;
      target.tvProgressIcon = null;
      target.ivName = null;
      target.llBelong = null;
      target.svBelong = null;
      target.tvBelong = null;
      target.ivHeader = null;
      target.tvHeader = null;
      target.tvMaster = null;
      target.tvEndtiem = null;
      target.rlMaster = null;
      target.rlTaskPrograss = null;
      target.tvDay = null;
      target.tvPercent = null;
      target.tvMoney = null;
      target.tvMoneyAct = null;
      target.llProgress = null;
      target.tvShow = null;
      target.ivMiddle = null;
      target.ivAttenIcon = null;
      target.tvAttenTitle = null;
      target.tvAtten = null;
      target.tvLater = null;
      target.tvNotatten = null;
      target.ivMissionIcon = null;
      target.tvMissionTitle = null;
      target.tvMissionNodata = null;
      target.stvMission = null;
      target.rlMission = null;
      target.ivMoneyIcon = null;
      target.ivMoneyToNext = null;
      target.rlMoneyToNext = null;
      target.ivMissionToNext = null;
      target.rlMissionToNext = null;
      target.tvMoneyTitle = null;
      target.tvMoneyNodata = null;
      target.stvMoney = null;
      target.rlMoney = null;
      target.rlAttenTop = null;
      target.rlAttenBottom = null;
      target.rlTop = null;
      target.el = null;
      target.llBottom = null;
      target._rlMission = null;
      target._rlMoney = null;

      // Dropping the reference marks this Unbinder as spent for the null check above.
      this.target = null;
    }
  }
}
