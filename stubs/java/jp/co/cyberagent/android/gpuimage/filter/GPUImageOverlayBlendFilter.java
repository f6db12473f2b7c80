// A plain stand-in written for this project for GPUImage's GPUImageOverlayBlendFilter (renders nothing).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
}
