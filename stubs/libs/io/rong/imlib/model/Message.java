/*
 * Stand-in for RongCloud IM 2.x's Message (io.rong.imlib.model), own code: the app only names the
 * type in OnReceiveMessageListener; the stand-in IM keeps text messages in memory.
 */
package io.rong.imlib.model;

/** A text message of a conversation: who sent it and its text. */
public class Message {
    private final String mSenderUserId;
    private final String mText;

    public Message(String senderUserId, String text) {
        mSenderUserId = senderUserId;
        mText = text;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public String getText() {
        return mText;
    }
}
