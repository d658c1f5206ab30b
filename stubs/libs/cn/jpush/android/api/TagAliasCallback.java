/*
 * Stand-in for the JPush Android SDK's TagAliasCallback (cn.jpush.android.api), own code.
 */
package cn.jpush.android.api;

import java.util.Set;

/** Result of setting alias and tags: code 0 means success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
