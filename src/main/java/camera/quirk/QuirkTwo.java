/*
 * Stateless Quirk implementation with no fields or methods of its own.
 */
package camera.quirk;

import dispatch.Quirk;

public class QuirkTwo implements Quirk {}
