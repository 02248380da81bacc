/*
 * The kinds of menu a tool response can ask for, each with an id. ToolUIResponse converts its int
 * through fromInteger.
 */
package calbetix.enums;

public enum MenuTypeEnum {
    NONE(0),
    ACTION_MENU(1),
    SINGLE_ACTION_MENU(2),
    PASTE_MENU(3);

    int id;
    MenuTypeEnum(int id){
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public static MenuTypeEnum fromInteger(int id) {
        switch (id) {
            case 0:
                return NONE;
            case 1:
                return ACTION_MENU;
            case 2:
                return SINGLE_ACTION_MENU;
            case 3:
                return PASTE_MENU;
        }
        // Any id outside 0 to 3 gives null.
        return null;
    }
}
