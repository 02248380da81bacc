package valrovex.service;

import valrovex.state.NoteState;

/**
 * Export service.
 */
public class ExportService extends NoteService {

  /**
   * Creates export service.
   *
   * @param state State container.
   * @param services Note services.
   */
  public ExportService(NoteState state, NoteServices services) {
    // Holds no state of its own; everything goes to NoteService.
    super(state, services);
  }
}
