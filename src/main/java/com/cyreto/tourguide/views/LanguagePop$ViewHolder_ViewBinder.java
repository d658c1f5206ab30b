/*
 * Creates the binding that fills a LanguagePop row holder's view fields from the given source; the
 * returned Unbinder clears them again.
 */
package com.cyreto.tourguide.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LanguagePop$ViewHolder_ViewBinder implements ViewBinder<LanguagePop.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LanguagePop.ViewHolder target, Object source) {
    return new LanguagePop$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
