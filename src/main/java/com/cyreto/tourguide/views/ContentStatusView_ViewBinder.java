/*
 * Gives Butter Knife a factory that binds a ContentStatusView by building a
 * ContentStatusView_ViewBinding from the finder and source.
 */
package com.cyreto.tourguide.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentStatusView_ViewBinder implements ViewBinder<ContentStatusView> {
  @Override public Unbinder bind(Finder finder, ContentStatusView target, Object source) {
    return new ContentStatusView_ViewBinding<>(target, finder, source);
  }
}
