// A plain stand-in written for this project for GPUImage's GPUImageHardLightBlendFilter (renders nothing).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {
}
