/*
 * Pop-up reaction picker for one chat message, placed at given window offsets. onCreate copies
 * each catalog entry into an unmarked SelectableReaction and marks those the current user has
 * already given on the message. It then hands the list to ReactionInputAdapter, which sends the
 * chosen reaction and dismisses this dialog.
 */
package app.reaction;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.account2.UserSession;
import app.chat.model.ChatMessage;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.Reaction;

import java.util.ArrayList;
import java.util.List;

public class ReactionPickerDialog extends Dialog {
    /**
     * The two offsets are copied into the window's x and y in onCreate, in pixels.
     */
    public int offsetX;
    public int offsetY;
    public ChatMessage presenter;

    public ReactionPickerDialog(Context context, int i, int i2, ChatMessage chatMessage) {
        super(context);
        this.offsetX = i;
        this.offsetY = i2;
        this.presenter = chatMessage;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
        // setContentView, so this order is required.
        requestWindowFeature(1);
        setContentView((int) R.layout.chat_reaction_common);
        List<ReactionEntry> list = ReactionCatalog.instance.reactions;
        ArrayList<SelectableReaction> arrayList = new ArrayList<>();
        // Entries are copied rather than reused, so marking them here never changes the shared
        // catalog.
        for (ReactionEntry selectableReaction : list) {
            arrayList.add(new SelectableReaction(selectableReaction, false));
        }
        // Mark the reactions the current user has already given
        List<Reaction> list2 = this.presenter.reactions;
        // A message with no reaction list leaves every entry unmarked.
        if (list2 != null) {
            for (Reaction next : list2) {
                // Every code matching one of the user's reactions is marked, so several can show
                // highlighted. For example, a stored reactionIndex of 108 from this user marks
                // love.
                if (next != null && next.sender.equals(UserSession.getUserNumber())) {
                    for (SelectableReaction selectableReaction2 : arrayList) {
                        if (selectableReaction2.reactionCode == next.reactionIndex) {
                            selectableReaction2.selected = true;
                        }
                    }
                }
            }
        }
        ReactionInputAdapter reactionInputAdapter = new ReactionInputAdapter(arrayList, this, this.presenter);
        ((RecyclerView) findViewById(R.id.inputList)).setAdapter(reactionInputAdapter);
        // The attributes are changed in place on the window's own params object.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // x and y are measured from the top-left corner.
        attributes.gravity = Gravity.TOP | Gravity.LEFT;
        attributes.x = this.offsetX;
        attributes.y = this.offsetY;
    }
}
