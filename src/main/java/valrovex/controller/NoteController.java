/*
 * Sets up the note app's shared state and its registry of services, then exposes load and save
 * entry points. The constructor records the screen and page sizes in the state and derives a tree
 * of data folders under the platform's document path. It then creates each service with the same
 * state and registry objects, so every service shares them. load and close only delegate to the
 * load and save services.
 */
package valrovex.controller;

import java.io.IOException;

import mbase.common.MObject;
import mbase.service.FileService;

import valrovex.service.BookshelfService;
import valrovex.service.ExportService;
import valrovex.service.LibraryService;
import valrovex.service.LoadService;
import valrovex.service.NoteServices;
import valrovex.service.PageService;
import valrovex.service.SaveService;
import valrovex.service.SettingService;
import valrovex.service.ToolOptionService;
import valrovex.state.NoteState;
import valrovex.util.StringUtil;

public class NoteController extends MObject {

    protected NoteServices services;

    protected NoteState state;

    public NoteController(FileService fileService, float pageWidth, float pageHeight, int dpi, int screenWidth){
        // The state and the registry are created first because every service constructor below is
        // handed both.
        services = new NoteServices();
        state = new NoteState();

        // The state setters return the state, which lets them be chained.
        state.setScreenDpi(dpi).setScreenWidth(screenWidth);
        state.setPageWidth(pageWidth).setPageHeight(pageHeight);

        // The chain's order matters, because each call reads a root set earlier in the same chain;
        // for example, the data root builds on the note root, and the library and image roots
        // build on the data root.
        state.setSuiteRoot(StringUtil.buildPath(fileService.documentPath(), "Suite"))
                .setNoteRoot(StringUtil.buildPath(state.getSuiteRoot(), "Note"))
                .setDataRoot(StringUtil.buildPath(state.getNoteRoot(), "Data"))
                .setBackupRoot(StringUtil.buildPath(state.getNoteRoot(), "Backup"))
                .setTmpRoot(StringUtil.buildPath(state.getNoteRoot(), "Tmp"))
                .setLibraryRoot(StringUtil.buildPath(state.getDataRoot(), "Library"))
                .setImageRoot(StringUtil.buildPath(state.getDataRoot(), "Image"))
                .setExternalRoot(StringUtil.buildPath(fileService.documentPath(), "Master Note/"));

        //init services
        services.setFileService(fileService)
                .setPageService(new PageService(state, services))
                .setLoadService(new LoadService(state, services))
                .setSaveService(new SaveService(state, services))
                .setExportService(new ExportService(state, services))
                .setLibraryService(new LibraryService(state, services))
                .setBookshelfService(new BookshelfService(state, services))
                .setSettingService(new SettingService(state, services))
                .setToolOptionService(new ToolOptionService(state, services));

    }

    public void load(){
        services.getLoadService().load();
    }

    /**
     * Saves the active book, the shelf and the prefs; everything stays open.
     */
    public void close() {
        // The book and the shelf data are saved before the prefs, so a failure in the pref save
        // comes after those writes have run.
        SaveService saveService = services.getSaveService();
        saveService.save();
        saveService.saveBookshelfMeta();
        try {
            // Only the pref save declares an IOException; it is caught and passed to debug, so
            // close does not throw for it.
            saveService.savePrefMeta();
        } catch (IOException e) {
            debug("Can't save the prefs: " + e);
        }
    }

    /**
     * Returns the registry the services were built with, not a copy, so callers reach the same
     * service instances.
     */
    public NoteServices getNoteServices(){
        return services;
    }

}
