// A plain stand-in written for this project for GPUImage's GPUImageToneCurveFilter: the curve file is not parsed (nothing
// renders); the stream is closed as the library does.
package jp.co.cyberagent.android.gpuimage.filter;

import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    public void setFromCurveFileInputStream(InputStream input) {
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
