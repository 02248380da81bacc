package valrovex.service;

import android.graphics.BitmapFactory;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import valrovex.library.Page;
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

  /**
   * Writes the active book into one PDF named after it in the PDF export folder: each page as it
   * shows, with its background and items.
   */
  public boolean pdfExport() {
    String image = StringUtil.buildPath(noteTmp(), "page.png");
    getFileService().mkdir(externalPdfRoot());
    try (PDDocument document = new PDDocument()) {
      for (Page page : activeBook().getPages()) {
        offscreen().clear();
        page.render(offscreen());
        offscreen().save(0, 0, pageWidth(), pageHeight(), image);
        PDPage pdfPage = new PDPage(new PDRectangle(pageWidth(), pageHeight()));
        document.addPage(pdfPage);
        try (PDPageContentStream content = new PDPageContentStream(document, pdfPage)) {
          content.drawImage(LosslessFactory.createFromImage(document, BitmapFactory.decodeFile(image)), 0, 0,
              pageWidth(), pageHeight());
        }
      }
      document.save(StringUtil.buildPath(externalPdfRoot(), StringUtil.baseName(activeBook().getName()) + ".pdf"));
      return true;
    } catch (IOException exception) {
      debug("Can't export " + activeBook().getName() + ": " + exception);
      return false;
    } finally {
      getPageService().refreshOffscreen();
    }
  }
}
