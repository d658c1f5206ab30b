/*
 * Lets ButterKnife bind the fragment by creating a ConsultingReplyFragment_ViewBinding, returned
 * as its Unbinder.
 */
package com.cyreto.tourguide.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultingReplyFragment_ViewBinder implements ViewBinder<ConsultingReplyFragment> {
  @Override
  public Unbinder bind(Finder finder, ConsultingReplyFragment target, Object source) {
    return new ConsultingReplyFragment_ViewBinding<>(target, finder, source);
  }
}
