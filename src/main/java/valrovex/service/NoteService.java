/*
 * Base class for the services here, passing the note state and services up to NoteAwareness.
 */
package valrovex.service;

import valrovex.common.NoteAwareness;
import valrovex.state.NoteState;

public class NoteService extends NoteAwareness {

	public NoteService(final NoteState noteState, final NoteServices noteServices) {
		super(noteState, noteServices);
	}

}
