/*
 * Carries what the UI should do after a tool step: which menu kind to show and the x and y at
 * which to show it.
 */
package calbetix.response;

import calbetix.enums.MenuTypeEnum;

public class ToolUIResponse {
    protected MenuTypeEnum menuType;
    protected int menuX;
    protected int menuY;

    /**
     * A response that hides every menu.
     */
    public ToolUIResponse() {
        this(MenuTypeEnum.NONE.getId(), 0, 0);
    }

    public ToolUIResponse(int menuType, int menuX, int menuY) {
        // An id outside 0 to 3 leaves menuType null, because fromInteger returns null for it.
        this.menuType = MenuTypeEnum.fromInteger(menuType);
        this.menuX = menuX;
        this.menuY = menuY;
    }

    public MenuTypeEnum getMenuType() {
        return menuType;
    }

    public int getMenuX() {
        return menuX;
    }

    public int getMenuY() {
        return menuY;
    }
}
