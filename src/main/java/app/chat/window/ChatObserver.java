/*
 * A LiveData observer shared by four screens, with kind selecting both the target's type and the
 * handling. Kind 0 applies a group chat's self-removed flag and refreshes the window. Kind 1 loads
 * or requests a group's details, and kind 2 fills an image preview pager. Any other kind builds
 * the caller ID list from unexpired DIDs, adding a placeholder entry under rules set by the
 * tutorial flag.
 */
package app.chat.window;

import android.content.Intent;
import android.view.View;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.j0_2;
import androidx.lifecycle.Observer;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.DID;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewInfo;
import com.elvalio.itelmobiledialer.did.forwardDID.CallerIDSelectionActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account2.UserSession;
import broadcast.LocalBroadcast;
import app.settings.UiConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public final class ChatObserver implements Observer {
    public final int kind;
    public final Object target;

    public ChatObserver(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = kind;
        // Loop index for the preview search in case 2; the other cases do not use it.
        int i2 = 0;
        switch (i) {
            case 0: {
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
                Boolean isSelfRemoved = (Boolean) obj;
                // The flag is ignored for one-to-one chats; for groups the toolbar, input area and
                // menu are rebuilt so they reflect the new membership state.
                if (chatWindowActivity.isGroupChat) {
                    chatWindowActivity.isSelfRemoved = isSelfRemoved;
                    chatWindowActivity.updateToolbar();
                    chatWindowActivity.updateInputArea();
                    chatWindowActivity.updateMenu();
                }
                return;
            }
            case 1: {
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.target;
                Group group = (Group) obj;
                // A null group means nothing is stored yet: a progress dialog is shown and a
                // broadcast carrying the group id asks for the group info. A later non-null
                // emission dismisses the dialog.
                if (group == null) {
                    groupDetailsActivity.progressDialog.show();
                    String queryPtt = groupDetailsActivity.groupId;
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    intent.putExtra("QUERY_GROUP_INFO", queryPtt);
                    LocalBroadcast.getInstance(groupDetailsActivity).sendBroadcast(intent);
                } else {
                    groupDetailsActivity.progressDialog.dismiss();
                    // The stored entity is converted to the screen's model first, then a j0_2
                    // built with the activity and code 4 is passed to n1_2.runOnCachedPool.
                    groupDetailsActivity.groupModel = group.convertGroupModel();
                    n1_2.runOnCachedPool(new j0_2(groupDetailsActivity, 4));
                    Timber.i("loadAndSetGroupData ----------------", new Object[0]);
                }
                return;
            }
            case 2: {
                ImagePreviewAndDownloadActivity imagePreviewAndDownloadActivity = (ImagePreviewAndDownloadActivity) this.target;
                List<ImagePreviewInfo> imagePreviewInfoList = (List) obj;
                // Stored before the null check, so a null emission clears any previous list.
                imagePreviewAndDownloadActivity.previewInfos = imagePreviewInfoList;
                if (imagePreviewInfoList != null) {
                    ImagePreviewAndDownloadActivity.ImagePreviewPagerAdapter pagerAdapter = new ImagePreviewAndDownloadActivity.ImagePreviewPagerAdapter(imagePreviewAndDownloadActivity.getSupportFragmentManager(), imagePreviewInfoList);
                    imagePreviewAndDownloadActivity.mediaPager.setAdapter(pagerAdapter);
                    imagePreviewAndDownloadActivity.progressBar.setVisibility(View.GONE);
                    // The whole list is scanned and every match moves the pager, so when several
                    // entries share the caller id the last one stays selected.
                    while (i2 < imagePreviewInfoList.size()) {
                        ImagePreviewInfo imagePreviewInfo = imagePreviewInfoList.get(i2);
                        if (imagePreviewInfo != null && imagePreviewInfo.getCallerId() != null && imagePreviewInfo.getCallerId().equals(imagePreviewAndDownloadActivity.callerId)) {
                            imagePreviewAndDownloadActivity.mediaPager.setCurrentItem(i2);
                        }
                        i2++;
                    }
                    return;
                }
                return;
            }
            default: {
                CallerIDSelectionActivity callerIDSelectionActivity = (CallerIDSelectionActivity) this.target;
                List<DID> sourceList = (List) obj;
                ArrayList<DID> filteredList = new ArrayList<>();
                // With the tutorial flag on, an entry with id "-1" and the user's own number is
                // put first, ahead of any real DIDs.
                if (UiConfig.showTutorial) {
                    DID tutorialDid = new DID();
                    tutorialDid.didId = "-1";
                    tutorialDid.didNumber = UserSession.getPhoneNumber();
                    filteredList.add(tutorialDid);
                }
                for (DID did : sourceList) {
                    try {
                        // A new formatter parses each expiredDate as day-month-year with 24-hour
                        // time. For example, "01-02-2030 10:00:00" is kept only while that moment
                        // is still later than the current time. An entry that cannot be parsed is
                        // logged and left out, not treated as unexpired.
                        Date expiryDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(did.expiredDate);
                        if (expiryDate != null && expiryDate.getTime() > System.currentTimeMillis()) {
                            filteredList.add(did);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callerIDSelectionActivity.callerIdText.setText("+" + UserSession.getPhoneNumber());
                // Without the tutorial, an empty filtered list shows the default-number row and
                // selects the user's own number with id "-1". A non-empty list hides and deselects
                // that row.
                if (!UiConfig.showTutorial) {
                    callerIDSelectionActivity.findViewById(R.id.root_layout_singup).setVisibility(View.VISIBLE);
                    if (filteredList.isEmpty()) {
                        callerIDSelectionActivity.defaultNumberView.setVisibility(View.VISIBLE);
                        callerIDSelectionActivity.defaultNumberView.setSelected(true);
                        callerIDSelectionActivity.selectCallerId(UserSession.getPhoneNumber(), "-1");
                    } else {
                        callerIDSelectionActivity.defaultNumberView.setVisibility(View.GONE);
                        callerIDSelectionActivity.defaultNumberView.setSelected(false);
                    }
                } else {
                    callerIDSelectionActivity.findViewById(R.id.root_layout_singup).setVisibility(View.GONE);
                    // With the tutorial this can only be reached if the tutorial entry was not
                    // added earlier. It keeps the list from ever being empty by adding the same
                    // "-1" own-number entry.
                    if (filteredList.isEmpty()) {
                        DID fallbackDid = new DID();
                        fallbackDid.didId = "-1";
                        fallbackDid.didNumber = UserSession.getPhoneNumber();
                        filteredList.add(fallbackDid);
                    }
                }
                // The current caller id is set before the list is submitted, so the adapter can
                // mark the selected row when it binds.
                callerIDSelectionActivity.selectedCallerId = UserSession.getCallerId();
                callerIDSelectionActivity.didAdapter.submitList(filteredList);
                callerIDSelectionActivity.didAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
