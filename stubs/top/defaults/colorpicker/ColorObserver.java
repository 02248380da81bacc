// Stand-in for the top.defaults colorpicker's observer (not the real library).
package top.defaults.colorpicker;

public interface ColorObserver {
    /** fromUser: picked by touch; shouldPropagate: the colour is meant to be passed on (always true here). */
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
