/*
 * Wires the activity's views and click handlers to its fields. bind returns an InnerUnbinder whose
 * constructor finds each required view in the source and stores it in the target's fields. It also
 * attaches debouncing click listeners: the back and start views call onViewClicked(View), and the
 * save view calls onViewClicked(). The three clicked views are kept in fields so that unbind can
 * detach their listeners, clear the target's fields and drop the target.
 */
package com.zalnonex.oemp.carmanage.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class CarVoiceInputActivity$$ViewBinder<T extends CarVoiceInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder keeps a reference to the target until unbind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarVoiceInputActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the same applies to the other
     * view fields.
     */
    private View view2131297666;

    private View view2131298045;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method being bound, and is used in the error
      // raised when the id is missing from the source.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      view2131298045 = view;
      // The debouncing listener ignores repeated clicks that arrive before the previous click has
      // been handled, then forwards the view to the target.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.etCarVoice = finder.findRequiredViewAsType(source, R.id.et_car_voice, "field 'etCarVoice'", EditText.class);
      // The ivShow field is bound to the wv_car_voice id and cast to ImageView.
      target.ivShow = finder.findRequiredViewAsType(source, R.id.wv_car_voice, "field 'ivShow'", ImageView.class);
      target.ivCarVoiceLine = finder.findRequiredViewAsType(source, R.id.iv_car_voice_line, "field 'ivCarVoiceLine'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_car_voice_start, "field 'ivCarVoiceStart' and method 'onViewClicked'");
      target.ivCarVoiceStart = finder.castView(view, R.id.iv_car_voice_start, "field 'ivCarVoiceStart'");
      view2131297666 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvMust = finder.findRequiredViewAsType(source, R.id.tv_car_voice_must, "field 'tvMust'", TextView.class);
      target.llCarVoiceStart = finder.findRequiredViewAsType(source, R.id.ll_car_voice_start, "field 'llCarVoiceStart'", LinearLayout.class);
      // The save view has no field on the target; only its click listener is bound, and the view
      // is stored in the field declared at the end of the class.
      view = finder.findRequiredView(source, R.id.tv_toolbar_save, "method 'onViewClicked'");
      view2131301591 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // Calls the no-argument overload, which is the save-and-return path.
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivToolbarBack = null;
      target.etCarVoice = null;
      target.ivShow = null;
      target.ivCarVoiceLine = null;
      target.ivCarVoiceStart = null;
      target.tvMust = null;
      target.llCarVoiceStart = null;

      // Removing the listeners stops these views from holding the anonymous listeners, which
      // capture the target.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131297666.setOnClickListener(null);
      view2131297666 = null;
      view2131301591.setOnClickListener(null);
      view2131301591 = null;

      this.target = null;
    }

    private View view2131301591;
  }
}
