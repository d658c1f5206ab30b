package com.cyreto.tourguide.models;

import java.util.List;

/**
 * Reply whose data is a list of comments; also the reply type of rob order and cancel rob.
 */
public class CommentModel extends BaseModel {
    private List<Comment> data;

    public List<Comment> getData() {
        return data;
    }
}
