/*
 * Holds one reference per note service. Services are filled in through chained setters and read
 * through getters, which NoteServiceAwareness forwards to. Nothing here creates a service, so each
 * getter returns null until its setter has run. A later set replaces the earlier service for every
 * holder of this registry.
 */
package valrovex.service;

import mbase.common.MObject;
import mbase.service.FileService;

public class NoteServices extends MObject {
    /**
     * Each field stays null until it is set; no default or check applies.
     */
    protected BookshelfService bookshelfService;
    protected ExportService exportService;
    /**
     * The file service type comes from the mbase library, unlike the others, which live in this
     * package.
     */
    protected FileService fileService;
    protected LibraryService libraryService;
    protected LoadService loadService;
    protected PageService pageService;

    protected SaveService saveService;
    protected SettingService settingService;

    protected ToolOptionService toolOptionService;

    public FileService getFileService() {
        return fileService;
    }

    /**
     * Returns this so all services can be set in one chained expression, in any order.
     */
    public NoteServices setFileService(FileService fileService) {
        this.fileService = fileService;
        return this;
    }

    public PageService getPageService() {
        return pageService;
    }

    public NoteServices setPageService(PageService pageService) {
        this.pageService = pageService;
        return this;
    }

    public LoadService getLoadService() {
        return loadService;
    }

    public NoteServices setLoadService(LoadService loadService) {
        this.loadService = loadService;
        return this;
    }

    public SaveService getSaveService() {
        return saveService;
    }

    public NoteServices setSaveService(SaveService saveService) {
        this.saveService = saveService;
        return this;
    }

    public ExportService getExportService() {
        return exportService;
    }

    public NoteServices setExportService(ExportService exportService) {
        this.exportService = exportService;
        return this;
    }

    public LibraryService getLibraryService() {
        return libraryService;
    }

    public NoteServices setLibraryService(LibraryService libraryService) {
        this.libraryService = libraryService;
        return this;
    }

    public BookshelfService getBookshelfService() {
        return bookshelfService;
    }

    public NoteServices setBookshelfService(BookshelfService bookshelfService) {
        this.bookshelfService = bookshelfService;
        return this;
    }

    /**
     * SaveService reads the rectangle and ellipse fill colours through the service returned here.
     */
    public ToolOptionService getToolOptionService() {
        return toolOptionService;
    }

    public NoteServices setToolOptionService(ToolOptionService toolOptionService) {
        this.toolOptionService = toolOptionService;
        return this;
    }

    public SettingService getSettingService() {
        return settingService;
    }

    /**
     * Like the other setters, it accepts null, which makes the matching getter return null again.
     */
    public NoteServices setSettingService(SettingService settingService) {
        this.settingService = settingService;
        return this;
    }
}
