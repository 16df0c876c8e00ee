/*
 * Keeps the last applied blend mode, brush, draw style, shadow and decoration next to the
 * framework paint, so each setter returns early when nothing changed. Settings that TextPaint
 * lacks go through a lazily created AndroidPaint wrapper of this same object, so both paths edit
 * one native paint. applyBrush and setSolidColor share the brush cache: a solid colour or a null
 * brush drops the cached shader, while a ShaderBrush keeps it until the brush or a specified size
 * differs.
 */
package app.ui.textpaint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import app.ui.textcolor.modulateAlpha

/**
 * [TextPaint] that also carries Compose brush, blend mode, shadow, draw style and text decoration,
 * pushing each one to the native paint only when it changes.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * Created on the first getNativeDelegate call and reused after that; it wraps this paint, so
     * writes through it land here.
     */
    private var nativeDelegate: AndroidPaint? = null
    private var textDecoration: TextDecoration? = null
    /**
     * Starts at SrcOver, matching the native paint's default, so any other mode reaches it.
     */
    private var blendMode: BlendMode = BlendMode.SrcOver
    private var shadow: Shadow? = null
    private var brush: Brush? = null

    // Cache values
    private var shaderProvider: State<Shader?>? = null
    private var brushSize: Size? = null
    private var drawStyle: DrawStyle? = null

    fun getNativeDelegate(): AndroidPaint {
        return nativeDelegate ?: AndroidPaint(this).also { nativeDelegate = it }
    }

    fun updateBlendMode(blendMode: BlendMode) {
        if (blendMode == this.blendMode) return

        getNativeDelegate().blendMode = blendMode
        this.blendMode = blendMode
    }

    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        when (brush) {
            null -> {
                shaderProvider = null
                this.brush = null
                brushSize = null
                setShader(null)
            }
            is SolidColor -> {
                setSolidColor(modulateAlpha(alpha, brush.value))
            }
            is ShaderBrush -> {
                // Rebuild the shader only when the brush or a specified size changed.
                if (this.brush != brush ||
                    brushSize?.let { it == size } != true
                ) {
                    // An unspecified size leaves the cache as it is, so the shader built earlier,
                    // or none, is applied below.
                    if (size != Size.Unspecified) {
                        this.brush = brush
                        brushSize = size
                        shaderProvider = derivedStateOf { brush.createShader(size) }
                    }
                }

                getNativeDelegate().shader = shaderProvider?.value
                this.applyAlpha(alpha)
            }
        }
    }

    fun setSolidColor(color: Color) {
        // Color.Unspecified is ignored, which leaves the colour and any shader in place.
        if (color != Color.Unspecified) {
            setColor(color.toArgb())
            shaderProvider = null
            brush = null
            brushSize = null
            setShader(null)
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        // Null keeps the current style, and only a style that differs from the cached one reaches
        // the paint.
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == Fill) {
                setStyle(Paint.Style.FILL)
            } else if (drawStyle is Stroke) {
                // All stroke fields are written together, so one Stroke fully replaces the
                // settings of the previous one.
                getNativeDelegate().style = PaintingStyle.Stroke
                getNativeDelegate().strokeWidth = drawStyle.width
                getNativeDelegate().asFrameworkPaint().strokeMiter = drawStyle.miter
                getNativeDelegate().strokeJoin = drawStyle.join
                getNativeDelegate().strokeCap = drawStyle.cap
                // Applies this stroke's path effect, clearing any earlier one when it has none.
                getNativeDelegate().pathEffect = drawStyle.pathEffect
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // Android removes the shadow layer when the radius is 0, so the smallest positive
                // float is used to keep a sharp shadow.
                setShadowLayer(
                    if (shadow.blurRadius == 0f) Float.MIN_VALUE else shadow.blurRadius,
                    shadow.offset.x,
                    shadow.offset.y,
                    shadow.color.toArgb(),
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) return
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Both flags are reassigned, so switching from Underline to LineThrough turns the
            // underline off, and a combined decoration sets both.
            isUnderlineText = textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = textDecoration.contains(TextDecoration.LineThrough)
        }
    }
}
