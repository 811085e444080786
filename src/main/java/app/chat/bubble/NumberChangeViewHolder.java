/*
 * Binds a number-change message. It parses the JSON content, picks the action text by whether the
 * new number is already in ContactNames.knownNumbers, and wires a NumberChangeClickListener that
 * calls that number.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageParser;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonNumberChangeMessage;

import app.chat.model.ChatMessage;
import app.account2.ContactNames;

public class NumberChangeViewHolder extends TextMessageViewHolder {

    public TextView numberView;

    public NumberChangeViewHolder(View itemView) {
        super(itemView);
        numberView = itemView.findViewById(R.id.addNewNumbers);


    }

    @Override
    public void bind(ChatMessage message) {
        JsonNumberChangeMessage numberChangeMessage;
        try {
            numberChangeMessage = (JsonNumberChangeMessage) JsonMessageParser.parse(message.content);
            String number = numberChangeMessage.getNewNumber();
            // An unknown number prompts the user to add it to the phone book; a known one offers
            // its details.
            if (!ContactNames.knownNumbers.contains(number)) {
                numberView.setText(R.string.add_new_number_to_your_phone_book);
            } else {
                numberView.setText(R.string.view_new_number_details);
            }

            // content is overwritten in the message object itself with readable text before
            // super.bind, so the bubble shows that text instead of the raw JSON.
            message.content = JsonMessageContentProvider.getReadableMessage(message.content);
            numberView.setOnClickListener(new NumberChangeClickListener(this, numberChangeMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.bind(message);
    }
}
