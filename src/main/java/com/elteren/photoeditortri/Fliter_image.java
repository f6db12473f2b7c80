/*
 * Holds FilterAdjuster, which turns one control value into a setting for whichever of five
 * GPUImage filter types it wraps, using a straight-line mapping for each type.
 */
package com.elteren.photoeditortri;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class Fliter_image {

    // maps a seek bar value 0..100 onto the filter's own range
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * The filter's type decides the range: contrast and saturation 0..2, brightness -1..1,
         * sharpness -4..4, vignette start 0..1. Any other filter is left unchanged. At 50,
         * contrast and saturation get 1.0 and brightness gets 0.
         */
        public void adjust(int percentage) {
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            }
        }

        /**
         * Linear interpolation, where 0 gives start and 100 gives end; for sharpness, 25 gives 8 *
         * 25 / 100 - 4 = -2. Values outside 0..100 are not clamped and land beyond the range.
         */
        private float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
