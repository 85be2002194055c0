/*
 * Shows one pack's details, downloads the pack into the pack cache directory and hands off to the
 * install screen. onCreate sets up ads, the back button and a shuffled trending grid. onResume
 * rebinds the pack from the intent each time and checks the cache by file name. A tap then goes
 * straight to install, gates a premium pack behind the bottom sheet, or downloads. startDownload
 * swaps the button for a progress bar and, on completion, calls startInstallAfterDownload, which
 * reports the download and opens the install screen. Shared state (prefs, ad managers, purchase
 * store) lives in static fields of the welcome activity.
 */
package com.lorridor.mcpe.textures.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import ads.InterstitialAdManager;
import ads.NativeAdLoader;

import app.adapter.ThemeAdapter;
import app.binding.DownloadBinding;
import app.data.Analytics;
import app.data.ApiClient;
import app.data.PackCache;

import com.bumptech.glide.Glide;
import com.lorridor.mcpe.textures.R;
import com.lorridor.mcpe.textures.utils.utils.EBTE_MCDS;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.android.volley.VolleyError;

import app.base.BaseActivity;

import app.model.DataModel;

import app.sheet.BottomSheetFragment;

@SuppressLint("NewApi")
public class EBTE_DownloadActivity extends BaseActivity {


    DownloadBinding binding;
    /**
     * Snapshot of the pack directory listing, refreshed by every isDownloaded call.
     */
    List<File> downloadedFiles;
    private File filesDir;
    /**
     * Pack shown here, read from the intent in bindData, so it is null until the first onResume;
     * DownloadActionListener reads it directly.
     */
    DataModel dataModel;
    ThemeAdapter adapter;
    private BottomSheetFragment bottomSheet;
    /**
     * Last file name computed by isDownloaded, the final path segment of the pack URL. It is
     * static, so all instances share it, and onDownloadClick passes it to the install screen.
     */
    public static String fileName;

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * finish() removes this screen, so Back from the next pack skips it.
     */
    private void openNextActivity(ArrayList<DataModel> arrayList, int i) {
        Intent intent = new Intent(this, EBTE_NextActivity.class);
        // The tapped trending item is sent under the same "dataModel" key this screen reads in
        // bindData.
        intent.putExtra("dataModel", arrayList.get(i));
        // dataType is forwarded unchanged from this screen's own intent and is null if none was
        // received.
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));
        startActivity(intent);
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Picks one of three paths. A cached file opens the install screen directly. A premium pack
     * (flag "1") for a non-purchasing user opens the bottom sheet, whose reward leads to the
     * download dialog. Anything else downloads at once.
     */
    private void onDownloadClick(View view) {
        // isDownloaded also refreshes the static fileName that is passed to the install screen
        // below.
        if (isDownloaded()) {
            Intent intent = new Intent(this, EBTE_InstallActivity.class);
            intent.putExtra("name", fileName);
            intent.putExtra("dataModel", this.dataModel);
            startActivity(intent);
        } else if (this.dataModel.getPremiumFlag().equals("1") && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
            bottomSheet = BottomSheetFragment.newInstance("bottomSheetDialogs");
            bottomSheet = new BottomSheetFragment();
            // isAdded keeps the same fragment from being shown twice.
            if (!bottomSheet.isAdded()) {
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
                Analytics.INSTANCE.logEvent(this, "bottom_sheet_open");
            }
            // The listener routes reward completion back to showDownloadDialog and a remove-ads
            // tap to the premium screen.
            bottomSheet.setActionListener(new DownloadActionListener(this));
        } else {
            startDownload();
        }
        binding.btnDownload.setEnabled(true);
    }

    private void onPremiumClick(View view) {
        startActivity(new Intent(this, EBTE_PremiumActivity.class));
    }

    /**
     * Reached from the post-reward dialog; starts the download, then closes the dialog.
     */
    private void onDialogDownloadClick(Dialog dialog, View view) {
        startDownload();
        dialog.dismiss();
    }

    /**
     * Returns true when the pack directory holds a file whose name matches the URL's last path
     * segment, ignoring case; for example, a URL ending in "Ocean.mcpack" matches a cached
     * "ocean.mcpack". As a side effect it stores that segment in the static fileName.
     */
    private boolean isDownloaded() {
        filesDir = new File(PackCache.getPackDirectory(this).getAbsolutePath());
        downloadedFiles = Arrays.asList(filesDir.listFiles());
        // String.split drops trailing empty strings, so a URL ending in "/" yields the segment
        // before the slash.
        String[] splitedName = dataModel.getUrl().split("/");
        fileName = splitedName[splitedName.length - 1];
        for (int i = 0; i < downloadedFiles.size(); i++) {
            if (downloadedFiles.get(i).getName().equalsIgnoreCase(fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the finished download to the API with the pack id and the lower-cased dataType. It
     * opens the install screen without waiting for the reply, whose callbacks only log.
     */
    private void startInstallAfterDownload(String finalFileName) {
        // The intent must carry dataType here, since it is lower-cased before sending.
        EBTE_WelcomeActivity.apiClient.fetchNewDownload(this, dataModel.getId(), getIntent().getStringExtra("dataType").toLowerCase(), new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                Analytics.INSTANCE.logEvent(EBTE_DownloadActivity.this, "download_completed");
            }

            @Override
            public void onError(VolleyError error) {
                Log.e("TAG", "failure: " + error.getMessage());
            }
        });
        // Unlike the cached shortcut in onDownloadClick, this path also forwards dataType to the
        // install screen.
        Intent intent = new Intent(this, EBTE_InstallActivity.class);
        intent.putExtra("name", finalFileName);
        intent.putExtra("dataModel", this.dataModel);
        intent.putExtra("dataType", getIntent().getStringExtra("dataType"));
        startActivity(intent);
    }

    /**
     * Fills a two-column vertical grid with trending packs, reshuffled each time the activity is
     * created.
     */
    private void setupRecyclerView() {
        ArrayList<DataModel> arrayList = EBTE_WelcomeActivity.appDataStore.loadTrending(this);
        Collections.shuffle(arrayList);
        binding.recyclerViewFeatured.setKeyboardNavigationCluster(false);
        binding.recyclerViewFeatured.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // The lambda captures this shuffled list, so a click index maps into the same order the
        // adapter shows.
        this.adapter = new ThemeAdapter(this, arrayList, i -> openNextActivity(arrayList, i));
        binding.recyclerViewFeatured.setAdapter(this.adapter);
    }

    /**
     * Runs only for non-premium users with ads enabled. While showInterstitial is set, one
     * interstitial is shown and then the download placement is preloaded, whether the show worked
     * or not. The native ad always loads in this branch.
     */
    private void loadAds() {
        if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
            if (EBTE_WelcomeActivity.showInterstitial) {
                // The interstitial manager is a lazily created static shared with other screens,
                // so whichever screen runs first creates it.
                if (EBTE_WelcomeActivity.interstitialAdManager == null) {
                    EBTE_WelcomeActivity.interstitialAdManager = new InterstitialAdManager();
                }
                EBTE_WelcomeActivity.interstitialAdManager.showAd(this, R.raw.icon_box, new InterstitialAdManager.ShowCallback() {
                            @Override
                            public void onShown(String placement) {
                                // The flag is cleared only after a successful show, so a failed
                                // show tries again on the next visit. interstitialCounter is reset to 0 at
                                // the same time.
                                EBTE_WelcomeActivity.showInterstitial = false;
                                // Resetting the counter together with the flag ties the next
                                // interstitial to whatever logic elsewhere raises showInterstitial
                                // again.
                                EBTE_WelcomeActivity.interstitialCounter = 0;
                                Log.e("DownloadActivity", "onAdShowed: ");
                                // After a successful show, the next interstitial is preloaded into
                                // the shared manager from the third interstitial placement.
                                EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_DownloadActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsThree(), new InterstitialAdManager.LoadCallback() {
                                            @Override
                                            public void onLoadFailed(String error) {
                                                Log.e("DownloadActivity", "onAdFailed: ");
                                            }

                                            @Override
                                            public void onLoadSucceeded(String placement) {
                                                Log.e("DownloadActivity", "onAdLoaded: " + placement);
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onShowFailed(String error) {
                                Log.e("DownloadActivity", "onAdFailedToShow: " + error);
                                EBTE_WelcomeActivity.interstitialAdManager.loadAd(EBTE_DownloadActivity.this, EBTE_WelcomeActivity.appPrefs.getInterstitialAdsThree(), new InterstitialAdManager.LoadCallback() {
                                            @Override
                                            public void onLoadFailed(String error) {
                                                Log.e("DownloadActivity", "onAdFailed: ");
                                            }

                                            @Override
                                            public void onLoadSucceeded(String placement) {
                                                Log.e("DownloadActivity", "onAdLoaded: " + placement);
                                            }
                                        }
                                );
                            }
                        }
                );
            }
            // The native ad loader is likewise a lazily created, shared static.
            if (EBTE_WelcomeActivity.nativeAdLoader == null) {
                EBTE_WelcomeActivity.nativeAdLoader = new NativeAdLoader();
            }
            // requireNonNull makes a missing native placement id fail here with
            // NullPointerException.
            EBTE_WelcomeActivity.nativeAdLoader.loadNativeAd(this, Objects.requireNonNull(EBTE_WelcomeActivity.appPrefs.getNativeAdsThree()), binding.nativeAds,
                    R.layout.ad_shimmer_layout_large, new NativeAdLoader.LoadCallback() {
                        @Override
                        public void onLoadFailed(String error) {
                            Log.e("DownloadActivity", "onAdFailed: " + error);
                        }

                        @Override
                        public void onLoadSuccess(String nativeAd) {
                            Log.e("DownloadActivity", "onAdLoaded: " + nativeAd);
                            // Rendering into binding.nativeAds happens only after a successful
                            // load; a failed load just logs.
                            EBTE_WelcomeActivity.nativeAdLoader.showNativeAd(EBTE_DownloadActivity.this, binding.nativeAds, R.layout.ad_native_google_large,
                                    R.layout.ad_native_facebook_large, new NativeAdLoader.ShowCallback() {
                                        @Override
                                        public void onShown(String nativeAd) {
                                            Log.e("DownloadActivity", "onAdShowed: " + nativeAd);
                                        }

                                        @Override
                                        public void onShowFailed(String error) {
                                            Log.e("DownloadActivity", "onAdFailedToShow: " + error);
                                        }
                                    });
                        }
                    }
            );
        } else {
            // Without ads, or for a purchasing user, the container is set to GONE, so it takes no
            // layout space.
            binding.nativeAds.setVisibility(View.GONE);
        }
    }

    private void setupBackButton() {
        binding.btnBack.setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Re-reads the pack from the intent on every resume and restyles the download button. A cached
     * pack gets a green "Downloaded" with the play icon hidden. A premium pack, when ads are on
     * and nothing is purchased, gets a grey "Download" with the play icon; other cases leave the
     * button as it was.
     */
    private void bindData() {
        dataModel = (DataModel) getIntent().getSerializableExtra("dataModel");
        resetViews();
        // This call also updates the static fileName that onDownloadClick sends onward.
        if (isDownloaded()) {
            binding.downloadLayout.setBackgroundTintList(getColorStateList(R.color.green_bg));
            binding.btnDownloadText.setTextColor(getColor(R.color.white));
            binding.btnDownloadText.setText("Downloaded");
            binding.btnPlay.setVisibility(View.GONE);
        } else {
            if (EBTE_WelcomeActivity.appPrefs.isAppAds() && !EBTE_WelcomeActivity.appPrefs.isPurchasing()) {
                if (dataModel.getPremiumFlag().equals("1")) {
                    binding.downloadLayout.setBackgroundTintList(getColorStateList(R.color.grey));
                    binding.btnDownloadText.setTextColor(getColor(R.color.black));
                    binding.btnPlay.setVisibility(View.VISIBLE);
                    binding.btnDownloadText.setText("Download");
                }
            }
        }

        Glide.with(this).load(dataModel.getImageUrl()).into(binding.imageThumbnail);
        binding.txtTitle.setText(dataModel.getTitle());
        binding.txtSize.setText(dataModel.getSize());
        binding.txtVersion.setText(dataModel.getVersion());
        // Set on each resume; setOnClickListener replaces the earlier listener rather than adding
        // another.
        binding.downloadLayout.setOnClickListener(this::onDownloadClick);
        // The remove-ads button appears only when subscriptions are enabled and the user is not
        // already purchasing.
        if (!EBTE_WelcomeActivity.appPrefs.isPurchasing() && EBTE_WelcomeActivity.appPrefs.isAppSubscription()) {
            binding.btnRemoveAds.setVisibility(View.VISIBLE);
            binding.btnRemoveAds.setOnClickListener(this::onPremiumClick);
        } else {
            binding.btnRemoveAds.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the button area to idle: download button visible and enabled, progress views hidden.
     * It runs on resume and after a failed download.
     */
    private void resetViews() {
        binding.btnDownload.setEnabled(true);
        binding.btnDownload.setVisibility(View.VISIBLE);
        binding.layoutDownloadProgress.setVisibility(View.GONE);
        binding.txtSeekBarProgress.setVisibility(View.GONE);
    }

    /**
     * The binding must be inflated and set before loadAds and setupRecyclerView touch its views;
     * the pack itself is bound later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Analytics.INSTANCE.logEvent(this, "download_screen_open");
        loadAds();
        setupBackButton();
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetViews();
        bindData();
        // Passes the stored purchase ids to the adapter on every resume, so ids added while the
        // user was away, such as by a reward, are reflected.
        adapter.setLockedIds(EBTE_WelcomeActivity.purchaseDatabase.getPurchases());
    }

    /**
     * Locks the button and seek bar and shows the progress views. It then enqueues a download of
     * the pack URL into the pack directory, named by the URL's last segment.
     */
    public void startDownload() {
        binding.downloadLayout.setClickable(false);
        binding.downloadSeekBar.setClickable(false);
        binding.downloadSeekBar.setEnabled(false);
        binding.layoutDownloadProgress.setVisibility(View.VISIBLE);
        binding.txtSeekBarProgress.setVisibility(View.VISIBLE);
        binding.btnDownload.setVisibility(View.GONE);

        String downloadUrl = dataModel.getUrl();
        String directoryPath = PackCache.getPackDirectory(this).getAbsolutePath();

        String[] splitedName = dataModel.getUrl().split("/");
        // This local shadows the static fileName but is derived the same way, so both name the
        // same file.
        String fileName = splitedName[splitedName.length - 1];
        File packFile = new File(directoryPath, fileName);

        EBTE_MCDS.DownloadRequest request = new EBTE_MCDS.DownloadRequest(downloadUrl, packFile.getAbsolutePath());
        // Turning off Wi-Fi-only lets the download run on any network.
        request.setWifiOnly(false);

        EBTE_MCDS.DownloadManager.enqueue(request, new EBTE_MCDS.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                // Each progress value moves the seek bar, and its change listener below mirrors
                // the value into the text view.
                binding.downloadSeekBar.setProgress(progress);
            }

            @Override
            public void onComplete() {
                binding.btnDownloadText.setText(R.string.btn_downloaded);
                binding.btnPlay.setVisibility(View.GONE);
                // Passes the local file name so the install screen opens exactly the file just
                // written.
                startInstallAfterDownload(fileName);
            }

            @Override
            public void onFailed() {
                // Back to the idle state, so the user can tap download again.
                resetViews();
                // resetViews does not touch downloadLayout, so its clickability, turned off at the
                // start, is restored here.
                binding.downloadLayout.setClickable(true);
                Toast.makeText(EBTE_DownloadActivity.this, R.string.download_failed, Toast.LENGTH_SHORT).show();
            }

        }).start(this);


        // setProgress triggers onProgressChanged with fromUser false, so a progress of 42 is shown
        // as "42".
        binding.downloadSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.txtSeekBarProgress.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Builds a custom dialog with the pack image center-cropped by Glide and the given texts. The
     * main button starts the download and closes the dialog; the cancel icon only closes it.
     * DownloadActionListener calls this after a reward.
     */
    final void showDownloadDialog(String buttonText, String title, String description) {

        Dialog dialog = new Dialog(this);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_download_layout);
        ShapeableImageView imgDialog = dialog.findViewById(R.id.imageVector);
        MaterialTextView txtTitle = dialog.findViewById(R.id.dialogTitle);
        MaterialTextView txtDescription = dialog.findViewById(R.id.dialogDescription);
        MaterialTextView btnDialog = dialog.findViewById(R.id.btnDialog);
        ShapeableImageView btnCancel = dialog.findViewById(R.id.btnCancel);

        Glide.with(this)
                .load(dataModel.getImageUrl())
                .centerCrop()
                .into(imgDialog);

        btnDialog.setText(buttonText);
        txtTitle.setText(title);
        txtDescription.setText(description);

        btnDialog.setOnClickListener(v -> onDialogDownloadClick(dialog, v));

        btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }
}
