package com.gyf.barlibrary;

/**
 * Stand-in for the ImmersionBar 2.x library (com.gyf.barlibrary), which no registry serves:
 * whether ImmersionBar hides or shows the system bars.
 */
public enum BarHide {
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
