/*
 * Shows the images and videos of one chat in a swipeable full-screen pager. onCreate sets the
 * fullscreen layout and reads the caller id, number and group id from the extras. It passes a
 * PermissionCallback to h_2 whose granted branch only reports the permission and whose rejection
 * closes the screen. It then builds a Room query for ready-to-view image and video messages,
 * either of the group or, when no group id is given, of the one-to-one number. That query is
 * wrapped in LiveData tied to the messages table and observed with a ChatObserver.
 * ImagePreviewPagerAdapter turns a list of ImagePreviewInfo into one ImagePreviewFragment per
 * page.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import androidx.room.util.StringUtil;

import com.iftalab.runtimepermission.a.h_2;
import androidx.room.RoomSQLiteQuery;

import app.dispatch.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.camera.camera2.internal.t_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.chat.preview.PagerListenerStub;
import app.chat.preview.PreviewViewModel;
import app.chat.preview.ImagePreviewFragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.customview.HackyViewPager;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.database.dao.ImagePreviewListQuery;
import app.database.dao.MessageDao;


import app.chat.window.ChatObserver;
import app.permissions.PermissionCallback;
import ui.bridge.UiHost;

import java.util.ArrayList;
import java.util.List;

// this is the activity which shows media, image and video in fullscreen mode
public class ImagePreviewAndDownloadActivity extends BaseActivity  {
    public ProgressBar progressBar;
    public HackyViewPager mediaPager;
    public List<ImagePreviewInfo> previewInfos;
    public String callerId = "";
    public String number;
    public String groupId;

    public ImagePreviewAndDownloadActivity() {
        new ArrayList<>();
    }

    /**
     * Fits the click-handler signature and only finishes the activity.
     */
    public void onClose(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_preview);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String FilePath = bundle.getString("FILE_PATH");
            // Any of these is null when its key is missing; a non-null groupId is what selects the
            // group query below.
            callerId = bundle.getString("CALLER_ID");
            number = bundle.getString("NUMBER");
            groupId = bundle.getString("GROUP_ID");
        }

        // The pager and query setup below do not wait for this callback; only a rejection ends the
        // screen.
        h_2.d(ImagePreviewAndDownloadActivity.this).b(this, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                ActivityUtils.broadcastBooleanExtra("com.elvalio.itelmobiledialer.dialerguiintent",
                        "process_un_downlad_file_lack_of_storage_permission", true);

                UiHost.postEvent(ChatWindowEvent.GrantedStoragePermission);

            }

            @Override
            public void onPermissionRejected() {
                finish();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.image_preview_progress);

        mediaPager = (HackyViewPager) findViewById(R.id.media_pager);
        // Keeps one page on each side of the current page alive: with ten items and page 4 in
        // view, pages 3 to 5 exist.
        mediaPager.setOffscreenPageLimit(1);

        // true reverses the page drawing order for the transformer.
        mediaPager.setPageTransformer(true, new PagerListenerStub());
        // Group chats are keyed by group id and other chats by number; if the chosen key is null,
        // no query is built and nothing is observed.
        boolean isGroupChat = groupId != null;
        String nbr = isGroupChat ? groupId : number;
        if (nbr != null) {
            PreviewViewModel model = new ViewModelProvider(this).get(PreviewViewModel.class);


            // Only image and video messages are listed; adding a type here also adds a placeholder
            // and a binding, since both follow supportedMimes.size().
            List<MimeType> supportedMimes = new ArrayList<>();
            supportedMimes.add(MimeType.Image);
            supportedMimes.add(MimeType.Video);


            LiveData<List<ImagePreviewInfo>> data;
            if (isGroupChat) {
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                StringBuilder builder = t_2.a(messageDao,
                        "SELECT callerid,filepath,deliverystatus,mime_type from messages where is_im_ready_for_view=1 and groupid=",
                        "?", " and mime_type in (");
                // The placeholder count follows the mime list: with Image and Video the SQL ends
                // in "mime_type in (?,?) order by date", and size + 1 = 3 arguments are declared,
                // with 1 for the group id and 2 and 3 for the mime strings.
                int size = supportedMimes.size();
                StringUtil.appendPlaceholders(builder, size);
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") order by date").toString(), size + 1);
                query.bindString(1, nbr);
                // one bound placeholder per mime type, after the group id
                int index = 2;
                for (MimeType mimeType : supportedMimes) {
                    String value = mimeType.toString();
                    // Binding null when the string is null keeps each index in step with its
                    // placeholder.
                    if (value == null) {
                        query.bindNull(index);
                    } else {
                        query.bindString(index, value);
                    }
                    index++;
                }
                // The LiveData re-runs ImagePreviewListQuery whenever the messages table is
                // invalidated; false means the query is not run inside a transaction.
                data = messageDao.db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new ImagePreviewListQuery(messageDao, query));
            } else {
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                // Same shape as the group query, but matches on number and requires groupid IS
                // NULL, so group messages from the same number are left out.
                StringBuilder builder = t_2.a(messageDao,
                        "SELECT callerid,filepath,deliverystatus,mime_type from messages where is_im_ready_for_view=1 and  number=",
                        "?", " and groupid is NULL and mime_type in (");
                int size = supportedMimes.size();
                StringUtil.appendPlaceholders(builder, size);
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") order by date").toString(), size + 1);
                query.bindString(1, nbr);
                // one bound placeholder per mime type, after the number
                int index = 2;
                for (MimeType mimeType : supportedMimes) {
                    String value = mimeType.toString();
                    if (value == null) {
                        query.bindNull(index);
                    } else {
                        query.bindString(index, value);
                    }
                    index++;
                }
                data = messageDao.db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new ImagePreviewListQuery(messageDao, query));
            }

            // Observation is tied to this activity's lifecycle, so updates stop once it is
            // destroyed.
            data.observe(this, new ChatObserver(this, 2));
        }
    }

    public static class ImagePreviewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The list reference is stored as given, so changes to it appear only after the pager is
         * told its data changed.
         */
        public List<ImagePreviewInfo> infos;

        public ImagePreviewPagerAdapter(FragmentManager fm, List<ImagePreviewInfo> infos) {
            super(fm, 0);
            this.infos = infos;
        }

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on every call, carrying its ImagePreviewInfo as a
            // Serializable under the key "info".
            ImagePreviewInfo info = infos.get(position);
            Fragment fragment = new ImagePreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
