/*
 * Declares per-Format checks, rank, accepts and filter (which returns a SubtitleParser), with
 * DEFAULT being an IndexedMediaFilter built with 7.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;

public interface MediaFilter {

    int rank(Format item);

    boolean accepts(Format item);

    SubtitleParser filter(Format item);

    IndexedMediaFilter DEFAULT = new IndexedMediaFilter(7);
}
