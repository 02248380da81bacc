package calbetix.service;

/**
 * Exports, imports and backups, done by the Java core's export service.
 */
public class ExportService {
    private static valrovex.service.ExportService core() {
        return Core.services().getExportService();
    }

    public String[] scanBooks() { return core().scanBooks().toArray(new String[0]); }
    public native boolean exportLibrary(String libraryKey);
    public native boolean exportBook(String bookKey);

    public String[] scanBackups() { return core().scanBackups().toArray(new String[0]); }
    public native boolean exportBackup(String backupName);

    public native boolean importBook(String bookName);
    public native boolean importedBookExists(String bookName);

    public native boolean backupExists(String backupName);
    public native boolean importBackup(String backupName);

    public native void cleanupBackupImport();

}
