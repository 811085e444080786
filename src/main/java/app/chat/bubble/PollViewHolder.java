/*
 * Renders a poll message. It parses the JSON content, counts votes per option and finds the local
 * user's vote by comparing senders with the user's own number. The options go to a
 * PollOptionAdapter sorted by percentage, most voted first. Options can be picked only while the
 * user has no vote, and only the option the user voted for can be removed.
 */
package app.chat.bubble;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageParser;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonPollMessage;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonPollVoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import app.chat.model.ChatMessage;
import app.account2.UserSession;
import app.poll.ui.PollOption;
import app.poll.ui.PollOptionAdapter;

public class PollViewHolder extends TextMessageViewHolder {

    public static final int DEFAULT_ORDER = 0;
    public TextView pollTitleView;
    public RecyclerView optionsList;

    public PollViewHolder(View itemView) {
        super(itemView);
        pollTitleView = itemView.findViewById(R.id.pollTile);
        optionsList = itemView.findViewById(R.id.list);
        TextView voteCntView = itemView.findViewById(R.id.voteCnt);
        // Title size is computed from the static f0_2.h as 12 sp plus 3 per unit, so an h of 2
        // gives 18 sp.
        float textSize = com.koushikdutta.async.f0_2.h * 3 + 12;
        pollTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public void bind(ChatMessage message) {
        super.bind(message);
        JsonPollMessage pollMessage;

        try {
            pollMessage = (JsonPollMessage) JsonMessageParser.parse(message.content);
            // A null parse result returns before any poll view is set.
            if (pollMessage == null) return;
            pollTitleView.setText(pollMessage.getPollTitle());

            int[] votesForEachOption = new int[pollMessage.getOptions().size()];
            for (int i = 0; i < votesForEachOption.length; i++) {
                votesForEachOption[i] = 0;
            }

            int myVoteIndex = -1;
            for (JsonPollVoteMessage voteReply : pollMessage.getVotes()) {
                // A vote whose index falls outside the option list is skipped instead of throwing
                // ArrayIndexOutOfBoundsException.
                if (voteReply.getVoteIndex() < 0 || voteReply.getVoteIndex() >= votesForEachOption.length) continue;

                votesForEachOption[voteReply.getVoteIndex()] += 1;
                String myPhoneNumber = UserSession.getOwnNumber();

                // Every vote is counted, even several from one sender. If the user voted more than
                // once, the last matching vote becomes myVoteIndex.
                if (voteReply.getSender().equals(myPhoneNumber)) {
                    myVoteIndex = voteReply.getVoteIndex();
                }
            }

            int votesCount = 0;

            for (int i = 0; i < votesForEachOption.length; i++) {
                votesCount += votesForEachOption[i];
            }
            boolean voteEnabled = (myVoteIndex == -1);
            List<PollOption> options = new ArrayList<>();

            for (int i = 0; i < pollMessage.getOptions().size(); i++) {
                String optionText = pollMessage.getOptions().get(i);

                // Integer division truncates, and a total of zero gives 0 instead of dividing by
                // zero. For example, votes [1, 2] give 33 and 66.
                int percentage = votesCount == 0 ? 0 : (votesForEachOption[i] * 100) / votesCount;

                // id keeps the option's original index, which the sort below does not change.
                PollOption pollOption = new PollOption.Builder()
                        .canSelect(voteEnabled)
                        .isSelected(i == myVoteIndex)
                        .canRemove(i == myVoteIndex)
                        .label(message.label)
                        .text(optionText)
                        .id(i)
                        .progress(percentage)
                        .build();
                options.add(pollOption);
            }

            // Collections.sort is stable, so options with equal percentages keep their original
            // order.
            Collections.sort(options, VoteCountComparator.INSTANCE);
            PollOptionAdapter adapter = new PollOptionAdapter(options);
            optionsList.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
