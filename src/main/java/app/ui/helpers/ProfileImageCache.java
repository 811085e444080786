package app.ui.helpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Numbers whose profile picture was downloaded anew, so cached images of them are stale. */
public class ProfileImageCache {

    public static final Set<String> updatedNumbers = Collections.synchronizedSet(new HashSet<String>());
}
