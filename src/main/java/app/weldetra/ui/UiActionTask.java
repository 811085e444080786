/*
 * Runs one of several unrelated UI and data actions picked by an integer code, casting the stored
 * target to the type that code expects. The caller must pair each code with the matching target
 * type, or run throws ClassCastException. Codes 0, 1, 3, 5 and 7 touch views or show toasts, so
 * they need the main thread. Code 4 queries the database and posts the cursor back through the
 * main handler in a DispatchTask. Code 6 reads a group and then switches to the UI thread itself.
 * Any code outside 0 to 7 falls to the default branch, which refreshes a dialer service's dialer.
 */
package app.weldetra.ui;

import androidx.room.util.StringUtil;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.confide.ConfidePreviewActivity;
import com.elvalio.itelmobiledialer.contact.details.PbxContactDetailsActivity;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.BlurImageTarget;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;

import app.chat.callback.ActivityActionRunnable;

import app.contactdb.MainHandler;
import app.dispatch2.DispatchTask;
import app.message.MessageEntry;
import app.chat.MessageRepository;
import app.viewids.ViewIds;
import app.account2.UserSession;
import sdk.core.SdkHelper;
import calllog.CallLogListFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A {@link Runnable} that executes an action on the target object passed to it.
 * <p>
 * The action to perform is selected by the integer action code.
 */
public final class UiActionTask implements Runnable {

    /**
     * Chooses the branch in run: 0 to 7 each expect one target type, and every other value,
     * negatives included, expects a DialerServiceWrapper.
     */
    public final int action;
    /**
     * Held as a strong reference, so the activity, fragment or entry stays reachable until this
     * task has run and been dropped.
     */
    public final Object target;

    public UiActionTask(Object target, int action) {

        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (action) {

            // The target is a NidUploadCallback; its activity supplies the Context for the toast.
            case 0:
                Toast.makeText(((NidUploadCallback) target).activity, "NID Back upload failed", Toast.LENGTH_LONG).show();
                break;

            // Scrolls the call log list back to its first item.
            case 1:
                ((CallLogListFragment) target).binding.list.scrollToPosition(0);
                break;

            // Here the target is the message entry itself, added to the shared repository
            // instance.
            case 2:

                MessageRepository.instance.addMessage((MessageEntry) target);
                break;

            case 3:

                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) target;

                // The pending flag is cleared before the two refreshes, so the activity no longer
                // sees a refresh as pending while messages and header reload.
                chatWindowActivity.refreshPending = false;

                chatWindowActivity.refreshMessages();

                chatWindowActivity.refreshHeader();

                break;

            case 4:
                ConfidePreviewActivity confidePreviewActivity = (ConfidePreviewActivity) target;

                // A one-element list feeds the IN (...) form; with one caller the SQL becomes
                // SELECT * FROM messages WHERE callerid IN (?) ORDER BY date.
                ArrayList<String> caID = new ArrayList<>();

                caID.add(confidePreviewActivity.callerId);

                MessageDao messageDao = AppDatabase.getInstance().messageDao();

                // Query all messages of the given callers, oldest first
                StringBuilder queryBuilder = new StringBuilder();
                queryBuilder.append("SELECT ");
                queryBuilder.append("*");
                queryBuilder.append(" FROM messages WHERE callerid IN (");
                int argCount = caID.size();
                // appendPlaceholders writes argCount comma-separated ? marks, for example 3 gives
                // ?,?,?; the same count goes to acquire so each placeholder gets exactly one
                // binding.
                StringUtil.appendPlaceholders(queryBuilder, argCount);
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(queryBuilder.append(") ORDER BY date").toString(), argCount);
                // SQLite bind indexes start at 1, not 0.
                int argIndex = 1;
                for (String callerId : caID) {
                    // A null caller id is bound as SQL NULL; callerid IN (NULL) is never true, so
                    // the cursor then holds no rows.
                    if (callerId == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindString(argIndex, callerId);
                    }
                    argIndex++;
                }
                // The query runs on whichever thread runs this task, and the cursor is passed to
                // DispatchTask action 1 on the main handler while still open.
                Cursor messageCursor = messageDao.db.query(statement, null);

                DispatchTask dispatchTask = new DispatchTask(confidePreviewActivity, messageCursor, 1);

                MainHandler.getInstance().mainHandler.post(dispatchTask);
                break;

            case 5:

                // Fills the PBX contact screen from contactDetails: toolbar, name, avatar, blurred
                // background and text rows, then hides rows whose values are empty and attaches
                // the click listener.
                PbxContactDetailsActivity pbxContactDetailsActivity = (PbxContactDetailsActivity) target;

                TextView tvName = pbxContactDetailsActivity.findViewById(ViewIds.tvName);

                // With no name the toolbar shows the processed number instead; a contact with name
                // null gets its number as the title.
                String nameToBeInToolbar = pbxContactDetailsActivity.contactDetails.name == null ? pbxContactDetailsActivity.contactDetails.processedNumber : pbxContactDetailsActivity.contactDetails.name;
                ToolbarHelper.setupToolbar(pbxContactDetailsActivity, nameToBeInToolbar, true);

                pbxContactDetailsActivity.bindText(tvName, pbxContactDetailsActivity.contactDetails.name);

                TextView tvOnlineStatus = pbxContactDetailsActivity.findViewById(ViewIds.tvOnlineStatus);

                // Online status is always hidden on this screen.
                tvOnlineStatus.setVisibility(View.GONE);

                RoundedImageView ivProfilePicture = pbxContactDetailsActivity.findViewById(ViewIds.ivProfilePicture);
                String profilePicturePath = SdkHelper.getImagePath(pbxContactDetailsActivity, pbxContactDetailsActivity.contactDetails.processedNumber);

                // The avatar uses the image path for this number, and the name is passed for the
                // initials fallback.
                ImageUtil.loadAppImageOrInitials(profilePicturePath, ivProfilePicture, pbxContactDetailsActivity.contactDetails.name);


                String blurPrflPicPath = SdkHelper.getImagePath(pbxContactDetailsActivity, pbxContactDetailsActivity.contactDetails.processedNumber);
                String name = pbxContactDetailsActivity.contactDetails.name;
                ImageView ivBlur = pbxContactDetailsActivity.findViewById(ViewIds.ivProfilePictureBlur);
                // LOW quality is handed to BlurImageTarget for the blurred background.
                ImageUtil.Quality blurQuality = ImageUtil.Quality.LOW;

                // A null or empty path means no picture: with a name, the blur view gets a
                // drawable built from the name's first character and a palette color; with no name
                // it is left unchanged.
                if (blurPrflPicPath == null || blurPrflPicPath.equals("")) {

                    if (name != null) {

                        ImageUtil.InitialsAvatar.ColorPalette colorPalette = ImageUtil.InitialsAvatar.ColorPalette.fromResources();
                        String characterToBeDisplayedInDrawable = ImageUtil.InitialsAvatar.firstCharOf(name);

                        // The color is chosen from the palette using the full name.
                        int appDefaultColor = colorPalette.colorFor(name);

                        n3.a.b_2 drawableBuilder = n3.a.a();
                        drawableBuilder.c = 512;
                        drawableBuilder.d = 512;
                        ivBlur.setImageDrawable(drawableBuilder.a(characterToBeDisplayedInDrawable,
                                appDefaultColor
                        ));
                    }
                } else {
                    File blurPicFile = new File(blurPrflPicPath);
                    // The view and the name also reach the target through WeakReferences.
                    WeakReference<ImageView> weakView = new WeakReference<>(ivBlur);
                    WeakReference<String> weakNameView = new WeakReference<>(name);
                    BlurImageTarget blurTarget = new BlurImageTarget(ivBlur, blurQuality, weakView, weakNameView);
                    // The signature is the file's last-modified time, so Glide treats a changed
                    // file as a new image; File.lastModified returns 0 for a missing file, so
                    // every missing file shares one key.
                    com.bumptech.glide.signature.ObjectKey signature = new com.bumptech.glide.signature.ObjectKey(String.valueOf(blurPicFile.lastModified()));

                    // Disk caching is off, so each load decodes the file again, and the signature
                    // separates entries in Glide's memory cache.
                    com.bumptech.glide.RequestBuilder<Bitmap> blurThumbnail = com.bumptech.glide.Glide.with(pbxContactDetailsActivity)
                            .asBitmap()
                            .load(blurPrflPicPath)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .signature(signature);

                    blurThumbnail.into(blurTarget);
                }


                TextView tvPhoneNo = pbxContactDetailsActivity.findViewById(ViewIds.tvPhoneNo);

                pbxContactDetailsActivity.bindText(tvPhoneNo, pbxContactDetailsActivity.contactDetails.processedNumber);

                TextView tvEmailAddress = pbxContactDetailsActivity.findViewById(ViewIds.tvEmailAddress);

                pbxContactDetailsActivity.bindText(tvEmailAddress, pbxContactDetailsActivity.contactDetails.email);

                TextView tvDesignation = pbxContactDetailsActivity.findViewById(ViewIds.tvDesignation);

                pbxContactDetailsActivity.bindText(tvDesignation, pbxContactDetailsActivity.contactDetails.designation);

                TextView tvOffice = pbxContactDetailsActivity.findViewById(ViewIds.tvOffice);

                pbxContactDetailsActivity.bindText(tvOffice, pbxContactDetailsActivity.contactDetails.officeName);

                // Without a number, the call, video, GSM, SMS and chat actions and the phone row
                // are all hidden.
                if (!pbxContactDetailsActivity.hasValue(pbxContactDetailsActivity.contactDetails.processedNumber)) {

                    LinearLayout vCall = pbxContactDetailsActivity.findViewById(ViewIds.vCall);
                    vCall.setVisibility(View.GONE);

                    LinearLayout vVideoCall = pbxContactDetailsActivity.findViewById(ViewIds.vVideoCall);
                    vVideoCall.setVisibility(View.GONE);

                    LinearLayout vGsmCall = pbxContactDetailsActivity.findViewById(ViewIds.vGsmCall);
                    vGsmCall.setVisibility(View.GONE);

                    LinearLayout vSMS = pbxContactDetailsActivity.findViewById(ViewIds.vSMS);
                    vSMS.setVisibility(View.GONE);

                    LinearLayout vChat = pbxContactDetailsActivity.findViewById(ViewIds.vChat);
                    vChat.setVisibility(View.GONE);

                    LinearLayout vPhoneNo = pbxContactDetailsActivity.findViewById(ViewIds.vPhoneNo);
                    vPhoneNo.setVisibility(View.GONE);
                }

                // Without an email, both the email action and the email address row are hidden.
                if (!pbxContactDetailsActivity.hasValue(pbxContactDetailsActivity.contactDetails.email)) {

                    LinearLayout vEmail = pbxContactDetailsActivity.findViewById(ViewIds.vEmail);
                    vEmail.setVisibility(View.GONE);

                    LinearLayout vEmailAddress = pbxContactDetailsActivity.findViewById(ViewIds.vEmailAddress);
                    vEmailAddress.setVisibility(View.GONE);
                }

                // The designation and office block is hidden only when both values are empty;
                // either one keeps it visible.
                if (!pbxContactDetailsActivity.hasValue(pbxContactDetailsActivity.contactDetails.designation) && !pbxContactDetailsActivity.hasValue(pbxContactDetailsActivity.contactDetails.officeName)) {

                    LinearLayout vDesgnationAndOffice = pbxContactDetailsActivity.findViewById(ViewIds.vDesgnationAndOffice);
                    vDesgnationAndOffice.setVisibility(View.GONE);

                }


                String ownNumber = UserSession.getUsername();

                // Objects.equals counts two nulls as equal, so when both the session username and
                // the processed number are null, the option panel is hidden as for the user's own
                // contact.
                if (Objects.equals(ownNumber, pbxContactDetailsActivity.contactDetails.processedNumber)) {
                    LinearLayout contactOptionPanel = pbxContactDetailsActivity.findViewById(ViewIds.contact_option_panel);
                    contactOptionPanel.setVisibility(View.GONE);
                }

                // Listeners are attached after the visibility checks, including on views hidden
                // above; hiding a view does not remove its listener.
                LinearLayout vCall = pbxContactDetailsActivity.findViewById(ViewIds.vCall);
                vCall.setOnClickListener(pbxContactDetailsActivity.clickListener);

                LinearLayout vVideoCall = pbxContactDetailsActivity.findViewById(ViewIds.vVideoCall);
                vVideoCall.setOnClickListener(pbxContactDetailsActivity.clickListener);

                LinearLayout vChat = pbxContactDetailsActivity.findViewById(ViewIds.vChat);
                vChat.setOnClickListener(pbxContactDetailsActivity.clickListener);

                LinearLayout vEmail = pbxContactDetailsActivity.findViewById(ViewIds.vEmail);
                vEmail.setOnClickListener(pbxContactDetailsActivity.clickListener);

                LinearLayout vGsmCall = pbxContactDetailsActivity.findViewById(ViewIds.vGsmCall);
                vGsmCall.setOnClickListener(pbxContactDetailsActivity.clickListener);

                LinearLayout vSMS = pbxContactDetailsActivity.findViewById(ViewIds.vSMS);
                vSMS.setOnClickListener(pbxContactDetailsActivity.clickListener);

                break;

            case 6:
                AVConferenceCallActivity avConferenceCallActivity = (AVConferenceCallActivity) target;

                // The group is read from the database on this task's thread and wrapped in the
                // chat window's Group type.
                Group mGroup = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(avConferenceCallActivity.groupId);
                avConferenceCallActivity.chatGroup = new com.elvalio.itelmobiledialer.chat.chatWindow.group.Group(mGroup);
                // The view work for the loaded group is handed to the UI thread as
                // ActivityActionRunnable action 4 instead of being done here.
                avConferenceCallActivity.runOnUiThread(new ActivityActionRunnable(avConferenceCallActivity, 4));
                break;

            case 7:
                // The target is a LocationSendActivity.LocationTask; its activity is the toast
                // Context.
                Toast.makeText(((LocationSendActivity.LocationTask) target).activity, R.string.could_not_determine_current_location, Toast.LENGTH_SHORT).show();
                break;

            // Every code not matched above arrives here, so the target must be a
            // DialerServiceWrapper for any such code.
            default:
                ((DialerService.DialerServiceWrapper) target).service.dialer.refresh();
        }
    }

}
