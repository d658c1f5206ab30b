/*
 * Stand-in for RongCloud IM 2.x's Message (io.rong.imlib.model), own code: the app only names the
 * type in OnReceiveMessageListener, and the stand-in IM receives nothing.
 */
package io.rong.imlib.model;

/** An IM message. */
public class Message {
}
