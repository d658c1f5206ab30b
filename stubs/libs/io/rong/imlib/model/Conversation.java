/*
 * Stand-in for RongCloud IM 2.x's Conversation (io.rong.imlib.model), own code with only the members
 * the app and the stand-in IM use.
 */
package io.rong.imlib.model;

/** One conversation kept by the in-memory IM: its type, peer id, title and unread count. */
public class Conversation {
    private final ConversationType mConversationType;
    private final String mTargetId;
    private final String mConversationTitle;
    private int mUnreadMessageCount;

    public Conversation(ConversationType type, String targetId, String title, int unreadMessageCount) {
        mConversationType = type;
        mTargetId = targetId;
        mConversationTitle = title;
        mUnreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getConversationTitle() {
        return mConversationTitle;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        mUnreadMessageCount = unreadMessageCount;
    }

    /** Conversation kinds; getName() is the key used in conversation-list URIs. */
    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), DISCUSSION("discussion"), SYSTEM("system");

        private final String mName;

        ConversationType(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }
}
