/*
 * Writes the shelf index file mshelf.txt into a directory. It contains a "Version 1.7" header and
 * a blank line, then each book's path on its own line in list order, then the caller's suffix
 * verbatim.
 */
package valrovex.save;

import java.util.List;

import mbase.common.MObject;
import mbase.service.FileService;

import valrovex.library.Book;
import valrovex.util.StringUtil;

public class BookshelfMetaSaver extends MObject {

    FileService fileService;

    public BookshelfMetaSaver(FileService fileService) {
        this.fileService = fileService;
    }

    /**
     * Returns the result of the single write, so false means mshelf.txt may not hold this data.
     */
    public boolean save(List<Book> books, String suffix, String dir) {
        String data = "Version 1.7\n\n";
        for (Book book : books) {
            System.out.print(book.path());
            data += book.path() + "\n";
        }
        data += suffix;
        return fileService.write(StringUtil.buildPath(dir, "mshelf.txt"), data);
    }

    public FileService getFileService() {
        return fileService;
    }

    public void setFileService(FileService fileService) {
        this.fileService = fileService;
    }
}
