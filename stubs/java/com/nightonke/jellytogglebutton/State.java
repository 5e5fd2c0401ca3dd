/* Stand-in for JellyToggleButton 1.x (not served): the settled sides of the switch. */
package com.nightonke.jellytogglebutton;

public enum State {
    LEFT,
    RIGHT
}
