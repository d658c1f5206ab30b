/*
 * Connects a MakeRouteActivity to its layout. The constructor finds the title bar, route list and
 * two text views by id and stores them in the activity's fields. It also puts debounced click
 * listeners on the add and delete views, which call the activity's add() and delete(). unbind()
 * undoes all of this and drops the target, so a second call fails.
 */
package com.cyreto.tourguide.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;
import com.cyreto.tourguide.views.TitleView;

public class MakeRouteActivity_ViewBinding<T extends MakeRouteActivity> implements Unbinder {
  protected T target;

  /**
   * The add and delete views are kept here only so unbind() can remove their listeners, because
   * the activity has no fields for them.
   */
  private View viewAdd;

  private View viewDelete;

  public MakeRouteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.v_fitsSystemWindows, "field 'mTitleView'", TitleView.class);
    target.rv_route = finder.findRequiredViewAsType(source, R.id.rv_route, "field 'rv_route'", RecyclerView.class);
    target.line_num = finder.findRequiredViewAsType(source, R.id.line_num, "field 'line_num'", TextView.class);
    target.day_num = finder.findRequiredViewAsType(source, R.id.day_num, "field 'day_num'", TextView.class);
    view = finder.findRequiredView(source, R.id.add, "method 'add'");
    viewAdd = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not trigger add()
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.rv_route = null;
    target.line_num = null;
    target.day_num = null;

    // Each listener captures the target, so it is removed before the reference is dropped and the
    // view no longer points back at the activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    this.target = null;
  }
}
