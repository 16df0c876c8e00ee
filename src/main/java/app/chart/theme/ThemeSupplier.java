/*
 * Zero-argument supplier whose invoke returns one kind of value chosen by the variant fixed at
 * construction: a theme-local read, a shared constant, the onboarding slide count, a fresh DTO or
 * converter factory, or a JSON serializer descriptor.
 */
package app.chart.theme;

import app.report.OnboardingContent;

import api.dto.ThemeDto;

import converter.ConverterConfig;
import converter.ConverterFactory;

import O4.F_2;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonElementSerializer;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ThemeSupplier implements Function0 {
    public final int variant;

    public ThemeSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Any variant not listed, including negatives and values above 9, falls to the default and
        // yields the JSON array descriptor.
        switch (this.variant) {
            case 0:
                // Reading the field makes the JVM initialize VicoThemes and its static local, yet
                // this case still returns null.
                ProvidableCompositionLocal local = VicoThemes.LocalVicoTheme;
                return null;
            case 1:
                return F_2.a;
            case 2:
                // The count is read on every call, so it follows later changes to the slides list.
                return Integer.valueOf(OnboardingContent.slides.size());
            case 3:
                return new ThemeDto();
            // A new ThemeDto is made per call, so callers never share one instance.
            case 4:
                return new ConverterFactory(new ConverterConfig());
            case 5:
                return null;
            case 6:
                return kotlinx.serialization.json.JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 7:
                return kotlinx.serialization.json.JsonNullSerializer.INSTANCE.getDescriptor();
            case 8:
                return kotlinx.serialization.json.JsonLiteralSerializer.INSTANCE.getDescriptor();
            case 9:
                return kotlinx.serialization.json.JsonObjectSerializer.INSTANCE.getDescriptor();
            default:
                return kotlinx.serialization.json.JsonArraySerializer.INSTANCE.getDescriptor();
        }
    }
}
