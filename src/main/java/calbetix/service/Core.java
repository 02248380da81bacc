package calbetix.service;

import valrovex.controller.NoteController;
import valrovex.service.NoteServices;

/**
 * Holds the Java core that the calbetix services hand their calls to. MainActivity.init makes it;
 * until then it is null and the services do nothing.
 */
public class Core {
    public static NoteController controller;

    static boolean started() {
        return controller != null;
    }

    static NoteServices services() {
        return controller.getNoteServices();
    }
}
