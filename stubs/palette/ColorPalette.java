// Stand-in for kotlin.collections.EmptyList.INSTANCE under the name a compiled UiState copy passes it by.
package palette;

public final class ColorPalette {
    public static final java.util.List DEFAULT = java.util.Collections.emptyList();
}
