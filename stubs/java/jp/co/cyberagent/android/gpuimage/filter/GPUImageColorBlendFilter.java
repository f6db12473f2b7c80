// A plain stand-in written for this project for GPUImage's GPUImageColorBlendFilter (renders nothing).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
}
