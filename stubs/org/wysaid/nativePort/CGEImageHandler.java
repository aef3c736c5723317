// Stand-in for CGEImageHandler of android-gpuimage-plus (org.wysaid), the native image handler of the GL view,
// which is not served and cannot run here: filters set on it leave the picture as it is.
package org.wysaid.nativePort;

public class CGEImageHandler {
    public void setFilterWithAddress(long filterAddress) {
    }

    public void processFilters() {
    }
}
