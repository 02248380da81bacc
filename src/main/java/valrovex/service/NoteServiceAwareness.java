/*
 * Gives subclasses access to every note service through one shared NoteServices registry. Each
 * getter asks the registry at call time, so a service set on the registry after this object is
 * built is still found. A null registry makes every getter throw NullPointerException.
 */
package valrovex.service;

import mbase.common.MObject;
import mbase.service.FileService;

public class NoteServiceAwareness extends MObject {
    /**
     * Every holder of the same registry shares this reference.
     */
    protected NoteServices services;

    public NoteServiceAwareness(NoteServices services) {
        this.services = services;
    }

    public FileService getFileService() {
        return services.getFileService();
    }
    public PageService getPageService() {
        return services.getPageService();
    }

    public LoadService getLoadService() {
        return services.getLoadService();
    }

    public SaveService getSaveService() {
        return services.getSaveService();
    }

    public ExportService getExportService() {
        return services.getExportService();
    }

    public LibraryService getLibraryService() {
        return services.getLibraryService();
    }

    public BookshelfService getBookshelfService() {
        return services.getBookshelfService();
    }

    public ToolOptionService getToolOptionService() {
        return services.getToolOptionService();
    }

    public SettingService getSettingService() {
        return services.getSettingService();
    }
}
