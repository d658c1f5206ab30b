/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban, pre-1.1 API), own code.
 */
package top.zibin.luban;

import java.io.File;

/** Compression callbacks, all called on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
