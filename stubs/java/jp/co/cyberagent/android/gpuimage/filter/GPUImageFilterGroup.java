// A plain stand-in written for this project for GPUImage's GPUImageFilterGroup: holds its filters, renders nothing.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private List<GPUImageFilter> filters = new ArrayList<>();

    /**
     * A null filter is stored here, unlike GPUImage, which skips it.
     */
    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }
}
