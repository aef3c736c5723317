// Stand-in for CGEDeformFilterWrapper of android-gpuimage-plus (org.wysaid), a native mesh-deform filter that is
// not served and cannot run here: deform calls leave the picture as it is, so there is no step to undo or redo.
package org.wysaid.nativePort;

public class CGEDeformFilterWrapper {
    private CGEDeformFilterWrapper() {
    }

    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        return new CGEDeformFilterWrapper();
    }

    public long getNativeAddress() {
        return 0;
    }

    public void setUndoSteps(int steps) {
    }

    public void forwardDeform(float startX, float startY, float endX, float endY, float width, float height, float radius, float intensity) {
    }

    public void restoreWithPoint(float x, float y, float width, float height, float radius, float intensity) {
    }

    public void bloatDeform(float x, float y, float width, float height, float radius, float intensity) {
    }

    public void wrinkleDeform(float x, float y, float width, float height, float radius, float intensity) {
    }

    public void pushDeformStep() {
    }

    public void showMesh(boolean show) {
    }

    public void restore() {
    }

    public void restoreWithIntensity(float intensity) {
    }

    public boolean undo() {
        return false;
    }

    public boolean redo() {
        return false;
    }
}
