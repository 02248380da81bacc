/*
 * Has no members of its own; it inherits only debug logging from MObject.
 */
package mbase.common;

public class PeriodicAction extends MObject {
}
