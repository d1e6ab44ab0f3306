/*
 * Observable state behind the main screen's top bar. Bound views refresh when a field is set, and
 * the two LiveData fields pass events to observers. The tips start as empty strings, not null, so
 * bound text is blank until first set.
 */
package com.peltario.cyjdd.viewModel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The top bar of the main screen: energy and money. */
public class MainViewModel extends ViewModel {
    /** The energy cap, and the energy in hand. */
    public final ObservableInt progress = new ObservableInt();
    public final ObservableInt currentProgress = new ObservableInt();
    public final ObservableField<String> powerProgressTip = new ObservableField<>("");
    public final ObservableField<String> withDrawTip = new ObservableField<>("");
    public final ObservableField<String> getMoneyTip = new ObservableField<>("");
    public final MutableLiveData<String> isNewUser = new MutableLiveData<>();
    public final MutableLiveData<String> topWithDrawEvent = new MutableLiveData<>();
}
