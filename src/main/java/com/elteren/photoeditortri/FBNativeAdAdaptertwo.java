/*
 * The wrapper keeps no list of its own. getItemCount, getItemViewType and onBindViewHolder
 * translate each position: ad slots go to a FrameLayout row filled by
 * AdOptimaizationClass.FbNativeView, and every other position goes to the wrapped adapter at its
 * shifted index. The ad is created and loaded when the adapter is attached to a RecyclerView and
 * destroyed on detach. A successful load flips adLoaded and refreshes the whole list.
 */
package com.elteren.photoeditortri;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

// Wraps a list adapter and, once a Facebook native ad has loaded, puts an ad row after every `interval` items.
// Until then (and with no fill) the list is the wrapped adapter's list as it is.
public class FBNativeAdAdaptertwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of ad rows; the wrapped adapter's own view types must not use this value.
     */
    static final int TYPE_FB_NATIVE_ADS = 900;

    final String placementId;
    final RecyclerView.Adapter adapter;
    final int interval;
    NativeAd nativeAd;
    /**
     * Until this is true, positions map one to one onto the wrapped adapter.
     */
    boolean adLoaded;

    FBNativeAdAdaptertwo(Builder builder) {
        placementId = builder.placementId;
        adapter = builder.adapter;
        interval = builder.interval;
        if (builder.manager != null) {
            final GridLayoutManager manager = builder.manager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // When a GridLayoutManager was given, ad rows take every span of the grid and
                    // other rows take one.
                    return isAdPosition(position) ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Every (interval + 1)th position is an ad: with interval 3, positions 3, 7, 11 and so on.
     */
    boolean isAdPosition(int position) {
        return adLoaded && (position + 1) % (interval + 1) == 0;
    }

    // position in the wrapped adapter of the item shown at `position`
    int itemPosition(int position) {
        // Subtracts the ads that come before the position: with interval 3, position 8 has 9 / 4 =
        // 2 ads ahead of it and maps to item 6.
        return adLoaded ? position - (position + 1) / (interval + 1) : position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        nativeAd = new NativeAd(recyclerView.getContext(), placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLoaded = true;
                // The whole list is rebound because ad rows shift every later position. A failed
                // load leaves adLoaded false and the list as it is.
                notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        nativeAd.destroy();
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        // One ad per full group of interval items: 7 items with interval 3 give 7 + 2 = 9 rows,
        // with ads at 3 and 7.
        return adLoaded ? count + count / interval : count;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_FB_NATIVE_ADS : adapter.getItemViewType(itemPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FB_NATIVE_ADS) {
            FrameLayout adRow = new FrameLayout(parent.getContext());
            adRow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(adRow) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FB_NATIVE_ADS) {
            FrameLayout adRow = (FrameLayout) holder.itemView;
            // The row is emptied and refilled on every bind, since a recycled holder may still
            // carry the view of an earlier bind.
            adRow.removeAllViews();
            adRow.addView(AdOptimaizationClass.FbNativeView(adRow.getContext(), nativeAd));
        } else {
            adapter.onBindViewHolder(holder, itemPosition(position));
        }
    }

    public static class Builder {
        String placementId;
        RecyclerView.Adapter adapter;
        int interval;
        GridLayoutManager manager;

        public static Builder with(String placementId, RecyclerView.Adapter adapter) {
            Builder builder = new Builder();
            builder.placementId = placementId;
            builder.adapter = adapter;
            return builder;
        }

        public Builder adItemInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder enableSpanRow(GridLayoutManager manager) {
            this.manager = manager;
            return this;
        }

        public FBNativeAdAdaptertwo build() {
            return new FBNativeAdAdaptertwo(this);
        }
    }
}
