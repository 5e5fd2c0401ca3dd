/*
 * Binds and releases the eight view fields of ScrapPropretyActivity for ButterKnife. bind creates
 * an InnerUnbinder whose constructor looks up each view by id in the source and assigns it to the
 * activity. unbind sets the same fields back to null. The unbinder holds the target only until
 * unbind runs, so it can release it just once.
 */
package com.zalnonex.oemp.property.scrap;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.MatchGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScrapPropretyActivity$$ViewBinder<T extends ScrapPropretyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScrapPropretyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails if the id is missing or the view is
      // not of the given class, and the quoted field name describes the failure.
      target.tvDateOfScrap = finder.findRequiredViewAsType(source, R.id.tv_date_of_scrap, "field 'tvDateOfScrap'", TextView.class);
      target.civSrcapIcon = finder.findRequiredViewAsType(source, R.id.civ_srcap_icon, "field 'civSrcapIcon'", CircleImageView.class);
      target.tvScrapName = finder.findRequiredViewAsType(source, R.id.tv_scrap_name, "field 'tvScrapName'", TextView.class);
      target.tvScrapTitle = finder.findRequiredViewAsType(source, R.id.tv_scrap_title, "field 'tvScrapTitle'", TextView.class);
      target.etSrcap = finder.findRequiredViewAsType(source, R.id.et_srcap, "field 'etSrcap'", EditText.class);
      target.btnCommitAppointment = finder.findRequiredViewAsType(source, R.id.btn_commit_appointment, "field 'btnCommitAppointment'", Button.class);
      target.gvProScrapPic = finder.findRequiredViewAsType(source, R.id.gv_pro_scrap_pic, "field 'gvProScrapPic'", MatchGridView.class);
      target.mgvTellPeople = finder.findRequiredViewAsType(source, R.id.mgv_tell_people, "field 'mgvTellPeople'", MatchGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDateOfScrap = null;
      target.civSrcapIcon = null;
      target.tvScrapName = null;
      target.tvScrapTitle = null;
      target.etSrcap = null;
      target.btnCommitAppointment = null;
      target.gvProScrapPic = null;
      target.mgvTellPeople = null;

      // Dropping the reference lets the activity be collected and marks this unbinder as used.
      this.target = null;
    }
  }
}
