/*
 * Declares an item kind whose subclasses hold a cache that is filled through a FileService and can
 * be released again with dropCache.
 */
package valrovex.common;

import mbase.service.FileService;

import valrovex.sketch.Sketch;

public abstract class ExpensiveResource extends Item {
    public ExpensiveResource(Sketch parent){
        super(parent);
    }

    public abstract void loadCache(FileService fileService);

    public abstract void dropCache();
}
