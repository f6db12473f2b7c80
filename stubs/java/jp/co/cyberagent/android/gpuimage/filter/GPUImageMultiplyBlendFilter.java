// A plain stand-in written for this project for GPUImage's GPUImageMultiplyBlendFilter (renders nothing).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {
}
