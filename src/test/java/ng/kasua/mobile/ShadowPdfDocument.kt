/*
 * Shadows Android's PdfDocument under Robolectric. Each started page collects its drawText calls
 * as PDF text operators. writeTo then numbers those pages into a minimal PDF with an xref table,
 * and texts reads the strings back out of that output. finishPage and close do nothing, so every
 * page's content stays in memory until writeTo runs.
 */
package ng.kasua.mobile

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.OutputStream

/** Robolectric has no PDF backend (Skia's is native): a page records the text drawn on it, and writeTo puts it in a plain PDF. */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * One builder per started page, in start order; writeTo derives each page's object numbers
     * from its position here.
     */
    private val pages = mutableListOf<StringBuilder>()

    @Implementation fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val content = StringBuilder().also { pages += it }
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                // Backslashes are escaped first so the ones added before parentheses are not
                // doubled again: "a(b)" becomes "a\(b\)".
                val escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                // PDF measures y up from the bottom and Android down from the top, so y is flipped
                // against the page height: height 842 and y 100 give 742.
                content.append("BT /F1 ${paint.textSize} Tf $x ${info.pageHeight - y} Td ($escaped) Tj ET\n")
            }
        }
        // Page's constructor is not public, so it is called by reflection with the recording
        // canvas and the page info.
        return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(canvas, info)
    }

    @Implementation fun finishPage(page: PdfDocument.Page) {}

    @Implementation fun writeTo(out: OutputStream) {
        // Numbering is fixed: 1 catalog, 2 page tree, 3 font, then page i is 4+2i with its content
        // stream at 5+2i. Two pages give Kids [4 0 R 6 0 R].
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        pages.forEachIndexed { i, text ->
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objects += "<< /Length ${text.length} >>\nstream\n$text\nendstream"
        }
        val pdf = StringBuilder("%PDF-1.4\n")
        // Each offset is taken before its object is appended, so it is where that object starts;
        // the xref lists them in object order.
        val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = pdf.length
        // Entry 0 is the free-list head, so the table holds one more entry than there are objects.
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        // ISO-8859-1 writes one byte per char, so the string positions recorded as offsets are
        // byte positions.
        out.write(pdf.toString().toByteArray(Charsets.ISO_8859_1))
    }

    @Implementation fun close() {}

    /**
     * Each drawText ends up on its own line, and '.' does not cross lines, so each match is one
     * string. The unescaping undoes drawText's escaping.
     */
    companion object {
        /** The strings a PDF written above shows. */
        fun texts(pdf: String) = Regex("""\((.*)\) Tj""").findAll(pdf)
            .map { it.groupValues[1].replace("\\(", "(").replace("\\)", ")").replace("\\\\", "\\") }.toList()
    }
}
