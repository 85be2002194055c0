/*
 * The host builds the sheet with newInstance and must call setActionListener before either button
 * is tapped, since both click paths call the listener directly. The remove-ads card reports and
 * closes at once. The unlock button loads a rewarded ad from the stored first rewarded-ad code and
 * shows it as soon as it loads; only a successful show reports the reward and closes the sheet.
 * Load and show failures are just logged, and the sheet stays open for another tap.
 */
package app.sheet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorridor.mcpe.textures.R;
import com.lorridor.mcpe.textures.activity.EBTE_WelcomeActivity;

import ads.RewardedAds;
import app.binding.BottomSheetBinding;

/**
 * Sheet for a premium pack: the unlock button, shown only with rewarded ads on, plays a rewarded ad
 * and reports when it is done, the remove-ads card reports its click. Results go to the
 * ActionListener.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    public interface ActionListener {
        void onRemoveAdsClicked();

        void onRewardCompleted();
    }

    private ActionListener actionListener;

    public static BottomSheetFragment newInstance(String tag) {
        BottomSheetFragment fragment = new BottomSheetFragment();
        Bundle args = new Bundle();
        // Arguments survive the fragment being recreated, unlike fields set in a constructor.
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BottomSheetBinding binding = BottomSheetBinding.inflate(inflater, container, false);
        binding.btnCardReward.setOnClickListener(v -> {
            // Reports before dismissing, so the listener runs while the sheet is still attached.
            actionListener.onRemoveAdsClicked();
            dismiss();
        });
        // Reads the stored rewardAds setting each time the view is created, so a change shows the
        // next time the sheet opens.
        binding.btnUnLockSkin.setVisibility(EBTE_WelcomeActivity.appPrefs.isRewardAds() ? View.VISIBLE : View.GONE);
        binding.btnUnLockSkin.setOnClickListener(v -> playRewardedAd());
        return binding.getRoot();
    }

    private void playRewardedAd() {
        // A new instance per tap; the callbacks capture it, so the ad that loads is the one shown.
        RewardedAds rewardedAds = new RewardedAds();
        rewardedAds.loadFromCode(requireActivity(), R.raw.icon_box, EBTE_WelcomeActivity.appPrefs.getRewardsAdsOne(), new RewardedAds.AdCallback() {
            @Override
            public void onLoaded(String message) {
                // requireActivity is called again at load time and throws IllegalStateException if
                // the sheet was detached while the ad loaded.
                rewardedAds.showRewardedAd(requireActivity(), new RewardedAds.ShowCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        actionListener.onRewardCompleted();
                        dismiss();
                    }

                    @Override
                    public void onFailure(String error) {
                        // No reward is reported and the sheet stays open, so the user can tap
                        // unlock again.
                        Log.e("BottomSheetFragment", error);
                    }
                });
            }

            @Override
            public void onError(String error) {
                Log.e("BottomSheetFragment", error);
            }
        });
    }
}
