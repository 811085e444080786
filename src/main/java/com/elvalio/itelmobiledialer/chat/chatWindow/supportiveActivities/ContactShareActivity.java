package com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities;

import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.FileNameSanitizer;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.chatwindow.MessageSender;
import app.media.images.ImageFiles;
import app.util.IdentityComparable;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.io.File;

/**
 * Shares a contact into the open chat as a vCard (ContactShareImageTarget hands the card over once
 * its photo is loaded or has failed): the card is written to a .vcf file of the contact's name and
 * sent as a file message, as the chat window's contact picker does.
 */
public class ContactShareActivity extends BaseActivity {

    /** With exitAfter the screen closes once the card is on its way. */
    public void shareContact(boolean exitAfter, VCard card, IdentityComparable listener) {
        String name = card.getFormattedName() == null ? null : card.getFormattedName().getValue();
        if (name == null || FileNameSanitizer.sanitize(name).isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        try {
            File file = new File(ImageFiles.getPicturesDir(this), FileNameSanitizer.sanitize(name) + ".vcf");
            Ezvcard.write(card).go(file);
            MessageSender.getInstance().sendFile(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("Could not share contact " + name);
        }
        if (exitAfter) {
            finish();
        }
    }
}
