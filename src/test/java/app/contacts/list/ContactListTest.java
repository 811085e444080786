package app.contacts.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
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

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.database.dao.ContactDaoImpl;
import app.database.dao.SubscriberDaoImpl;
import app.settings.AppDefaults;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * Browse contacts (D1): the contacts tab lists the stored contacts on its "all" page and only
 * those who use the app on its "app" page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactListTest {

    @Test
    public void allAndAppPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        AppDefaults.applyDefaults();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName("8801700000001");
        // As the contact sync stores them, off the main thread: Rahim uses the app, Karim does not.
        Executors.newSingleThreadExecutor().submit(() -> {
            ((ContactDaoImpl) AppDatabase.getInstance().getContactDao())
                    .insertAll(Arrays.asList(contact("8801700000002", "Rahim"), contact("8801700000003", "Karim")));
            return ((SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao())
                    .insert(Subscriber.newBuilder().number("8801700000002").name("Rahim").presenceNote("").build());
        }).get();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContactListFragment tab = new ContactListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ChatViewHolder all = (ChatViewHolder) tab.pagerAdapter.fragments.get(tab.allTabIndex);
        ChatViewHolder users = (ChatViewHolder) tab.pagerAdapter.fragments.get(tab.appTabIndex);
        for (int i = 0; i < 100 && (count(all) < 2 || count(users) < 1); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, count(all));
        assertEquals(1, count(users));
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
