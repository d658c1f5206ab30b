package com.cyreto.tourguide.activity;

import com.cyreto.tourguide.models.CommentModel;

import rx.functions.Action1;

/**
 * Remembers the page number the request was made for, so onCommentsLoaded knows which page the
 * CommentModel belongs to.
 */
final class AppraiseCommentAction implements Action1 {
    private final AppraiseActivity activity;
    private final int page;

    private AppraiseCommentAction(AppraiseActivity appraiseActivity, int i) {
        this.activity = appraiseActivity;
        this.page = i;
    }

    public static Action1 create(AppraiseActivity appraiseActivity, int i) {
        return new AppraiseCommentAction(appraiseActivity, i);
    }

    @Override
    public void call(Object obj) {
        this.activity.onCommentsLoaded(this.page, (CommentModel) obj);
    }
}
