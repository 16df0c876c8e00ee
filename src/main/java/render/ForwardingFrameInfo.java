package render;

import x.FrameMetadata;

import image.TimedImage;
import image.ImageBuffer;

/** Frame metadata that forwards to a timed image and always reports 0 for the flags. */
public final class ForwardingFrameInfo implements FrameMetadata {
    public final TimedImage source;

    /**
     * The source is stored as given and read on every call, so a null source fails only when a
     * getter runs.
     */
    public ForwardingFrameInfo(TimedImage timedImage) {
        this.source = timedImage;
    }

    @Override
    public final ImageBuffer getImageBuffer() {
        return this.source.getImageBuffer();
    }

    @Override
    public final long getTimestamp() {
        return this.source.getTimestamp();
    }

    @Override
    public final int getFlags() {
        return 0;
    }
}
