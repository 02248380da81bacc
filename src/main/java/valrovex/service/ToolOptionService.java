/*
 * Lets the tool options panel read and change tool settings without touching the tools. Each
 * method forwards one value to or from one tool object, reached through strokeTool(),
 * highlightTool(), rectangleTool(), ellipseTool() or lineTool(). Nothing is stored or checked
 * here, so a value lands on the tool as given. Because the tools hold the values,
 * SaveService.savePrefMeta reads back whatever was last set here.
 */
package valrovex.service;

import java.util.List;

import mbase.enums.StrokeRenderType;
import mbase.enums.StrokeSmoothType;
import mbase.enums.StrokeVarSizeType;

import valrovex.state.NoteState;

public class ToolOptionService extends NoteService {
    public ToolOptionService(NoteState state, NoteServices services) {
        super(state, services);
    }

    // -------------------------------------------------------------------
    // STROKE
    // -------------------------------------------------------------------
    public int strokeSize() {
        // Overloaded with the setter below: called with no argument it reads, called with an int
        // it writes.
        return strokeTool().getSize();
    }

    public void strokeSize(int strokeSize) {
        // No range check here; whatever int arrives goes to the tool.
        strokeTool().setSize(strokeSize);
    }

    public void strokeColor(String color) {
        strokeTool().setColor(color);
    }

    public void strokeVarSizeType(StrokeVarSizeType varSizeType) {
        strokeTool().setVarSizeType(varSizeType);
    }

    public void strokeSmoothType(StrokeSmoothType smoothType) {
        strokeTool().setSmoothType(smoothType);
    }

    public void strokeHotColors(List<String> hotColorList) {
        strokeTool().setHotColors(hotColorList);
    }

    /**
     * Goes through the tool's strokeRenderType method; SaveService does not write this value in
     * its stroke section.
     */
    public void strokeRenderType(StrokeRenderType renderType) {
        strokeTool().strokeRenderType(renderType);
    }

    // -------------------------------------------------------------------
    // HIGHLIGHT
    // -------------------------------------------------------------------

    public void highlightSize(int highlighterSize) {
        highlightTool().setSize(highlighterSize);
    }

    public void highlightColor(String color) {
        highlightTool().setColor(color);
    }

    /**
     * Highlight has only setters here; SaveService reads the highlighter's values straight from
     * highlightTool().
     */
    public void highlightHotColors(List<String> hotColorList) {
        highlightTool().setHotColors(hotColorList);
    }

    public void highlightEffect(float effect) {
        highlightTool().setEffect(effect);
    }

    // -------------------------------------------------------------------
    // RECTANGLE
    // -------------------------------------------------------------------

    public int rectangleSize(){
        return rectangleTool().getSize();
    }

    public String rectangleStrokeColor(){
        return rectangleTool().getColor();
    }

    /**
     * Stroke effect and fill effect are separate floats on the tool, one per colour.
     */
    public float rectangleStrokeColorEffect() {
        return rectangleTool().getStrokeEffect();
    }

    /**
     * SaveService takes the rectangle fill colour from here rather than from the tool.
     */
    public String rectangleFillColor(){
        return rectangleTool().getFillColor();
    }

    public float rectangleFillColorEffect(){
        return rectangleTool().getFillEffect();
    }

    public void rectangleSize(int size){
        rectangleTool().setSize(size);
    }

    public void rectangleStrokeColor(String color){
        rectangleTool().setColor(color);
    }

    public void rectangleStrokeColorEffect(float effect){
        rectangleTool().setStrokeEffect(effect);
    }

    public void rectangleFillColor(String color){
        rectangleTool().setFillColor(color);
    }

    public void rectangleFillColorEffect(float effect){
        rectangleTool().setFillEffect(effect);
    }

    /**
     * Stroke and fill keep separate hot colour lists, and each is set on its own.
     */
    public void rectangleStrokeHotColors(List<String> hotColorList) {
        rectangleTool().setStrokeHotColors(hotColorList);
    }

    public void rectangleFillHotColors(List<String> hotColorList) {
        rectangleTool().setFillHotColors(hotColorList);
    }

    // -------------------------------------------------------------------
    // ELLIPSE
    // -------------------------------------------------------------------

    public int ellipseSize(){
        return ellipseTool().getSize();
    }

    public String ellipseStrokeColor(){
        return ellipseTool().getColor();
    }

    public float ellipseStrokeColorEffect() {
        return ellipseTool().getStrokeEffect();
    }

    /**
     * This is the only hot colour getter in this service; SaveService reads the other lists from
     * the tools directly.
     */
    public List<String> ellipseStrokeHotColors(){
        return ellipseTool().getStrokeHotColors();
    }

    /**
     * SaveService reads the ellipse fill colour through this method.
     */
    public String ellipseFillColor(){
        return ellipseTool().getFillColor();
    }

    public float ellipseFillColorEffect(){
        return ellipseTool().getFillEffect();
    }

    /**
     * Same overload pattern as strokeSize: an int argument writes, no argument reads.
     */
    public void ellipseSize(int size){
        ellipseTool().setSize(size);
    }

    public void ellipseStrokeColor(String color){
        ellipseTool().setColor(color);
    }

    public void ellipseStrokeColorEffect(float effect){
        ellipseTool().setStrokeEffect(effect);
    }

    public void ellipseFillColor(String color){
        ellipseTool().setFillColor(color);
    }

    public void ellipseFillColorEffect(float effect){
        ellipseTool().setFillEffect(effect);
    }

    public void ellipseStrokeHotColors(List<String> hotColorList) {
        ellipseTool().setStrokeHotColors(hotColorList);
    }

    public void ellipseFillHotColors(List<String> hotColorList) {
        ellipseTool().setFillHotColors(hotColorList);
    }

    // -------------------------------------------------------------------
    // LINE
    // -------------------------------------------------------------------

    public void lineSize(int size){
        // Line has only setters here; SaveService reads its size, colour and hot colours back from
        // lineTool().
        lineTool().setSize(size);
    }

    public void lineColor(String color) {
        lineTool().setColor(color);
    }

    public void lineHotColors(List<String> hotColorList) {
        lineTool().setHotColors(hotColorList);
    }


}
