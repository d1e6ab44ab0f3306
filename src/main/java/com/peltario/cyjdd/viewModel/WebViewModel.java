/*
 * Empty view model for the web screen; holds no state.
 */
package com.peltario.cyjdd.viewModel;

import androidx.lifecycle.ViewModel;

public class WebViewModel extends ViewModel {
}
