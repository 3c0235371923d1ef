/*
 * Tests for the DispatchFunction kinds that read JsonNode trees, built with Gson from one lenient
 * JSON document that holds a sample of each renderer shape. The helpers parse JSON into a
 * JsonNode, apply a kind to it, and map a stream of nodes to one string field each.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

public class DispatchFunctionJsonTest {

    /**
     * runs and metadataRowRenderer contents mix objects with other values, and thumbnails holds a
     * full entry, one with height 0 and an empty object.
     */
    private static final String DOCUMENT = "{runs:[{text:'a'},'x',{text:'b'},[1]],"
            + "metadataRowRenderer:{contents:[{title:'m'},7]},"
            + "macroMarkersListItemRenderer:{title:'chapter'},"
            + "engagementPanelSectionListRenderer:{content:{macroMarkersListRenderer:{contents:[{},{}]}}},"
            + "segmentedLikeDislikeButtonRenderer:{likeButton:{toggleButtonRenderer:{isToggled:true}}},"
            + "segmentedLikeDislikeButtonViewModel:{likeButtonViewModel:{likeButtonViewModel:{}}},"
            + "value:'v',params:[{key:'p'},2],singleActionEmergencySupportRenderer:{title:'help'},"
            + "thumbnails:[{url:'//i.host/hq.jpg',width:640,height:480},{height:0},{}]}";

    private static JsonNode node(String json) {
        return new JsonNode(JsonParser.parseString(json).getAsJsonObject());
    }

    private static Object apply(int kind, Object input) {
        return new DispatchFunction(kind).apply(input);
    }

    private static List<String> texts(Object stream, String key) {
        return ((Stream<?>) stream).map(o -> ((JsonNode) o).getString(key, null)).collect(Collectors.toList());
    }

    @Test
    public void jsonKindsWalkTheDocument() {
        JsonNode doc = node(DOCUMENT);
        // Kind 0x7fff streams only the object members of runs, skipping 'x' and [1].
        assertEquals(List.of("a", "b"), texts(apply(0x7fff, doc), "text"));
        assertEquals(List.of("m"), texts(apply(28, doc), "title"));
        // The contents keep only objects, so 7 is dropped, and a missing renderer gives an empty
        // stream.
        assertEquals(List.of(), texts(apply(28, node("{}")), "title"));
        assertEquals("chapter", ((JsonNode) apply(27, doc)).getString("title", null));
        assertEquals(2, ((List<?>) apply(26, doc)).size());
        // When content is not an object, kind 26 gives an empty list instead of failing.
        assertEquals(List.of(), apply(26, node("{engagementPanelSectionListRenderer:{content:7}}")));
        // The boolean isToggled reads back as the string "true".
        assertEquals("true", ((JsonNode) apply(24, doc)).getString("isToggled", null));
        // The node from kind 23 has no title here, so the default is returned.
        assertEquals("none", ((JsonNode) apply(23, doc)).getString("title", "none"));
        assertEquals("v", apply(22, doc));
        // A value that is an object rather than a primitive gives null.
        assertNull(apply(22, node("{value:{}}")));
        assertEquals(2, ((Stream<?>) apply(21, doc)).count());
        assertEquals("help", ((JsonNode) apply(19, doc)).getString("title", null));
    }

    @Test
    public void kind20GivesTheSizeLevelByHeight() {
        List<JsonElement> thumbnails = node(DOCUMENT).getArray("thumbnails");
        SizedImage image = (SizedImage) apply(20, new JsonNode(thumbnails.get(0).getAsJsonObject()));
        // The protocol-relative // URL gets an https: prefix.
        assertEquals("https://i.host/hq.jpg", image.url);
        assertEquals(640, image.width);
        assertEquals(480, image.height);
        assertEquals(2, image.level);
        // A height of 0 gives level 4, as does an entry with no fields, whose url is null.
        assertEquals(4, ((SizedImage) apply(20, new JsonNode(thumbnails.get(1).getAsJsonObject()))).level);
        SizedImage empty = (SizedImage) apply(20, new JsonNode(thumbnails.get(2).getAsJsonObject()));
        assertNull(empty.url);
        assertEquals(4, empty.level);
        // Thresholds traced by height: 1 and 174 give level 3, 175 and 719 give 2, and 720 gives
        // 1.
        for (int[] level : new int[][] {{1, 3}, {174, 3}, {175, 2}, {719, 2}, {720, 1}}) {
            assertEquals(level[1], ((SizedImage) apply(20, node("{height:" + level[0] + "}"))).level);
        }
    }
}
