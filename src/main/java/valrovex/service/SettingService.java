/*
 * Adds nothing to NoteService; it only passes state and the services registry on to it.
 */
package valrovex.service;

import valrovex.state.NoteState;

public class SettingService extends NoteService {
    public SettingService(NoteState noteState, NoteServices noteServices) {
        super(noteState, noteServices);
    }
}
