/*
 * Looks up the open image, stores it in the fragment's open field and attaches a debounced click
 * that calls the fragment's open(). The view is also kept in viewOpen so unbind can detach the
 * listener. After unbind clears the target, a second call throws IllegalStateException.
 */
package com.cyreto.tourguide.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyreto.tourguide.R;

/**
 * Binds the last intro page's "open" image, which is both a field and the click that calls open().
 */
public class FourthFragment_ViewBinding<T extends FourthFragment> implements Unbinder {
  protected T target;

  private View viewOpen;

  public FourthFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.open, "field 'open' and method 'open'");
    target.open = finder.castView(view, R.id.open, "field 'open'", ImageView.class);
    // Kept apart from target.open because unbind nulls that field first and still needs the view
    // to remove the listener.
    viewOpen = view;
    // The debouncing listener collapses rapid repeat taps, so a fast double tap calls open() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.open = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the fragment.
    viewOpen.setOnClickListener(null);
    viewOpen = null;

    this.target = null;
  }
}
