/*
 * Each request method builds a fresh AdMob or Facebook ad object, looks up its unit id through
 * getId, attaches a listener and starts loading. On load, interstitials show themselves, while
 * banner and native ads replace every child of the given RelativeLayout. The OnAdsListner hears of
 * failures (with the SDK's error code), dismissals and loads, though not every format reports
 * every event. Each ad is kept in a field so the matching destroy method can release it later; a
 * second request of the same kind overwrites the field, leaving only the newest ad reachable.
 */
package com.elteren.photoeditortri;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

// Loads the AdMob / Facebook ads of a screen with the ids Ads_Ids keeps in "ads_data", and shows them once loaded.
public class AdOptimaizationClass {

    /**
     * Callbacks shared by the interstitial and native requests; banners take none. onAdsLoaded
     * comes only from the Facebook formats, with the loaded Ad. onAM_Native_AdsLoaded comes from
     * the AdMob native ad, which has no Facebook Ad to pass.
     */
    public interface OnAdsListner {
        void onAdsLoaded(Ad ad);

        void onAdsFailedToLoad(int i);

        void onAdsDismissed();

        void onAM_Native_AdsLoaded();
    }

    /**
     * These fields hold the last ad of each kind so the destroy methods below can reach it;
     * am_native is set only once a native ad has arrived.
     */
    InterstitialAd am_interstitial;
    com.facebook.ads.InterstitialAd fb_interstitial;
    AdView am_banner, am_medium;
    com.facebook.ads.AdView fb_banner, fb_banner_250;
    UnifiedNativeAd am_native;
    NativeAd fb_native;

    /**
     * Reads an ad unit id by key from the private "ads_data" preferences; a key never written
     * gives the empty string.
     */
    static String getId(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * Shows the interstitial as soon as it loads. The listener hears only of a failed load or of
     * the ad being closed; onAdsLoaded is not called for this format.
     */
    public void Admob_interstitial(Activity activity, final OnAdsListner listner) {
        am_interstitial = new InterstitialAd(activity);
        am_interstitial.setAdUnitId(getId(activity, "AM_INTERSTITIAL_ID"));
        am_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                am_interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listner.onAdsFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                listner.onAdsDismissed();
            }
        });
        am_interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * On load, the listener's onAdsLoaded runs first and the ad is shown after it returns; closing
     * the ad gives onAdsDismissed.
     */
    public void Fb_Interstitial(Activity activity, final OnAdsListner listner) {
        fb_interstitial = new com.facebook.ads.InterstitialAd(activity, getId(activity, "FB_INTERSTITIAL_ID"));
        fb_interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listner.onAdsDismissed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listner.onAdsFailedToLoad(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listner.onAdsLoaded(ad);
                fb_interstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fb_interstitial.loadAd();
    }

    /**
     * Requests one AdMob unified native ad. When it arrives, the layout's old content is dropped
     * and replaced by a view that carries only the ad's headline.
     */
    public void Admob_Native(final Activity activity, final RelativeLayout layout, final OnAdsListner listner) {
        AdLoader adLoader = new AdLoader.Builder(activity, getId(activity, "ADMOB_NATIVE_ADVANCE"))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        am_native = unifiedNativeAd;
                        // setHeadlineView and setNativeAd tie the headline view to this ad inside
                        // the UnifiedNativeAdView.
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        TextView headline = new TextView(activity);
                        headline.setText(unifiedNativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(unifiedNativeAd);
                        layout.removeAllViews();
                        layout.addView(adView);
                        listner.onAM_Native_AdsLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        listner.onAdsFailedToLoad(errorCode);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void FbNative(final Activity activity, final RelativeLayout layout, final OnAdsListner listner) {
        // The NativeAd is kept in fb_native because onAdLoaded builds the view from this field,
        // not from the Ad it is handed.
        fb_native = new NativeAd(activity, getId(activity, "FB_NATIVE_ID"));
        fb_native.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listner.onAdsFailedToLoad(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.removeAllViews();
                layout.addView(FbNativeView(activity, fb_native));
                listner.onAdsLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fb_native.loadAd();
    }

    // The view of a loaded Facebook native ad: media, advertiser name and call-to-action button.
    static View FbNativeView(Context context, NativeAd nativeAd) {
        LinearLayout adView = new LinearLayout(context);
        adView.setOrientation(LinearLayout.VERTICAL);
        MediaView mediaView = new MediaView(context);
        adView.addView(mediaView);
        TextView title = new TextView(context);
        title.setText(nativeAd.getAdvertiserName());
        adView.addView(title);
        Button action = new Button(context);
        action.setText(nativeAd.getAdCallToAction());
        adView.addView(action);
        // Registering the whole layout, with the MediaView as the media target, lets the Facebook
        // SDK fill the media and take taps on the row. FBNativeAdAdaptertwo builds its ad rows
        // with this same method.
        nativeAd.registerViewForInteraction(adView, mediaView);
        return adView;
    }

    /**
     * Shared body of both AdMob banner sizes. The layout is cleared and given the banner only
     * after a successful load, so until then, or after a failure, it keeps its old content. The
     * AdView is returned so the caller can store it for destroying.
     */
    AdView AdmobBanner(Activity activity, final RelativeLayout layout, AdSize adSize) {
        final AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(getId(activity, "AM_BANNER_ID"));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.removeAllViews();
                layout.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void Admob_Banner_simple(Activity activity, RelativeLayout layout) {
        am_banner = AdmobBanner(activity, layout, AdSize.BANNER);
    }

    public void Admob_medium_Banner(Activity activity, RelativeLayout layout) {
        am_medium = AdmobBanner(activity, layout, AdSize.MEDIUM_RECTANGLE);
    }

    /**
     * Same pattern for Facebook banners. onError is empty, so a failed load leaves the layout as
     * it was and no callback runs.
     */
    com.facebook.ads.AdView FbBanner(Activity activity, final RelativeLayout layout, com.facebook.ads.AdSize adSize) {
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, getId(activity, "FB_BANNER_ID"), adSize);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                layout.removeAllViews();
                layout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
        return adView;
    }

    public void Fb_Banner_Ads(Activity activity, RelativeLayout layout) {
        fb_banner = FbBanner(activity, layout, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
    }

    public void Fb_Banner_AD_250(Activity activity, RelativeLayout layout) {
        fb_banner_250 = FbBanner(activity, layout, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
    }

    /**
     * Each destroy method does nothing when its field is still null, that is, when the ad was
     * never requested (or, for am_native, never arrived). Otherwise it releases the ad held in the
     * field.
     */
    public void FbinterstitialDistory() {
        if (fb_interstitial != null) {
            fb_interstitial.destroy();
        }
    }

    public void AdmobNativeDestory() {
        if (am_native != null) {
            am_native.destroy();
        }
    }

    public void FbNativeDestory() {
        if (fb_native != null) {
            fb_native.destroy();
        }
    }

    /**
     * Second name for FbNativeDestory; both release the same fb_native.
     */
    public void FBnativeDestory() {
        FbNativeDestory();
    }

    public void Am_bannerDestory() {
        if (am_banner != null) {
            am_banner.destroy();
        }
    }

    public void Am_medeumDestory() {
        if (am_medium != null) {
            am_medium.destroy();
        }
    }

    public void FbBannerDestory() {
        if (fb_banner != null) {
            fb_banner.destroy();
        }
    }

    public void FbBannerDestory_250() {
        if (fb_banner_250 != null) {
            fb_banner_250.destroy();
        }
    }
}
