/*
 * RxJava error callback holding one ReplyConsultingActivity, set once at creation.
 */
package com.cyreto.tourguide.activity;

import rx.functions.Action1;

/**
 * Error callback: casts the raw argument to Throwable for ReplyConsultingActivity.handleReplyError.
 */
final class ReplyConsultingErrorAction implements Action1 {
  private final ReplyConsultingActivity activity;

  private ReplyConsultingErrorAction(ReplyConsultingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object error) {
    activity.handleReplyError((Throwable) error);
  }

  /**
   * Builds a new callback per call; the private constructor makes this the only way in, and a
   * non-Throwable argument to call throws ClassCastException.
   */
  public static Action1 create(ReplyConsultingActivity activity) {
    return new ReplyConsultingErrorAction(activity);
  }
}
