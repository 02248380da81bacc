package calbetix.service;

public class SaveService {
    public native boolean save();

    public native boolean saveBookshelfMeta();

    public native boolean saveBook(String bookKey);

    public native boolean savePrefMeta();
    public native void startAutoSave(int autoSaveInterval);

    public native void startAutoSave();

    public native void stopAutoSave();
}
