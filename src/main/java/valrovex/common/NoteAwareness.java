/*
 * Concrete NoteStateAwareness that adds nothing, passing its state and services straight to the
 * parent constructor.
 */
package valrovex.common;

import valrovex.service.NoteServices;
import valrovex.state.NoteState;
import valrovex.state.NoteStateAwareness;

public class NoteAwareness extends NoteStateAwareness {
    public NoteAwareness(NoteState noteState, NoteServices noteServices) {
        super(noteState, noteServices);
    }
}
