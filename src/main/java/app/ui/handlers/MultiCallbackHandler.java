/*
 * Serves as one callback object for several unrelated listener interfaces, each method casting the
 * shared target to the type that callback expects. An instance is therefore usable only for the
 * callback that matches the target it was built with; calling any other method throws
 * ClassCastException. apply groups cursor rows into sets inside a target map. The other methods
 * update emoji input, broadcast chat setup, caller ID settings, sign-up errors, advanced search
 * levels and virtual number registration.
 */
package app.ui.handlers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.camera.core.l1_2;

import app.advancedsearch.AdvancedSearchContactFragment;
import app.advancedsearch.AdvancedSearchFragment;
import app.advancedsearch.ContactMapper;
import app.advancedsearch.LevelAdapter;
import app.account2.UserSession;
import app.auth.otp.OtpProviderResult;
import app.auth.otp.SignupListener;
import app.auth2.ServerClient;
import app.callerid.ErrorCallback;
import app.contactdb.ContactUnavailableCallback;
import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.elvalio.emoji.emoji.Emojicon;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.AdvanceSearchResult;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.AdvancedSearchListener;
import com.elvalio.itelmobiledialer.contact.advancedsearch.api.Level;
import com.elvalio.itelmobiledialer.signup.RegitrationSuccessfulActivity;
import com.elvalio.itelmobiledialer.signup.VirtualNumberRegistrationActivity;

import emoji.picker.EmojiconGridView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.text.StringsKt;


public final class MultiCallbackHandler implements EmojiconGridView.OnEmojiconClickListener, ContactUnavailableCallback, ErrorCallback, AdvancedSearchListener, ServerClient.ResultCallback, OnFailureListener {
    public final Object target;

    public MultiCallbackHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onError(Exception e) {
        // A null exception means success here: a success snackbar shows and the activity's handler
        // runs a follow-up 1000 ms later; otherwise the add state is restored and the error text
        // is shown.
        AccessNumberWithCallerIdSettingsActivity activity = (AccessNumberWithCallerIdSettingsActivity) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (e == null) {
            Snackbar.make((LinearLayout) activity.findViewById(ViewIds.root), activity.getString(R.string.successful), Snackbar.LENGTH_LONG).show();
            activity.handler.postDelayed(new l1_2(activity, 1), 1000L);
        } else {
            activity.showAddState();
            Snackbar.make((LinearLayout) activity.findViewById(ViewIds.root), e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    public Object apply(Object obj) {
        Map map = (Map) target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Rows are grouped by id from column 0. A set is created the first time an id is seen,
            // and columns 1 and 2 are added to it. The cursor is read from its current position to
            // the end, and the method always returns null.
            // The library's own metadata pair is private to it; each pair is kept as a map entry
            // (key, value).
            Set<Map.Entry<String, String>> adder = (Set) map.get(id);
            // HashSet and SimpleImmutableEntry compare by key and value, so rows (5,"a","b"),
            // (5,"a","b"), (5,"c","d") leave id 5 mapped to two entries.
            if (adder == null) {
                adder = new HashSet<>();
                map.put(id, adder);
            }
            adder.add(new java.util.AbstractMap.SimpleImmutableEntry<>(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public void onContactUnavailable() {
        BroadCastChatCreationActivity activity = (BroadCastChatCreationActivity) target;
        Objects.requireNonNull(activity);
        // The adapter is built over the activity's current contacts list and attached before the
        // toolbar becomes the action bar.
        activity.contactAdapter = activity.new ContactAdapter(activity, 0, activity.contacts);
        activity.binding.contactList.setAdapter(activity.contactAdapter);
        activity.setSupportActionBar(activity.binding.toolbar);
        // Home-as-up and the title are set only when an action bar exists after
        // setSupportActionBar.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setTitle("Broadcast Message");
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconPopupController controller = (EmojiconPopupController) target;
        Objects.requireNonNull(controller);
        // A null emoji is ignored and the text stays as it was.
        if (emojicon != null) {
            int start = controller.input.getSelectionStart();
            int end = controller.input.getSelectionEnd();

            // A negative selection start means no cursor, so the emoji is appended at the end.
            if (start < 0) {
                controller.input.append(emojicon.value);
            } else {
                Editable editable = controller.input.getText();
                // Selections can run backwards, so min and max order the range: start 7, end 3
                // replaces 3..7; equal ends insert at the cursor.
                int lowerStart = Math.min(start, end);
                int higherEnd = Math.max(start, end);
                editable.replace(lowerStart, higherEnd, emojicon.value, 0, emojicon.value.length());
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        SignupListener signupListener = (SignupListener) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signupListener, "$listener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "it");
        // Any failure is wrapped in OtpProviderResult.Failure and reported through the listener's
        // onError.
        signupListener.onError(new OtpProviderResult.Failure(exception));
    }

    @Override
    public void onResultReceived(Exception e, AdvanceSearchResult advanceSearchResult) {
        AdvancedSearchFragment fragment = (AdvancedSearchFragment) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Controls are re-enabled and the progress bar is hidden before the
        // outcome is handled, so every path leaves the form usable.
        fragment.getBinding().rvSelectedLevels.setEnabled(true);
        fragment.getBinding().rvNextLevels.setEnabled(true);
        fragment.getBinding().progress.setVisibility(View.GONE);
        if (e != null) {
            String exceptionMessage = e.getLocalizedMessage();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exceptionMessage, "e.localizedMessage");
            // When StringsKt.contains holds for the message and "114", the data is reloaded instead of showing
            // the error.
            if (StringsKt.contains(exceptionMessage, "114", false)) {
                fragment.loadData();
                return;
            }

            // Any other error message is shown to the user as it stands.
            String errorMessage = e.getLocalizedMessage();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorMessage, "e.localizedMessage");
            fragment.showMessage(errorMessage);
            return;
        }

        if (advanceSearchResult != null) {
            fragment.searchResult = advanceSearchResult;
            String showOthers = advanceSearchResult.getShowOthers();
            boolean designationUpdate = false;
            // A placeholder level with id -1 is added only when showOthers is "1" and the fragment
            // is in designation-update mode.
            if (kotlin.jvm.internal.Intrinsics.areEqual(showOthers, "1") && fragment.designationUpdate) {
                Level level = new Level();
                level.setId(-1L);
                AdvanceSearchResult searchResult = fragment.searchResult;
                // Counts as last level only when getIsLastLevel is non-null and equals 1; null
                // means not last.
                boolean isLastLevel = searchResult != null && searchResult.getIsLastLevel() != null && ((int) searchResult.getIsLastLevel().longValue())== 1;

                if (isLastLevel) {
                    level.setValue(fragment.getString(R.string.create_new_level));
                } else {
                    AdvanceSearchResult searchResult1 = fragment.searchResult;
                    // Takes the second space-separated word of the level name: "Select Department"
                    // gives "Department", producing "<create_new text> Department".
                    String lastLevel = searchResult1 != null && searchResult1.getLevelName() != null ? kotlin.collections.CollectionsKt.getOrNull(StringsKt.split(searchResult1.getLevelName(), new String[] { " " }, false, 0), 1) : null;

                    // lastLevel is null when the result has no level name or the name has no
                    // space, and %s then prints "null".
                    String format = String.format("%s %s", Arrays.copyOf(new Object[]{fragment.getString(R.string.create_new), lastLevel}, 2));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    level.setValue(format);
                }

                AdvanceSearchResult searchResult2 = fragment.searchResult;
                if (searchResult2 != null && searchResult2.getLevel() != null) {
                    // The placeholder is appended to the result's own level list, so it is part of
                    // the list passed to swapData below.
                    searchResult2.getLevel().add(level);
                }
            }

            AdvanceSearchResult searchResult3 = fragment.searchResult;
            if (searchResult3 != null && searchResult3.getLevel() != null) {
                List<Level> levels = searchResult3.getLevel();
                LevelAdapter adapter = fragment.nextLevelAdapter;
                if (adapter != null) {
                    adapter.swapData(levels);
                } else {
                    // An unset nextLevelAdapter throws UninitializedPropertyAccessException
                    // instead of skipping the swap.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("nextLevelAdapter");
                    throw null;
                }
            }

            fragment.updateLevelName();

            AdvanceSearchResult searchResult4 = fragment.searchResult;
            boolean lastLevel = searchResult4 != null && searchResult4.getIsLastLevel() != null && ((int) searchResult4.getIsLastLevel().longValue()) == 1;
            if (lastLevel) {
                // At the last level outside designation-update mode, the next-level list is hidden
                // and a reached-last-level message is shown.
                if (!fragment.designationUpdate) {
                    fragment.getBinding().rvNextLevels.setVisibility(View.GONE);
                    fragment.getBinding().tvNextAction.setText(fragment.getString(R.string.reachedLastLevel));
                } else {
                    AdvanceSearchResult searchResult5 = fragment.searchResult;
                    // Status 0 counts as success; a null or any other status gives the failure
                    // message, and the list is hidden in both cases.
                    boolean success = searchResult5 != null && searchResult5.getStatus() != null && ((int) searchResult5.getStatus().longValue()) == 0;

                    // This local flag starts false and is set only here; it is separate from
                    // fragment.designationUpdate.
                    if (success) designationUpdate = true;
                    if (designationUpdate) {
                        String string = fragment.getString(R.string.designationUpdated);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.designationUpdated)");
                        fragment.showMessageWithAction(string);
                    } else {
                        String string2 = fragment.getString(R.string.designationUpdateFailed);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.designationUpdateFailed)");
                        fragment.showMessageWithAction(string2);
                    }

                    fragment.getBinding().rvNextLevels.setVisibility(View.GONE);
                }
            } else {
                fragment.getBinding().rvNextLevels.setVisibility(View.VISIBLE);
                // updateLevelName runs a second time after the next-level list is made visible.
                fragment.updateLevelName();
            }

            AdvanceSearchResult searchResult6 = fragment.searchResult;
            // Contacts are replaced with the result's contacts before the contact fragment
            // reloads.
            ContactMapper.replaceContacts(searchResult6 != null ? searchResult6.getContact() : null);
            AdvancedSearchContactFragment contactFragment = fragment.contactPickerFragment;
            if (contactFragment != null) {
                contactFragment.loadData();
            } else {
                // The reported property name is "contactListFragment", though the field read is
                // contactPickerFragment.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contactListFragment");
                throw null;
            }

        } else {
            // Reached only when both the error and the result are null.
            String string3 = fragment.getString(R.string.no_result_found);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.no_result_found)");
            fragment.showMessage(string3);
        }
    }

    @Override
    public void onResult(boolean z) {
        // The boolean argument is not read; success is judged from UserSession state after the
        // progress dialog is dismissed.
        VirtualNumberRegistrationActivity activity = (VirtualNumberRegistrationActivity) target;
        ProgressDialog progressDialog = activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // Either a registered flag or a non-empty session token counts as success, opening the
        // success screen and finishing this one; otherwise a toast reports failure.
        if (UserSession.isRegistered() || !TextUtils.isEmpty(UserSession.getSessionToken())) {
            activity.startActivity(new Intent(activity, RegitrationSuccessfulActivity.class));
            activity.finish();
            return;
        }

        Toast.makeText(activity, R.string.request_for_salam_number_failed, Toast.LENGTH_SHORT).show();
    }
}
