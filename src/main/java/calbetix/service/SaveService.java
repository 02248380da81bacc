package calbetix.service;

/**
 * Saving, done by the Java core's save service; the members that the app never calls stay native.
 */
public class SaveService {
    /**
     * Saves the active book, and tells whether that worked.
     */
    public boolean save() {
        return Core.services().getSaveService().save();
    }

    public native boolean saveBookshelfMeta();

    public native boolean saveBook(String bookKey);

    public native boolean savePrefMeta();
    public native void startAutoSave(int autoSaveInterval);

    public native void startAutoSave();

    public native void stopAutoSave();
}
