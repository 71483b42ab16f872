// Stand-in for com.smarteist.autoimageslider.SliderAnimations (smarteist image slider): the page
// transition a SliderView uses.
package com.smarteist.autoimageslider;

/**
 * Only one transition here; the library has many.
 */
public enum SliderAnimations {
    /** Pages fade as they slide out. */
    SIMPLETRANSFORMATION
}
