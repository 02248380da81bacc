/*
 * Stroke rendering modes: constant width, or width varying with pressure or velocity.
 */
package mbase.enums;

public enum StrokeRenderType {
    CONSTANT_WIDTH_STROKE_RENDER_TYPE,
    PRESSURE_VAR_WIDTH_STROKE_RENDER_TYPE,
    VELOCITY_VAR_WIDTH_STROKE_RENDER_TYPE
}
