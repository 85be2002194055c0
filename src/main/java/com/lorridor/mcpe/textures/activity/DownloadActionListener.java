/*
 * Relays bottom-sheet actions to the download screen that built it. A remove-ads tap logs an event
 * and opens the premium screen. A finished reward logs an event, shows the pack's download dialog
 * and records the pack id as purchased.
 */
package com.lorridor.mcpe.textures.activity;

import android.content.Intent;

import app.data.Analytics;

import app.sheet.BottomSheetFragment;

class DownloadActionListener implements BottomSheetFragment.ActionListener {

    private final EBTE_DownloadActivity downloadActivity;

    DownloadActionListener(EBTE_DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public void onRemoveAdsClicked() {
        Analytics.INSTANCE.logEvent(downloadActivity, "remove_button_click");
        downloadActivity.startActivity(new Intent(downloadActivity, EBTE_PremiumActivity.class));
    }

    @Override
    public void onRewardCompleted() {
        Analytics.INSTANCE.logEvent(downloadActivity, "reward_completed");
        downloadActivity.showDownloadDialog("Download Now", downloadActivity.dataModel.getTitle(),
                downloadActivity.dataModel.getDescription());
        // The id string is parsed to an int, so "42" is stored as 42; a non-numeric id throws
        // NumberFormatException after the dialog is already shown.
        EBTE_WelcomeActivity.purchaseDatabase.addPurchase(Integer.parseInt(downloadActivity.dataModel.getId()));
    }
}
