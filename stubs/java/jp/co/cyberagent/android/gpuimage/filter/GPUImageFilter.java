// A plain stand-in written for this project for GPUImage's GPUImageFilter: OpenGL cannot run here, so filters only hold their
// settings and render nothing.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    public static final String NO_FILTER_VERTEX_SHADER = "";
    public static final String NO_FILTER_FRAGMENT_SHADER = "";

    public GPUImageFilter() {
    }

    /**
     * Both shaders are ignored here, unlike GPUImage, which keeps them and compiles them later.
     */
    public GPUImageFilter(String vertexShader, String fragmentShader) {
    }
}
