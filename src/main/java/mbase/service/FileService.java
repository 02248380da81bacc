/*
 * Gives string-path access to the file system: existence checks, one-level listing, create,
 * delete, rename, copy, zip and unzip, and UTF-8 text reads plus string writes. Subclasses supply
 * the platform parts, such as the data, download and document roots and copyResource;
 * copyResources walks resourceMap and hands each id and target file to copyResource. Errors
 * surface in three ways: copy, compress and uncompress print the stack trace and return false. The
 * static read and write rethrow as RuntimeException, and write(String, String) and append catch
 * that and return false.
 */
package mbase.service;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import mbase.common.MObject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public abstract class FileService extends MObject {

    /**
     * Filters list and recursiveList: FILE keeps regular files, DIR keeps directories, and ALL
     * keeps both.
     */
    private enum FileType {
        ALL, FILE, DIR;
    }

    /**
     * Built-in resource ids by the file name they are copied to.
     */
    protected Map<String, Integer> resourceMap = new HashMap<>();

    abstract public float px(float dp);
    abstract public float dp(float px);

    abstract public String dataRoot();
    abstract public String downloadPath();
    abstract public String documentPath();

    String localPath() {
        return dataRoot();
    }

    /**
     * Returns whether the resource with this id was written to toPath; copyResources combines
     * these results.
     */
    abstract public boolean copyResource(int id, String toPath);

    /**
     * Copies every built-in resource into the folder, under its file name.
     */
    public boolean copyResources(String toDir) {
        // The &= still calls copyResource after a failure, so every entry is tried; the result is
        // false if any copy failed and true for an empty map.
        boolean result = true;
        for (Map.Entry<String, Integer> resource : resourceMap.entrySet()) {
            // Each target is toDir joined with the key, e.g. key "a.png" and toDir "/d" give
            // "/d/a.png".
            result &= copyResource(resource.getValue(), new File(toDir, resource.getKey()).getPath());
        }
        return result;
    }

    public boolean exist(String toPath) {
        return new File(toPath).exists();
    }

    public boolean isDir(String toPath) {
        File file = new File(toPath);

        return file.exists() && file.isDirectory();
    }

    public boolean isFile(String toPath) {
        File file = new File(toPath);

        return file.exists() && file.isFile();
    }

    // CRUD ===========================================

    public List<String> list(String path) {
        // Lists direct children only, as absolute paths; subfolders are not entered.
        return list(path, FileType.ALL, true);
    }

    /**
     * Direct regular files only, as absolute paths.
     */
    public List<String> files(String path) {
        return list(path, FileType.FILE, true);
    }

    /**
     * Direct subdirectories only, as absolute paths.
     */
    public List<String> dirs(String path) {
        return list(path, FileType.DIR, true);
    }

    public boolean mkdir(String toPath) {
        // Creates the missing parents too; returns false if the directory already exists.
        return new File(toPath).mkdirs();
    }

    public boolean remove(String fromPath) {
        // A directory goes with everything in it.
        return FileUtils.deleteQuietly(new File(fromPath));
    }

    /**
     * File.renameTo returns false on failure, and whether it can move across file systems depends
     * on the platform.
     */
    public boolean rename(String fromPath, String toPath) {
        return new File(fromPath).renameTo(new File(toPath));
    }

    public boolean copy(String fromPath, String toPath) {
        // Copies src to toPath: copy("/a/b", "/c/d") yields "/c/d", recursing for directories.
        return copyFileOrDirectory(fromPath, toPath);
    }

    /**
     * A single file becomes one entry named after its last path segment; a directory is zipped
     * with paths relative to its parent, so folder /a/b yields entries under b/.
     */
    public boolean compress(String fromPath, String toPath) {
        return zip(fromPath, toPath);
    }

    /**
     * Extracts into toPath and creates directories as needed; returns false on any IOException,
     * including an entry that would land outside toPath.
     */
    public boolean uncompress(String fromPath, String toPath) {
        return unzip(fromPath, toPath);
    }

    /**
     * Throws RuntimeException if the file can't be read, rather than returning null or false.
     */
    public String read(String fromPath) {
        return read(new File(fromPath));
    }

    /**
     * Overwrites the file; any exception, including the RuntimeException from the static write,
     * becomes false.
     */
    public boolean write(String toPath, String content) {
        try {
            write(new File(toPath), content, false);
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    /**
     * Adds content at the end; FileUtils creates the file if it does not exist.
     */
    public boolean append(String toPath, String content) {
        try {
            write(new File(toPath), content, true);
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    // utility ========================================

    private static List<String> recursiveList(String fromPath, FileType type, boolean fullPath) {
        // Depth-first listing: each directory is visited before its contents, e.g. d and then d/x.
        List<String> fileList = new ArrayList<>();
        File destination = new File(fromPath);

        File[] files = destination.listFiles();

        if(files != null) {
            for (int i = 0; i < files.length; ++i) {
                File file = files[i];
                if(file.isDirectory()) {
                    if(type == FileType.DIR || type == FileType.ALL)
                        fileList.add(fullPath ? file.getAbsolutePath() : file.getName());
                    // Recursion runs for every directory, even with FILE, so files in nested
                    // folders are kept while the folders themselves are left out.
                    fileList.addAll(recursiveList(file.getAbsolutePath(), type, fullPath));
                } else {
                    if(type == FileType.FILE || type == FileType.ALL)
                        fileList.add(fullPath ? file.getAbsolutePath() : file.getName());
                }
            }
        }
        return fileList;
    }

    private static List<String> list(String fromPath, final FileType type, boolean fullPath) {
        // The filter decides by type; ALL falls to default and keeps every entry.
        File[] files = new File(fromPath).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                switch (type) {
                    case DIR:
                        return pathname.isDirectory();
                    case FILE:
                        return pathname.isFile();
                    default:
                        return true;
                }
            }
        });

        List<String> fileList = new ArrayList<>();

        // listFiles returns null when fromPath is not a readable directory; the list is then empty.
        if (files == null) return fileList;
        for (File file: files) {
            // fullPath chooses an absolute path or just the name; list(String), files and dirs all
            // pass true.
            fileList.add(fullPath ? file.getAbsolutePath() : file.getName());
        }

        return fileList;
    }

    /**
     * Each recursive call catches and prints its own exceptions; the return value comes from this
     * call's own steps.
     */
    private static boolean copyFileOrDirectory(String srcDir, String dstDir) {
        boolean result = false;

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir);

            if (src.isDirectory()) {

                // An empty source directory gives a zero-length array, so nothing is created at
                // dst for it.
                String[] files = src.list();
                int numOfFiles = files.length;

                for (int i = 0; i < numOfFiles; i++) {
                    // Children recurse into dst: src /a/b with dstDir /c/d puts /a/b/x at /c/d/x.
                    copyFileOrDirectory(new File(src, files[i]).getPath(), new File(dst, files[i]).getPath());

                }
            } else {
                copyFile(src, dst);
            }

            result = true;
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Creates dst's parent directories and dst itself first, then copies the bytes with one
     * channel transfer starting at position 0.
     */
    private static void copyFile(File src, File dst) throws IOException {

        if(!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if(!dst.exists())
            dst.createNewFile();

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            // FileOutputStream truncates dst, so an existing longer file does not keep its old
            // tail.
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            // Runs even when the transfer throws, closing whichever channels were opened.
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * Writes a zip archive at dst; a plain file becomes one entry, and a directory contributes its
     * whole tree.
     */
    private static boolean zip(String src, String dst) {

        File srcDir = new File(src);
        try  {

            FileOutputStream fos = new FileOutputStream(dst);
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fos));

            // A non-directory src becomes one entry named by its final '/'-separated segment, e.g.
            // /a/b.txt gives b.txt.
            if(!srcDir.isDirectory()) {
                int BUFFER_SIZE = 2048;
                byte[] data = new byte[BUFFER_SIZE];
                int count;
                FileInputStream fis = new FileInputStream(src);
                BufferedInputStream bis = new BufferedInputStream(fis, BUFFER_SIZE);

                ZipEntry entry = new ZipEntry(getLastPathComponent(src));

                zipOutputStream.putNextEntry(entry);

                // read returns -1 at end of stream; each pass writes count bytes, which may be
                // fewer than 2048.
                while ((count = bis.read(data, 0, BUFFER_SIZE)) != -1) {
                    zipOutputStream.write(data, 0, count);
                }

            } else {
                // basePathLen is the parent path plus one for the separator: for /x/notes it is 3,
                // so "/x/notes/a.txt" becomes the entry "notes/a.txt".
                zipSubFolder(zipOutputStream, srcDir, srcDir.getParent().length()+1);
            }

            // Closing writes the archive's central directory; without it the output is not a valid
            // zip.
            zipOutputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Walks srcDir depth-first, adding one entry for each regular file, named by its path after
     * basePathLen; directories add no entries of their own, so empty folders do not appear in the
     * archive.
     */
    private static void zipSubFolder(ZipOutputStream zipOutputStream, File srcDir, int basePathLen) throws IOException {
        File[] files = srcDir.listFiles();
        // One buffer is reused for every file in this directory.
        byte[] data = new byte[ 2048];
        for(File file: files) {

            if(!file.isDirectory()) {
                int BUFFER_SIZE = 2048;
                String fullPath = file.getPath();
                String relPath = fullPath.substring(basePathLen);
                FileInputStream fis = new FileInputStream(fullPath);
                BufferedInputStream origin = new BufferedInputStream(fis, BUFFER_SIZE);

                ZipEntry entry = new ZipEntry(relPath);
                zipOutputStream.putNextEntry(entry);

                int count;
                while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                    zipOutputStream.write(data, 0, count);
                }

                origin.close();

            } else {
                zipSubFolder(zipOutputStream, file, basePathLen);
            }
        }

    }

    /**
     * Only IOException is caught; other exceptions propagate to the caller.
     */
    private static boolean unzip(String src, String dst) {

        File srcFile = new File(src);
        File dstDir = new File(dst);

        try {
            unzip(srcFile, dstDir);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Streams entries one at a time, creating directories as needed and writing each file entry's
     * bytes under destinationDir; the first failure aborts with an IOException, and entries
     * already written stay on disk.
     */
    private static void unzip(File archive, File destinationDir) throws IOException {
        ZipEntry entry;
        ZipInputStream inputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive)));
        try {
            final byte[] buffer = new byte[8192];
            while ((entry = inputStream.getNextEntry()) != null) {
                final File dst = new File(destinationDir, entry.getName());
                // Rejects a name such as ../x that resolves outside destinationDir before anything
                // is written for that entry.
                if (!isWithinDirectory(destinationDir, dst)) {
                    throw new IOException("Entry is outside of the target directory: " + entry.getName());
                }
                // A file entry needs its parent folder, e.g. a/b for a/b/c.txt, while a directory
                // entry such as a/b/ is itself the folder to ensure.
                final File dir = entry.isDirectory() ? dst : dst.getParentFile();
                // Throws only when the directory is missing and mkdirs cannot create it.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }
                if (entry.isDirectory()) {
                    continue;
                }
                final OutputStream outStream = new FileOutputStream(dst);
                try {
                    int count;
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies exactly one entry.
                    while ((count = inputStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, count);
                    }
                } finally {
                    // Closes each output file even when a write fails.
                    outStream.close();
                }
            }
        } finally {
            inputStream.close();
        }

    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first; the
     * separator suffix keeps /data/out2 from counting as inside /data/out.
     */
    private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
        String base = new File(baseDir, "").getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // A path equal to the base itself also counts as inside.
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Reads the whole file as UTF-8; an IOException is printed and then rethrown unchecked.
     */
    public static String read(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            return IOUtils.toString(fileInputStream, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Rethrows IOException unchecked; the instance write and append catch it and return false.
     */
    public static void write(File file, String string, boolean isAppend) {
        try {
            FileUtils.writeStringToFile(file, string, isAppend);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Splits on '/' only; trailing empty segments are dropped, so "a/b/" gives "b", and "/" yields
     * no segments and returns the empty string.
     */
    private static String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        if (segments.length == 0)
            return "";
        return segments[segments.length - 1];
    }
}
