/*
 * RxJava result callback bound to one ReplyConsultingActivity; an emitted item that is not a
 * BaseModel throws ClassCastException before reaching the activity.
 */
package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.BaseModel;

import rx.functions.Action1;

final class ReplyConsultingResultAction implements Action1 {
  private final ReplyConsultingActivity activity;

  private ReplyConsultingResultAction(ReplyConsultingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    // Casts the raw item to BaseModel and passes it to ReplyConsultingActivity.handleReplyResult.
    activity.handleReplyResult((BaseModel) result);
  }

  /**
   * Instances come only from here, as the constructor is private.
   */
  public static Action1 create(ReplyConsultingActivity activity) {
    return new ReplyConsultingResultAction(activity);
  }
}
