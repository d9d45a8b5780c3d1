/*
 * Two callbacks, each handed the Application object during its attach and create steps.
 */
package com.mg.gamesdk;

import android.app.Application;

public interface IUnionApplication {
    void attachBaseContext(Application application);

    void applicationOnCreate(Application application);
}
