/*
 * Loads the voicemail list from VoiceMailApi, keeps it as VoiceMailModel objects and makes sure
 * each recording has a local file. updateVoiceMail parses the reply with Gson, rebuilds
 * voiceMailModelList and gives models whose file is already on disk their localFilePath. It then
 * posts the list and starts an Ion download for each missing file. Each finished download writes
 * the path into the matching entries and posts the list again, always the same ArrayList instance.
 */
package com.elvalio.itelmobiledialer.voicemail;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.media.images.ImageFiles;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.elvalio.itelmobiledialer.appDatabase.entities.VoiceMail;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.DidDao2;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceMailViewModel extends ViewModel {


    /**
     * Owned by this ViewModel and never replaced. updateVoiceMail clears and refills it in place,
     * and download callbacks change its entries.
     */
    private final ArrayList<VoiceMailModel> voiceMailModelList = new ArrayList<>();

    /**
     * False until VoiceMailApi reports success; nothing shown here sets it back to false.
     */
    private MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>(false);

    private MutableLiveData<ArrayList<VoiceMailModel>> voiceMailListLiveData = new MutableLiveData<ArrayList<VoiceMailModel>>(new ArrayList());

    public final boolean checkIfFileExits(VoiceMailModel voiceMailModel) {
        Intrinsics.checkNotNullParameter(voiceMailModel, "voiceMailModel");
        File file = getFilePath(voiceMailModel);
        return file.exists();
    }

    public final void downloadVoiceMailFile(VoiceMailModel voiceMailModel) {
        Intrinsics.checkNotNullParameter(voiceMailModel, "voiceMailModel");
        voiceMailModel.getFileName();
        voiceMailModel.getFileURL();
        int level = DidDao2.logLevel;

        File file = getFilePath(voiceMailModel);

        // Ion runs the GET asynchronously and streams the body into file, so this method returns
        // before the download ends.
        Future future = Ion.with(AppContext.getInstance().context)
                .load("GET", voiceMailModel.getFileURL())
                .progress((downloaded, total) -> reportDownloadProgress(voiceMailModel, downloaded, total))
                .write(file);
        VoiceMailViewModel viewModel = this;
        FutureCallback callback = (e, response) -> {

            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(voiceMailModel, "$voiceMailModel");
            Intrinsics.checkNotNullParameter(file, "$file");

            // On an error or no result nothing changes: the model keeps its old localFilePath and
            // the list is not posted again.
            if (e != null || response == null) {
            } else {

                voiceMailModel.getFileName();
                int completedLevel = DidDao2.logLevel;

                // Matching is by voiceMailID and FileURL, not by object. So it also updates equal
                // entries in a list rebuilt after the download started, and it updates every
                // match, not only the first.
                for (VoiceMailModel model : viewModel.getVoiceMailModelList()) {
                    if (Intrinsics.areEqual(model.getVoiceMailID(),
                                            voiceMailModel.getVoiceMailID()) && Intrinsics.areEqual

                                        (model.getFileURL(), voiceMailModel.getFileURL())) {
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                        model.setLocalFilePath(absolutePath);
                    }
                }
                // Reposting the same list tells observers that a path has been filled in.
                viewModel.getVoiceMailListLiveData().postValue(viewModel.getVoiceMailModelList());
            }
        };
        future.setCallback(callback);
    }

    public final MutableLiveData<Boolean> getDataLoaded() {
        return this.dataLoaded;
    }

    /**
     * Builds <external files dir>/voiceMails/<last segment of FileName>. For a FileName of
     * "rec/a1.mp3", the result ends in voiceMails/a1.mp3.
     */
    public final File getFilePath(VoiceMailModel voiceMailModel) {
        Intrinsics.checkNotNullParameter(voiceMailModel, "voiceMailModel");

        String decodedKey = ImageFiles.profilePicturePath;
        Context context = AppContext.getInstance().context;
        ContextWrapper wrapper = new ContextWrapper(context.getApplicationContext());
        Objects.requireNonNull(AppContext.getInstance());
        File imagesDir = wrapper.getExternalFilesDir(null);

        File voiceMailDir = new File(imagesDir, "voiceMails");
        // Created on first use so that Ion has a parent folder to write into.
        if (!voiceMailDir.exists()) {
            voiceMailDir.mkdirs();
        }

        // getName drops any folders in FileName, so only its last segment names the local file.
        String fileName = new File(voiceMailModel.getFileName()).getName();

        return new File(voiceMailDir, fileName);
    }

    public final MutableLiveData<ArrayList<VoiceMailModel>> getVoiceMailListLiveData() {
        return this.voiceMailListLiveData;
    }

    public final ArrayList<VoiceMailModel> getVoiceMailModelList() {
        return this.voiceMailModelList;
    }

    public final void setDataLoaded(MutableLiveData<Boolean> dataLoaded) {
        Intrinsics.checkNotNullParameter(dataLoaded, "<set-?>");
        this.dataLoaded = dataLoaded;
    }

    public final void setVoiceMailListLiveData(MutableLiveData<ArrayList<VoiceMailModel>> voiceMailListLiveData) {
        Intrinsics.checkNotNullParameter(voiceMailListLiveData, "<set-?>");
        this.voiceMailListLiveData = voiceMailListLiveData;
    }

    public final void updateVoiceMail() {
        VoiceMailApi.getInstance().getVoicemailDetails(new VoiceMailApi.VoicemailApiListener() {
            @Override
            public void onSuccess(String response) {
                Intrinsics.checkNotNullParameter(response, "response");

                // Set before parsing, so it turns true even when the body then fails to parse.
                dataLoaded.postValue(true);
                try {

                    Intrinsics.stringPlus("response in view model : ", response);
                    int i = DidDao2.logLevel;
                    Object response2 = new Gson().fromJson(response, VoiceResponseData.class);
                    Intrinsics.checkNotNullExpressionValue(response2, "gson.fromJson(response, \u2026ResponseData::class.java)");
                    VoiceResponseData responseData = (VoiceResponseData) response2;

                    responseData.getStatus();
                    // If the reply has no voiceMails key, the list is null and this throws into
                    // the catch before clear runs, leaving the previous list untouched.
                    responseData.getVoiceMailSets().size();
                    voiceMailModelList.clear();
                    for (VoiceMail mail : responseData.getVoiceMailSets()) {
                        VoiceMailModel vm = new VoiceMailModel();
                        Intrinsics.checkNotNullExpressionValue(mail, "v");
                        // clone fills and returns the new object. A null required field throws
                        // into the catch, leaving the list partly rebuilt and not posted.
                        vm = vm.clone(mail);
                        VoiceMailModel voiceMailModel = vm;
                        // A file already on disk is linked here and not downloaded again.
                        if (checkIfFileExits(voiceMailModel)) {
                            String absolutePath = getFilePath(voiceMailModel).getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getFilePath(voiceMailModel).absolutePath");
                            voiceMailModel.setLocalFilePath(absolutePath);
                        }
                        voiceMailModelList.add(voiceMailModel);
                    }
                    // Posted before any download starts, so the list can be shown while files are
                    // still missing.
                    voiceMailListLiveData.postValue(voiceMailModelList);

                    // This second pass starts a download for each model still without a file; the
                    // results arrive later through downloadVoiceMailFile's callback.
                    for (VoiceMailModel v : voiceMailModelList) {
                        VoiceMailModel voiceMailModel2 = v;
                        Intrinsics.checkNotNullExpressionValue(voiceMailModel2, "v");
                        if (!checkIfFileExits(voiceMailModel2)) {
                            downloadVoiceMailFile(voiceMailModel2);
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }


            }

            @Override
            public void onFailed(String response) {
                Intrinsics.checkNotNullParameter(response, "response");
            }
        });
    }

    /**
     * Called from the Ion progress callback; the byte counts are not used.
     */
    public static final void reportDownloadProgress(VoiceMailModel voiceMailModel, long currentBytes, long totalBytes) {
        Intrinsics.checkNotNullParameter(voiceMailModel, "$voiceMailModel");
        voiceMailModel.getFileName();
        int level = DidDao2.logLevel;
    }
}
