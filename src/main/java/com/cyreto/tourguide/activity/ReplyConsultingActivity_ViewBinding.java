/*
 * Fills ReplyConsultingActivity's view fields from the inflated layout and routes clicks on the
 * reply view to target.reply(). unbind undoes both steps. A binding must be unbound at most once,
 * because the first call clears target and any later call throws.
 */
package com.cyreto.tourguide.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class ReplyConsultingActivity_ViewBinding<T extends ReplyConsultingActivity> implements Unbinder {
  protected T target;

  private View viewSource;

  public ReplyConsultingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.mTVTitle = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTVTitle'", TitleView.class);
    target.mIVHead = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mIVHead'", ImageView.class);
    target.mTVName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    target.mTVTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTVTime'", TextView.class);
    target.mTVLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mTVLocation'", TextView.class);
    target.mETReply = finder.findRequiredViewAsType(source, R.id.et_reply, "field 'mETReply'", EditText.class);
    target.mTVHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTVHint'", TextView.class);

    // tv_reply is looked up once, both for the mTVReply field and for the click handler, and it is
    // kept in viewSource so unbind can detach the listener.
    View view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTVReply' and method 'reply'");
    target.mTVReply = finder.castView(view, R.id.tv_reply, "field 'mTVReply'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not call reply() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reply();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVTitle = null;
    target.mIVHead = null;
    target.mTVName = null;
    target.mTVTime = null;
    target.mTVLocation = null;
    target.mETReply = null;
    target.mTVHint = null;
    target.mTVReply = null;

    // Clearing the listener stops the view from keeping a reference to the activity through this
    // binding.
    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
