/*
 * Finds rv_route in the source and assigns it to the fragment's mRVRoute. unbind nulls both the
 * field and the target, so a second unbind throws IllegalStateException.
 */
package com.cyreto.tourguide.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds TravelArrangeFragment's route list.
 */
public class TravelArrangeFragment_ViewBinding<T extends TravelArrangeFragment> implements Unbinder {
  protected T target;

  public TravelArrangeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws at bind time if the view is absent or of another type.
    target.mRVRoute = finder.findRequiredViewAsType(source, R.id.rv_route, "field 'mRVRoute'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRVRoute = null;

    this.target = null;
  }
}
