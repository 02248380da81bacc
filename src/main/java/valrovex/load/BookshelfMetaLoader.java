/*
 * Reads a text file through FileService, skips its first two lines, and returns each remaining
 * line in order as a list entry.
 */
package valrovex.load;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import mbase.common.MObject;
import mbase.service.FileService;

public class BookshelfMetaLoader extends MObject {
    protected FileService fileService;

    public BookshelfMetaLoader(FileService fileService) {
        this.fileService = fileService;
    }

    public List<String> load(String absolutePath) throws IOException {
        String s = fileService.read(absolutePath);
        BufferedReader reader = new BufferedReader(new StringReader(s));
        reader.readLine();
        reader.readLine();
        List<String> books = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) books.add(line);
        return books;
    }
}
