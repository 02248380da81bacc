/*
 * Ways a stroke's width can be rendered: constant, or varying with pressure or velocity.
 */
package calbetix.enums;

public enum StrokeRenderTypeEnum {
    CONSTANT_WIDTH_STROKE_RENDER_TYPE,
    PRESSURE_VAR_WIDTH_STROKE_RENDER_TYPE,
    VELOCITY_VAR_WIDTH_STROKE_RENDER_TYPE;

    /**
     * The id is the constant's position; ids other than 0, 1 or 2 give null.
     */
    public static StrokeRenderTypeEnum fromInteger(int id) {
        switch (id) {
            case 0: return CONSTANT_WIDTH_STROKE_RENDER_TYPE;
            case 1: return PRESSURE_VAR_WIDTH_STROKE_RENDER_TYPE;
            case 2: return VELOCITY_VAR_WIDTH_STROKE_RENDER_TYPE;
        }
        return null;
    }
}
