package valrovex.service;

import java.util.ArrayList;
import java.util.List;

import valrovex.state.NoteState;
import valrovex.util.StringUtil;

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

  /** Names of the exported books, without ".zip". */
  public List<String> scanBooks() {
    return zipNames(externalBookRoot());
  }

  /** Names of the backups, without ".zip". */
  public List<String> scanBackups() {
    return zipNames(externalBackupRoot());
  }

  protected List<String> zipNames(String folder) {
    List<String> names = new ArrayList<>();
    if (getFileService().exist(folder)) {
      for (String path : getFileService().files(folder)) {
        if ("zip".equals(StringUtil.ext(path))) names.add(StringUtil.baseName(path));
      }
    }
    return names;
  }
}
