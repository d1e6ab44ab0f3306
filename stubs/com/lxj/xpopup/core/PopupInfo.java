/* Stand-in for the XPopup library (not served by any registry): how a popup is shown. */
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean dismissOnTouchOutside = Boolean.TRUE;
}
