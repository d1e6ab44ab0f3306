/*
 * Empty view model for the splash screen; holds no state.
 */
package com.peltario.cyjdd.viewModel;

import androidx.lifecycle.ViewModel;

public class SplashViewModel extends ViewModel {
}
