// Stand-in for CameraX's encoder-side surface processor under the name render/SurfaceReleaser uses: its output surfaces by stream.
package encoder

import android.view.Surface
import pipeline.PreviewPipeline
import pipeline.StreamHandle

class EncoderRegistry(@JvmField val pipeline: PreviewPipeline) {
    @JvmField val surfaces = HashMap<StreamHandle, Surface>()
}
