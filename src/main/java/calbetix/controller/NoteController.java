/*
 * Declares native entry points that set up a note from portrait and landscape sizes, load it and
 * close it.
 */
package calbetix.controller;

public class NoteController {
    protected native void init(float notePortraitWidth, float notePortraitHeight, float noteLandscapeWidth, float noteLandscapeHeight);
    public native void load();
    public native void onClose(boolean historySafe);


}
