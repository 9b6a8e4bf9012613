package com.zenlanex.mobilenumberlocationinfo;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps Audience Network native, interstitial and banner ads. Each constructor fills only the
 * fields one method reads. Use (context, NativeAd, NativeAdLayout) for LoadNative and (context,
 * LinearLayout) for loadBanner. Calling a method on an instance built by another constructor reads
 * null fields.
 */
public class FacebookAds {

	private final static String TAG ="tag";
	LinearLayout adContainer,adView;
	NativeAdLayout nativeAdLayout;
	Context context;
	private AdView bannerAdView;
	private InterstitialAd interstitialAd;
	public NativeAd nativeAd;
	public FacebookAds( Context context, InterstitialAd interstitialAd) {
		this.interstitialAd = interstitialAd;
		this.context = context;
	}

	public FacebookAds(Context context, LinearLayout adContainer) {
		this.adContainer = adContainer;
		this.context=context;
	}

	public FacebookAds(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
		this.nativeAd = nativeAd;
		this.nativeAdLayout=nativeAdLayout;
		this.context = context;
	}

	/**
	 * The listener is attached before loadAd so the load callback cannot be missed.
	 */
	public void LoadNative(){
		// Set a listener to get notified on changes or when the native ad is clicked.
		nativeAd.setAdListener(new NativeAdListener() {

			@Override
			public void onMediaDownloaded(Ad ad) {
				// Native ad finished downloading all assets
				Log.e(TAG, "Native ad finished downloading all assets.");
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// Native ad failed to load
				Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Only inflate the ad this listener belongs to
				if(nativeAd != null && nativeAd == ad){
					// Inflate Native Ad into Container
					inflateAd(nativeAd);
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Native ad clicked
				Log.d(TAG, "Native ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Native ad impression
				Log.d(TAG, "Native ad impression logged!");
			}
		});

		// Request an ad
		nativeAd.loadAd();
	}

	/**
	 * unregisterView clears any earlier registration so the ad can be bound to the newly inflated
	 * views. Each call adds one more view to nativeAdLayout.
	 */
	private void inflateAd(NativeAd nativeAd) {
		// Unregister last ad
		nativeAd.unregisterView();

		// Add the Ad view into the ad container.
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflate the Ad view.
		adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdLayout, false);
		// Inflated with attachToRoot false so the layout params come from nativeAdLayout. The
		// view is then added here explicitly.
		nativeAdLayout.addView(adView);

		// Add the AdChoices icon
		LinearLayout adChoicesContainer = new LinearLayout(context);
		adChoicesContainer.setOrientation(LinearLayout.VERTICAL);
		adChoicesContainer.setGravity(Gravity.BOTTOM);
		AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);


		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
		// there is no call to action.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

		// Create a list of clickable views
		List<View> clickableViews = new ArrayList<>();
		// Only the title and the call-to-action button react to clicks. The media and icon are
		// passed separately below.
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);

		// Register the Title and CTA button to listen for clicks.
		nativeAd.registerViewForInteraction(
				adView,
				nativeAdMedia,
				nativeAdIcon,
				clickableViews);
	}

	/**
	 * Each call creates a new interstitial and replaces the one given to the constructor. The ad
	 * is shown as soon as it loads, with no extra step.
	 */
	public void loadAd() {
		interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");
		// Set listeners for the Interstitial Ad
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial displayed callback
				Log.e(TAG, "Interstitial ad displayed.");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
				Log.e(TAG, "Interstitial ad dismissed.");
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
				Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
				Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
				// Show the ad
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
				Log.d(TAG, "Interstitial ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
				Log.d(TAG, "Interstitial ad impression logged!");
			}
		});

		interstitialAd.loadAd();
	}

	/**
	 * Needs the (context, LinearLayout) constructor, because the banner is added to adContainer.
	 * Load errors appear as a long toast.
	 */
	public void loadBanner(){

		bannerAdView = new AdView(context, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

		bannerAdView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
				Toast.makeText(
						context,
						"Error: " + adError.getErrorMessage(),
						Toast.LENGTH_LONG).show();}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}

		});

		// Add the ad view to the container
		adContainer.addView(bannerAdView);

		// Request an ad
		bannerAdView.loadAd();

	}



}
