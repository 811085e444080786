/*
 * Shows the voicemail list. onCreateView inflates the layout, shows the footer progress and gets a
 * fragment-scoped VoiceMailViewModel. It then asks the view model to refresh and observes its list
 * and its loaded flag against the view lifecycle. Each list emission toggles the empty view and is
 * submitted to VoiceListAdapter, and a true loaded flag hides the footer. A deletion reported by
 * the adapter triggers another refresh, and each pause calls release on the shared AudioPlayer.
 */
package com.elvalio.itelmobiledialer.voicemail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cybtel.app.R;

import app.audio2.AudioPlayer;
import app.account2.UserSession;
import app.databinding.ChatListBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import timber.log.Timber;

public class VoiceMailFragment extends Fragment {
    private static final String TAG = "VoiceMailFragment";

    private ChatListBinding binding;
    private VoiceListAdapter adapter;
    private VoiceMailViewModel viewModel;
    private String subscriberID;

    /**
     * Called by the adapter after an item is deleted; the refreshed list reaches the screen
     * through the LiveData observer, not through this callback.
     */
    public VoiceListAdapter.VoiceMailListEventListener eventListener = new VoiceListAdapter.VoiceMailListEventListener() {
        @Override
        public void voiceMailItemDeleted() {
            viewModel.updateVoiceMail();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Formats the previous calendar day as yyyy-MM-dd in the default time zone; Calendar.add rolls
     * over month and year boundaries.
     */
    public static String getYesterdayDate() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    private void initProgressbar() {
        // Stays visible until the view model's loaded flag turns true.
        binding.footerLayout.setVisibility(View.VISIBLE);

    }

    /** The form BroadcastObserver (any kind but 0) calls. */
    public static void onDataLoaded(VoiceMailFragment fragment, Boolean dataLoaded) {
        fragment.onDataLoaded(dataLoaded);
    }

    private void onDataLoaded(Boolean dataLoaded) {

        // Only true changes anything; false leaves the footer showing.
        if (dataLoaded) {
            binding.footerLayout.setVisibility(View.GONE);
        }
    }

    public VoiceMailFragment() {
    }


    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new VoiceMailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voicemail, container, false);

        initProgressbar();
        // The observers are registered before the adapter is created, but LiveData delivers only
        // once the view lifecycle reaches STARTED, which is after this method returns, so adapter
        // is set by then.
        loadData();

        adapter = new VoiceListAdapter(eventListener);
        if (getContext() != null) {

            binding.messageList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        }

        binding.messageList.setAdapter(adapter);

        subscriberID = UserSession.getSubscriberId();


        return binding.getRoot();
    }

    /**
     * Today's date in the same yyyy-MM-dd format as getYesterdayDate.
     */
    public String getDate() {
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    public void loadData(){

        // Scoped to this fragment, so repeated calls return the same view model instance rather
        // than a new one.
        viewModel = new ViewModelProvider(VoiceMailFragment.this).get(VoiceMailViewModel.class);

           viewModel.updateVoiceMail();

           watchViewModel();

    }
    @Override
    public void onResume() {

        super.onResume();


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns on this fragment's menu callbacks; onCreateOptionsMenu adds no items of its own.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {



        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Called on every pause, before the superclass call, not only when the fragment is
        // destroyed.
        AudioPlayer.getInstance().release();
        super.onPause();
    }

    public void watchViewModel() {
        viewModel.getVoiceMailListLiveData().observe(this.getViewLifecycleOwner(), voiceMails -> {

            Timber.d("voice  mail api watch view model " + voiceMails);

            for (VoiceMailModel model : voiceMails
                    ) {
                Timber.d(model.getFileName()+" "+model.getLocalFilePath());

            }
            // An empty list shows the empty view; the adapter still receives the list so old rows
            // are cleared.
            if (voiceMails.size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {

                binding.emptyView.setVisibility(View.GONE);
            }

            adapter.submitList(voiceMails);
            adapter.notifyDataSetChanged();

        });


        viewModel.getDataLoaded().observe(getViewLifecycleOwner(), dataLoaded -> {
            onDataLoaded(dataLoaded);
        });

    }


}
