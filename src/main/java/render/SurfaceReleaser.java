/*
 * Acts as a callback that tears down a rendering surface, with the constructor's kind choosing
 * which pair of objects is released. For kind 0 a Surface and its SurfaceTexture are released
 * directly. For every other kind a stream handle is closed, its surface is taken out of a
 * registry's map, and that surface is then removed from the registry's preview pipeline.
 */
package render;

import pipeline.PreviewPipeline;
import pipeline.StreamHandle;
import pipeline.SurfaceRegistry;
import encoder.EncoderRegistry;
import threading.Threads;
import util.Callback;
import x.CaptureEvent;
import x.FrameEvent;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SurfaceReleaser implements Callback {
    /**
     * 0 means owner is a Surface and target a SurfaceTexture, 1 means owner is a SurfaceRegistry
     * and target a StreamHandle, and any other value means owner is an EncoderRegistry and target
     * a StreamHandle.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    public SurfaceReleaser(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public final void accept(Object obj) {
        // kind selects how owner and target are interpreted
        switch (this.kind) {
            case 0:
                FrameEvent frameEvent = (FrameEvent) obj;
                ((Surface) this.owner).release();
                ((SurfaceTexture) this.target).release();
                return;
            case 1:
                CaptureEvent captureEvent = (CaptureEvent) obj;
                SurfaceRegistry surfaceRegistry = (SurfaceRegistry) this.owner;
                StreamHandle streamHandle = (StreamHandle) this.target;
                streamHandle.close();
                // The map is keyed by the handle, so the handle is closed before its surface is
                // looked up and removed.
                Surface surface2 = (Surface) surfaceRegistry.surfaces.remove(streamHandle);
                // Null when the handle has no entry, for example if it was already removed, and
                // then the pipeline is left unchanged.
                if (surface2 != null) {
                    PreviewPipeline pipeline = surfaceRegistry.pipeline;
                    Threads.checkFlag((AtomicBoolean) pipeline.activeFlag, true);
                    Threads.checkThread((Thread) pipeline.ownerThread);
                    pipeline.removeSurface(surface2, true);
                }
                return;
            // Follows the same steps as case 1, but with the encoder registry's map and pipeline.
            default:
                CaptureEvent captureEvent2 = (CaptureEvent) obj;
                EncoderRegistry encoderRegistry = (EncoderRegistry) this.owner;
                StreamHandle streamHandle2 = (StreamHandle) this.target;
                streamHandle2.close();
                Surface surface3 = (Surface) encoderRegistry.surfaces.remove(streamHandle2);
                if (surface3 != null) {
                    PreviewPipeline pipeline2 = encoderRegistry.pipeline;
                    Threads.checkFlag((AtomicBoolean) pipeline2.activeFlag, true);
                    Threads.checkThread((Thread) pipeline2.ownerThread);
                    pipeline2.removeSurface(surface3, true);
                }
                return;
        }
    }
}
