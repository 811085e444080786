package com.elvalio.itelmobiledialer.ims;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * People picker of the chat: holds the numbers whose profile picture was downloaded anew, so the
 * pictures it shows of them are stale (filled by ProfilePicDownloadTask, as ProfileImageCache).
 */
public class IMSPeopleSelectionActivity {

    public static final Set<String> updatedNumbers = Collections.synchronizedSet(new HashSet<String>());
}
