// A plain stand-in written for this project for GPUImage's GPUImageHueBlendFilter (renders nothing).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {
}
