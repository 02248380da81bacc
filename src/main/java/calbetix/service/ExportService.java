package calbetix.service;

/**
 * Every member is native. The boolean methods pass back the native result, and the class holds no
 * fields.
 */
public class ExportService {
    public native String[] scanBooks();
    public native boolean exportLibrary(String libraryKey);
    public native boolean exportBook(String bookKey);

    public native String[] scanBackups();
    public native boolean exportBackup(String backupName);

    public native boolean importBook(String bookName);
    public native boolean importedBookExists(String bookName);

    public native boolean backupExists(String backupName);
    public native boolean importBackup(String backupName);

    public native void cleanupBackupImport();

}
