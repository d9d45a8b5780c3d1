/*
 * Single callback that reports an exit result as an int code and a message.
 */
package com.mg.gamesdk;

public interface SdkExitCallBack {
    void onSdkExit(int code, String msg);
}
