/*
 * Single no-argument callback, invoked when a logout has happened.
 */
package com.mg.gamesdk;

public interface LogoutCallback {
    void onLogout();
}
