/*
 * Binds the views of CarCertActivity's layout into the activity's fields and routes clicks on the
 * toolbar back button to onViewClicked. bind creates an InnerUnbinder, whose constructor does
 * every lookup at once and keeps the activity and the clickable view. A later unbind nulls the
 * same fields in the same set and detaches the click listener. After that the unbinder refuses a
 * second call.
 */
package com.zalnonex.oemp.carmanage.cert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.ActHightTextView;
import com.zalnonex.oemp.view.TouchNestedScrollerScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on the activity so the unbinder can write straight into its package-visible view fields.
 */
public class CarCertActivity$$ViewBinder<T extends CarCertActivity>
        implements ViewBinder<T> {

    /**
     * All lookup work happens in the InnerUnbinder constructor, so the returned object is both the
     * result of binding and the handle needed to undo it.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarCertActivity>
            implements Unbinder {
        /**
         * Non-null while bindings are live; unbind sets it to null and uses that as its
         * already-cleared marker.
         */
        protected T target;

        /**
         * Holds the back button so unbind can remove the listener it was given, because that
         * anonymous listener keeps a reference to the activity.
         */
        private View view2131298045;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each required lookup fails with an error that names the field given in the
            // description string if the id is missing from the layout or the view has another
            // type.
            target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
            target.tmv = finder.findRequiredViewAsType(source, R.id.tmv_car_cert, "field 'tmv'", TextureMapView.class);
            // A plain View field needs no cast, so the untyped lookup is used for vTop,
            // vBackground and vBottom.
            target.vTop = finder.findRequiredView(source, R.id.v_car_cert_top, "field 'vTop'");
            target.civHeader = finder.findRequiredViewAsType(source, R.id.civ_car_cert_header, "field 'civHeader'", CircleImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_car_cert_name, "field 'tvName'", TextView.class);
            target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_car_cert_position, "field 'tvPosition'", TextView.class);
            target.tvCarcode = finder.findRequiredViewAsType(source, R.id.tv_car_cert_carcode, "field 'tvCarcode'", TextView.class);
            target.rlPerson = finder.findRequiredViewAsType(source, R.id.rl_car_cert_person, "field 'rlPerson'", RelativeLayout.class);
            target.tvActTitle = finder.findRequiredViewAsType(source, R.id.tv_car_cert_act_title, "field 'tvActTitle'", TextView.class);
            target.tvActMail = finder.findRequiredViewAsType(source, R.id.tv_car_cert_act_mail, "field 'tvActMail'", ActHightTextView.class);
            target.tvActTime = finder.findRequiredViewAsType(source, R.id.tv_car_cert_act_time, "field 'tvActTime'", ActHightTextView.class);
            target.llAct = finder.findRequiredViewAsType(source, R.id.ll_car_cert_act, "field 'llAct'", LinearLayout.class);
            target.tvFakeTitle = finder.findRequiredViewAsType(source, R.id.tv_car_cert_fake_title, "field 'tvFakeTitle'", TextView.class);
            target.tvFakeMail = finder.findRequiredViewAsType(source, R.id.tv_car_cert_fake_mail, "field 'tvFakeMail'", ActHightTextView.class);
            target.tvFakeTime = finder.findRequiredViewAsType(source, R.id.tv_car_cert_fake_time, "field 'tvFakeTime'", ActHightTextView.class);
            target.llData = finder.findRequiredViewAsType(source, R.id.ll_car_cert_data, "field 'llData'", LinearLayout.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_car_cert_time, "field 'tvTime'", ActHightTextView.class);
            target.llMiddle = finder.findRequiredViewAsType(source, R.id.ll_car_cert_middle, "field 'llMiddle'", LinearLayout.class);
            target.tvLocTop = finder.findRequiredViewAsType(source, R.id.tv_car_cert_loc_top, "field 'tvLocTop'", ActHightTextView.class);
            target.tvLocBottom = finder.findRequiredViewAsType(source, R.id.tv_car_cert_loc_bottom, "field 'tvLocBottom'", ActHightTextView.class);
            target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_car_cert_bottom, "field 'llBottom'", LinearLayout.class);
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_car_cert_top, "field 'llTop'", LinearLayout.class);
            target.nsv = finder.findRequiredViewAsType(source, R.id.nsv_car_cert, "field 'nsv'", TouchNestedScrollerScrollView.class);
            target.vBackground = finder.findRequiredView(source, R.id.v_car_cert_background, "field 'vBackground'");
            target.llShow = finder.findRequiredViewAsType(source, R.id.ll_car_cert_show, "field 'llShow'", LinearLayout.class);
            target.vBottom = finder.findRequiredView(source, R.id.v_car_cert_bottom, "field 'vBottom'");
            target.tvNote = finder.findRequiredViewAsType(source, R.id.tv_car_cert_note, "field 'tvNote'", ActHightTextView.class);
            target.tvHeader = finder.findRequiredViewAsType(source, R.id.tv_car_cert_header, "field 'tvHeader'", TextView.class);
            // The description names the handler method rather than a field, because this view is
            // only looked up to receive a click listener.
            view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
            view2131298045 = view;
            // ButterKnife's debouncing listener ignores a second click arriving before the first
            // has been handled, so a fast double tap finishes the activity only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked();
                }
            });
        }

        @Override
        public void unbind() {
            // The local copy lets the null check and every clearing step use the same reference.
            T target = this.target;
            // A second unbind call fails here instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing every bound field lets the views be collected even while the activity
            // object is still referenced.
            target.tvToolbarTitle = null;
            target.tmv = null;
            target.vTop = null;
            target.civHeader = null;
            target.tvName = null;
            target.tvPosition = null;
            target.tvCarcode = null;
            target.rlPerson = null;
            target.tvActTitle = null;
            target.tvActMail = null;
            target.tvActTime = null;
            target.llAct = null;
            target.tvFakeTitle = null;
            target.tvFakeMail = null;
            target.tvFakeTime = null;
            target.llData = null;
            target.tvTime = null;
            target.llMiddle = null;
            target.tvLocTop = null;
            target.tvLocBottom = null;
            target.llBottom = null;
            target.llTop = null;
            target.nsv = null;
            target.vBackground = null;
            target.llShow = null;
            target.vBottom = null;
            target.tvNote = null;
            target.tvHeader = null;

            // Detaching the listener breaks the view-to-activity reference held by the anonymous
            // click handler.
            view2131298045.setOnClickListener(null);
            view2131298045 = null;

            // Set last, so the guard above rejects any further unbind call.
            this.target = null;
        }
    }
}
