/*
 * Shows the document messages of one chat or group as a list and opens a tapped file. onCreateView
 * builds the RecyclerView and adapter, then either loads at once or shows a prompt and waits.
 * loadData runs a Room query whose LiveData re-runs on each change to the messages table. Each
 * result goes to DocumentListObserver, which swaps the documents list and refreshes the adapter.
 * Binding and clicks both read the shared documents field, so they see whichever list was emitted
 * last.
 */
package app.media2;

import com.iftalab.runtimepermission.a.h_2;
import androidx.room.RoomSQLiteQuery;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.dao.MessageDao;
import app.database.dao.MessageListQuery6;
import app.database.dao.MessageListQueryDuplicate;
import app.account2.UserSession;

import app.files.FileTypeUtils;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener3;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.util.AppContext;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DocumentFragment extends Fragment {
    public static final int DEFAULT_SORT = 0;
    public DocumentAdapter adapter;
    public View emptyView;
    public LayoutInflater inflater;
    /**
     * Starts empty, so the adapter reports zero rows until the first query result replaces this
     * reference.
     */
    public List<Message> documents = new ArrayList();

    public class DocumentAdapter extends RecyclerView.Adapter {

        public class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public RelativeLayout container;
            public TextView dateView;
            public ImageView iconView;
            public TextView titleView;
            public TextView typeView;

            public DocumentViewHolder(View view) {
                super(view);
                this.container = view.findViewById(R.id.container);
                ImageView imageView = (ImageView) view.findViewById(R.id.documentIcon);
                this.titleView = view.findViewById(R.id.documentTitle);
                TextView textView = (TextView) view.findViewById(R.id.documentSize);
                this.dateView = view.findViewById(R.id.date);
                this.typeView = view.findViewById(R.id.tvGenericFileType);
                this.iconView = view.findViewById(R.id.ivGenericFileTypeBg);
                this.container.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition gives -1 while the row is not laid out, and the list may have
                // been swapped since binding. Out-of-range positions are therefore ignored rather
                // than indexed.
                int position = getAdapterPosition();
                if (position < 0 || position >= DocumentFragment.this.documents.size()) {
                    return;
                }
                Message message = DocumentFragment.this.documents.get(position);
                if (message == null || message.filePath == null) {
                    return;
                }
                // The file, caller id, number and group id of the tapped message are handed over
                // together. Rows without a path never reach this call.
                com.google.firebase.crashlytics.internal.common.MediaFileUtils.openFile(DocumentFragment.this.getContext(), new File(message.filePath), message.callerId, message.number, message.groupId);
            }
        }

        public DocumentAdapter(DocumentPermissionCallback documentPermissionCallback) {
        }

        @Override
        public int getItemCount() {
            return DocumentFragment.this.documents.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
            // A null entry or null path leaves the row unfilled; only the item view is
            // invalidated.
            if (DocumentFragment.this.documents.get(position) == null || DocumentFragment.this.documents.get(position).filePath == null) {
                documentViewHolder.itemView.invalidate();
                return;
            }
            // w is the number tested as a file-name prefix below. It is the message's own number
            // when messageType is 1, otherwise the current user's number.
            String w = DocumentFragment.this.documents.get(position).messageType == 1 ? DocumentFragment.this.documents.get(position).number : UserSession.getUserNumber();
            String str = "?";
            String str2 = DocumentFragment.this.documents.get(position).filePath;
            if (!TextUtils.isEmpty(str2)) {
                // An empty path skips this block, leaving "?" as the type label.
                str = FileTypeUtils.getExtension(str2);
                // lastIndexOf(47) finds the last '/', so only the name after it is kept, e.g.
                // "/a/b/8801_x7_report.pdf" becomes "8801_x7_report.pdf".
                str2 = str2.substring(str2.lastIndexOf(47) + 1);
                // Strip the "<number>_" prefix and one further "_"-separated part from stored file names
                if (str2.startsWith(w + "_")) {
                    // Continuing with w "8801": dropping up to the first '_' gives
                    // "x7_report.pdf". That still holds '_', so dropping up to the next one gives
                    // "report.pdf". A name with a single '_' keeps everything after it.
                    String substring = str2.substring(str2.indexOf(95) + 1);
                    if (substring.contains("_")) {
                        substring = substring.substring(substring.indexOf(95) + 1);
                    }
                    str2 = substring;
                }
            }
            Context context = AppContext.getInstance().context;
            // The extension is lowercased before each test, and the first matching group wins, in
            // the order pdf, doc, xls, ppt or apk, code, zip. For example "APK" gives pptRed, and
            // an extension in no group gives unknownSweet.
            int intValue = androidx.core.content.ContextCompat.getColor(context, "pdf".equals(str.toLowerCase()) ? R.color.pdfRed : FileTypeUtils.contains(FileTypeUtils.docExtensions, str.toLowerCase()) ? R.color.docBlue : FileTypeUtils.contains(FileTypeUtils.xlsExtensions, str.toLowerCase()) ? R.color.xlsGreen : FileTypeUtils.contains(FileTypeUtils.pptExtensions, str.toLowerCase()) || "apk".equals(str.toLowerCase()) ? R.color.pptRed : FileTypeUtils.contains(FileTypeUtils.codeExtensions, str.toLowerCase()) ? R.color.textCodeYellow : FileTypeUtils.contains(FileTypeUtils.zipExtensions, str.toLowerCase()) ? R.color.zipViolate : R.color.unknownSweet);
            documentViewHolder.typeView.setText(str);
            documentViewHolder.titleView.setText(str2);
            documentViewHolder.iconView.setColorFilter(intValue, PorterDuff.Mode.SRC_IN);
            TextView textView = documentViewHolder.dateView;
            long time = DocumentFragment.this.documents.get(position).date.getTime();
            String str3 = "xx";
            // If formatting throws, the row shows "xx". Otherwise day 5 of month 3 prints as
            // "05/03/" followed by the four-digit year.
            try {
                str3 = new SimpleDateFormat("dd/MM/yyyy").format(new Date(time));
            } catch (Exception e) {
            }
            textView.setText(str3);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Rows use the inflater saved in onCreateView, so that method must have run first.
            return new DocumentViewHolder(DocumentFragment.this.inflater.inflate(R.layout.activity_media_detail_document_item, null));
        }
    }

    public void loadData() {
        // Does nothing without arguments. key_is_group chooses whether key_target is matched
        // against the groupid column or the number column. A missing target binds SQL NULL, which
        // matches no rows under "=".
        if (getArguments() != null) {
            boolean z = getArguments().getBoolean("key_is_group");
            String string = getArguments().getString("key_target");
            MediaListViewModel mediaListViewModel = new ViewModelProvider(this).get(MediaListViewModel.class);
            if (z) {
                MessageDao messageDao = AppDatabase.getInstance().getMessageDao();
                Objects.requireNonNull(messageDao);
                // Selects only ready-to-view Document rows, with two status filters, ordered by
                // received ascending.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from messages WHERE is_im_ready_for_view=1 and groupid=? and mime_type='Document' and deliverystatus<>404 and messagetype != 4 ORDER BY received", 1);
                if (string == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, string);
                }
                // The LiveData re-runs the query whenever Room invalidates the messages table and
                // stops delivering when the view lifecycle ends.
                messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new MessageListQueryDuplicate(messageDao, acquire)).observe(getViewLifecycleOwner(), new DocumentListObserver(this));
                return;
            }
            MessageDao messageDao2 = AppDatabase.getInstance().getMessageDao();
            Objects.requireNonNull(messageDao2);
            // Same filters as the group query, but keyed on the number column.
            RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT * from messages WHERE is_im_ready_for_view=1 and number=? and mime_type='Document' and deliverystatus<>404 and messagetype != 4  ORDER BY received", 1);
            if (string == null) {
                acquire2.bindNull(1);
            } else {
                acquire2.bindString(1, string);
            }
            messageDao2.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new MessageListQuery6(messageDao2, acquire2)).observe(getViewLifecycleOwner(), new DocumentListObserver(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept for onCreateViewHolder, which inflates rows later.
        this.inflater = layoutInflater;
        View inflate = layoutInflater.inflate(R.layout.activity_media_detail_document_fragment, (ViewGroup) null);
        RecyclerView e = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        // The adapter must exist before loadData, because the observer calls notifyDataSetChanged
        // on it.
        this.adapter = new DocumentAdapter((DocumentPermissionCallback) null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        e.setAdapter(this.adapter);
        e.setLayoutManager(linearLayoutManager);
        this.emptyView = inflate.findViewById(R.id.noStoragePermissionView);
        // Without permission the prompt stays visible and clickable, and loading waits for the
        // permission callback.
        if (h_2.d(getContext()).a()) {
            // These are the same two steps DocumentPermissionCallback.onPermissionGranted takes
            // when loading is deferred.
            this.emptyView.setVisibility(View.GONE);
            loadData();
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setOnClickListener(new MultiActionClickListener3(this, 1));
        }
        return inflate;
    }
}
