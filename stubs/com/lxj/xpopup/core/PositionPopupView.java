/* Stand-in for the XPopup library (not served by any registry): one of its popup kinds. */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}
