/*
 * Callback that receives either a JSON string on success, or an error code and a message.
 */
package com.mg.gamesdk;

public interface ApiCallback {
    void onSuccess(String json);

    void onFailure(int code, String msg);
}
