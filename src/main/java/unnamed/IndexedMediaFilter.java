package unnamed;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * MediaFilter handing each format to media3's DefaultSubtitleParserFactory: the subtitle formats it
 * parses are accepted, ranked by how their cues replace earlier ones, and given its parser.
 */
public final class IndexedMediaFilter implements MediaFilter {

    public final DefaultSubtitleParserFactory parsers = new DefaultSubtitleParserFactory();

    public IndexedMediaFilter(int ignored) {
    }

    @Override
    public int rank(Format item) {
        return parsers.getCueReplacementBehavior(item);
    }

    @Override
    public boolean accepts(Format item) {
        return parsers.supportsFormat(item);
    }

    @Override
    public SubtitleParser filter(Format item) {
        return parsers.create(item);
    }
}
