/*
 * Binds the plain view and the WebView of a ReserveNoticeFragment. The plain view needs no cast,
 * so it uses findRequiredView, while the WebView is checked against its type. unbind nulls both
 * fields and the target, so a repeated call throws.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.smtt.sdk.WebView;
import com.cyreto.tourguide.R;

public class ReserveNoticeFragment_ViewBinding<T extends ReserveNoticeFragment> implements Unbinder {
  protected T target;

  public ReserveNoticeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view = finder.findRequiredView(source, R.id.v_view, "field 'view'");
    target.tbsContent = finder.findRequiredViewAsType(source, R.id.tbsContent, "field 'tbsContent'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    target.tbsContent = null;

    this.target = null;
  }
}
