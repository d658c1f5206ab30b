/*
 * Gives ButterKnife a factory that, for a ConsultingReplyFragment row holder and its source,
 * creates the binding that fills and later clears the holder's views.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultingReplyFragment$ViewHolder_ViewBinder implements ViewBinder<ConsultingReplyFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ConsultingReplyFragment.ViewHolder target, Object source) {
    return new ConsultingReplyFragment$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
