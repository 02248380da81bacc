/*
 * Numbers the actions a selection menu can apply, and turns a passed id back into its constant
 * with fromInteger.
 */
package calbetix.enums;

public enum ActionEnum {
    COPY_ACTION(0),
    CUT_ACTION(1),
    REMOVE_ACTION(2),
    EXPORT_ACTION(3),
    PASTE_ACTION(4),
    CANCEL_ACTION(5);

    int id;
    ActionEnum(int id){
        this.id = id;
    }
    public int getId() {
        return id;
    }

    /**
     * Ids 0 to 5 map to the constants in order. Any other id, such as 6 or -1, gives null, so a
     * caller that switches on the result must pass a listed id.
     */
    public static ActionEnum fromInteger(int id) {
        switch (id) {
            case 0:
                return COPY_ACTION;
            case 1:
                return CUT_ACTION;
            case 2:
                return REMOVE_ACTION;
            case 3:
                return EXPORT_ACTION;
            case 4:
                return PASTE_ACTION;
            case 5:
                return CANCEL_ACTION;
        }
        return null;
    }
}
