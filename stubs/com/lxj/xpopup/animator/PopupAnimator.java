/* Stand-in for the XPopup library (not served by any registry): popups here show without animation. */
package com.lxj.xpopup.animator;

/**
 * Empty here; XPopup's PopupAnimator is abstract, with show and dismiss animation steps.
 */
public class PopupAnimator {
}
