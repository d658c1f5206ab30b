/*
 * Assigns the notice fragment's scroll view and WebView through required, type-checked lookups,
 * failing construction if either id is missing or holds another type. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.cyreto.tourguide.fragment;

import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.smtt.sdk.WebView;
import com.cyreto.tourguide.R;

public class ConfirmReserveNoticeFragment_ViewBinding<T extends ConfirmReserveNoticeFragment> implements Unbinder {
  protected T target;

  public ConfirmReserveNoticeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.scrollView = finder.findRequiredViewAsType(source, R.id.v_view, "field 'v'", ScrollView.class);
    target.tbsContent = finder.findRequiredViewAsType(source, R.id.tbsContent, "field 'tbsContent'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.tbsContent = null;

    this.target = null;
  }
}
