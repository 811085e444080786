package camera.quirk;

import dispatch.DidDao2;

/**
 * Has no fields or methods; only its type tells it apart.
 */
public class QuirkThree implements DidDao2 {}
