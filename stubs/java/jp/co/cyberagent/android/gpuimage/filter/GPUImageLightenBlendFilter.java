// A plain stand-in written for this project for GPUImage's GPUImageLightenBlendFilter (renders nothing).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {
}
