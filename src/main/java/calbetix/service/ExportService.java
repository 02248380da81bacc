/*
 * Forwards scanning, export, import and backup calls to the Java core's export service. Scanned
 * name lists become String arrays, and boolean results pass through unchanged.
 */
package calbetix.service;

/**
 * Exports, imports and backups, done by the Java core's export service.
 */
public class ExportService {
    private static valrovex.service.ExportService core() {
        return Core.services().getExportService();
    }

    /**
     * Each scan returns a new array sized to the core's list; when nothing is found, the array is
     * empty.
     */
    public String[] scanBooks() { return core().scanBooks().toArray(new String[0]); }
    public boolean exportLibrary(String libraryKey) { return core().exportLibrary(libraryKey); }
    public boolean exportBook(String bookKey) { return core().exportBook(bookKey); }

    public String[] scanBackups() { return core().scanBackups().toArray(new String[0]); }
    public boolean exportBackup(String backupName) { return core().exportBackup(backupName); }

    /**
     * Import and existence checks return the core's boolean as is; this layer adds no checks of
     * its own.
     */
    public boolean importBook(String bookName) { return core().importBook(bookName); }
    public boolean importedBookExists(String bookName) { return core().importedBookExists(bookName); }

    public boolean backupExists(String backupName) { return core().backupExists(backupName); }
    public boolean importBackup(String backupName) { return core().importBackup(backupName); }

    public void cleanupBackupImport() { core().cleanupBackupImport(); }

}
