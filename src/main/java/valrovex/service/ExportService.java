package valrovex.service;

import android.graphics.BitmapFactory;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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

  /**
   * Zips a library (the root one is the whole shelf of libraries) into the book export folder,
   * named after it, with its folder as the archive's top one.
   */
  public boolean exportLibrary(String libraryKey) {
    getSaveService().save();
    String name = libraryKey.isEmpty() ? rootLibrary().getName() : StringUtil.folderName(libraryKey);
    getFileService().mkdir(externalBookRoot());
    return getFileService().compress(StringUtil.buildPath(noteLibrary(), libraryKey),
        StringUtil.buildPath(externalBookRoot(), name + ".zip"));
  }

  /**
   * Zips a book into the book export folder, named after it; the archive keeps the book's library
   * folders above it, so that importing it puts it back in its library.
   */
  public boolean exportBook(String bookKey) {
    getSaveService().save();
    String staging = StringUtil.buildPath(noteTmp(), "Export");
    getFileService().remove(staging);
    getFileService().mkdir(externalBookRoot());
    return getFileService().copy(StringUtil.buildPath(noteLibrary(), bookKey), StringUtil.buildPath(staging, bookKey))
        && getFileService().compress(StringUtil.buildPath(staging, bookKey.split("/")[0]),
            StringUtil.buildPath(externalBookRoot(), StringUtil.baseName(bookKey) + ".zip"));
  }

  /**
   * Whether a book that the exported archive holds is in the libraries already.
   */
  public boolean importedBookExists(String name) {
    for (String key : bookKeys(StringUtil.buildPath(externalBookRoot(), name + ".zip"))) {
      if (getLibraryService().bookExist(key)) return true;
    }
    return false;
  }

  /**
   * Puts the exported books back into their libraries, which are made where missing.
   */
  public boolean importBook(String name) {
    getSaveService().save();
    String zip = StringUtil.buildPath(externalBookRoot(), name + ".zip");
    List<String> entries = zipEntries(zip);
    if (entries.isEmpty()) return false;
    boolean whole = entries.get(0).startsWith("Library/");
    if (!getFileService().uncompress(zip, whole ? noteData() : noteLibrary())) return false;
    reload();
    return true;
  }

  public boolean backupExists(String name) {
    return getFileService().exist(StringUtil.buildPath(externalBackupRoot(), name + ".zip"));
  }

  /**
   * Zips all the data: the libraries, the images, the shelf and the prefs, as they are saved now.
   */
  public boolean exportBackup(String name) {
    getSaveService().save();
    getSaveService().saveBookshelfMeta();
    try {
      getSaveService().savePrefMeta();
    } catch (IOException exception) {
      return false;
    }
    getFileService().mkdir(externalBackupRoot());
    return getFileService().compress(noteData(), StringUtil.buildPath(externalBackupRoot(), name + ".zip"));
  }

  /**
   * Replaces all the data with the backup's, keeping the data it replaces until the cleanup. If
   * the backup can't be restored, the data stays as it was.
   */
  public boolean importBackup(String name) {
    getSaveService().save();
    String aside = StringUtil.buildPath(noteBackup(), "Data");
    getFileService().remove(aside);
    if (!getFileService().rename(noteData(), aside)) return false;
    if (!getFileService().uncompress(StringUtil.buildPath(externalBackupRoot(), name + ".zip"), noteRoot())
        || !getFileService().exist(StringUtil.buildPath(noteData(), "mshelf.txt"))) {
      getFileService().remove(noteData());
      getFileService().rename(aside, noteData());
      return false;
    }
    getLoadService().load();
    getPageService().refreshOffscreen();
    return true;
  }

  /**
   * Drops the data that a restored backup replaced.
   */
  public void cleanupBackupImport() {
    getFileService().remove(StringUtil.buildPath(noteBackup(), "Data"));
    getFileService().remove(StringUtil.buildPath(noteTmp(), "Export"));
  }

  /**
   * Zips the active book, as saved now, into the share folder, and gives the archive's path.
   */
  public String shareBook() {
    getSaveService().save();
    String zip = StringUtil.buildPath(externalShareRoot(), StringUtil.baseName(activeBook().getName()) + ".zip");
    getFileService().mkdir(externalShareRoot());
    getFileService().compress(StringUtil.buildPath(noteLibrary(), activeBook().path()), zip);
    return zip;
  }

  /** A book folder in an archive entry's path; the whole shelf's archives start with Library/. */
  protected static final Pattern BOOK_ENTRY = Pattern.compile("^(?:Library/)?(.*?\\.(mnote|mbook))/");

  /**
   * The keys of the books in an exported archive.
   */
  protected Set<String> bookKeys(String zip) {
    Set<String> keys = new LinkedHashSet<>();
    for (String entry : zipEntries(zip)) {
      Matcher book = BOOK_ENTRY.matcher(entry);
      if (book.find()) keys.add(book.group(1));
    }
    return keys;
  }

  protected List<String> zipEntries(String zip) {
    List<String> entries = new ArrayList<>();
    try (ZipFile file = new ZipFile(zip)) {
      for (Enumeration<? extends ZipEntry> all = file.entries(); all.hasMoreElements(); ) {
        entries.add(all.nextElement().getName());
      }
    } catch (IOException exception) {
      debug("Can't read " + zip + ": " + exception);
    }
    return entries;
  }

  /**
   * Reads the libraries and the shelf again, as they are on disk, the shelf and its open book
   * written first so that they stay as they are.
   */
  protected void reload() {
    getSaveService().saveBookshelfMeta();
    getLoadService().loadLibraries();
    try {
      getLoadService().loadBookshelf();
    } catch (IOException exception) {
      debug("Can't load the shelf: " + exception);
    }
    getPageService().refreshOffscreen();
  }
}
