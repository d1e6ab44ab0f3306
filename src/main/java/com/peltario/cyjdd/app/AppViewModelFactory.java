/*
 * Keeps one factory in a static field. The application passed on the first call is kept, and later
 * arguments are ignored.
 */
package com.peltario.cyjdd.app;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/** Builds the app's view models, handing the application to those that take it. */
public class AppViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    private static AppViewModelFactory instance;

    private AppViewModelFactory(Application application) {
        // AndroidViewModelFactory passes the application to AndroidViewModel subclasses and uses
        // the no-argument constructor for other view models.
        super(application);
    }

    public static AppViewModelFactory getInstance(Application application) {
        if (instance == null) {
            instance = new AppViewModelFactory(application);
        }
        return instance;
    }
}
