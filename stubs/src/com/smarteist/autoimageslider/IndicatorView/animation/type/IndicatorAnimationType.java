// Stand-in for com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
// (smarteist image slider): how the page indicator marks the current page.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Only WORM here; the library defines many more types.
 */
public enum IndicatorAnimationType {
    /** The current page's dot is drawn stretched, like a worm. */
    WORM
}
