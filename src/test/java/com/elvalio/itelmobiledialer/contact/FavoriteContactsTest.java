package com.elvalio.itelmobiledialer.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.contacts.list.ChatViewHolder;
import app.contacts.list.ContactListFragment;
import app.database.dao.ContactDaoImpl;
import app.settings.AppDefaults;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * Favourites (D3): from the contacts tab's menu the user opens the favourites screen, adds a
 * contact through the picker, and the screen lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FavoriteContactsTest {

    @Test
    public void addsAPickedContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        AppDefaults.applyDefaults();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName("8801700000001");
        Executors.newSingleThreadExecutor().submit(() -> ((ContactDaoImpl) AppDatabase.getInstance().getContactDao())
                .insertAll(Arrays.asList(contact("8801700000002", "Rahim"), contact("8801700000003", "Karim")))).get();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContactListFragment tab = new ContactListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.actionFavorite));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(FavoriteContactsActivity.class.getName(), opened.getComponent().getClassName());
        FavoriteContactsActivity favorites = Robolectric.buildActivity(FavoriteContactsActivity.class, opened).setup().get();

        favorites.findViewById(R.id.addFavoriteButton).performClick();
        Intent pick = shadowOf(favorites).getNextStartedActivity();
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, pick).setup().get();
        for (int i = 0; i < 100 && picker.shownItems.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (app.contacts.list.ContactListItem item : new java.util.ArrayList<>(picker.shownItems)) {
            if ("Rahim".equals(item.displayName)) {
                picker.onItemClicked(item);
            }
        }
        picker.binding.doneButton.performClick();

        ChatViewHolder list = (ChatViewHolder) favorites.getSupportFragmentManager().findFragmentById(R.id.blockedContactHolder);
        assertNotNull(list);
        for (int i = 0; i < 100 && count(list) < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, count(list));
        assertEquals(1, AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM contacts WHERE is_favourite=1 AND name='Rahim'").getCount());
    }

    private static int count(ChatViewHolder page) {
        RecyclerView list = page.binding == null ? null : page.binding.recyclerView;
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static Contact contact(String number, String name) {
        Contact contact = new Contact();
        contact.processedNumber = number;
        contact.number = number;
        contact.phoneNumber = number;
        contact.name = name;
        return contact;
    }
}
