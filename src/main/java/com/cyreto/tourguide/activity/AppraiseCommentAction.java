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

    private AppraiseCommentAction(AppraiseActivity appraiseActivity, int page) {
        this.activity = appraiseActivity;
        this.page = page;
    }

    public static Action1 create(AppraiseActivity appraiseActivity, int page) {
        return new AppraiseCommentAction(appraiseActivity, page);
    }

    @Override
    public void call(Object result) {
        this.activity.onCommentsLoaded(this.page, (CommentModel) result);
    }
}
