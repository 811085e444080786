/*
 * Stateless marker that the registry adds for Samsung models starting with SM-A716.
 */
package camera.quirk;

import dispatch.Quirk;

public class SamsungA716Quirk implements Quirk {}
