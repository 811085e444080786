/*
 * Orders poll options by progress, highest first. The subtraction cannot overflow for the 0 to 100
 * percentages that PollViewHolder builds.
 */
package app.chat.bubble;

import java.util.Comparator;

import app.poll.ui.PollOption;

public final class VoteCountComparator implements Comparator {
  public static final VoteCountComparator INSTANCE = new VoteCountComparator();

  @Override
  public final int compare(Object obj, Object obj2) {
    PollOption pollOption = (PollOption) obj;
    PollOption pollOption2 = (PollOption) obj2;
    return pollOption2.progress - pollOption.progress;
  }
}
