/*
 * Converts one input object into another according to the kind fixed at construction, so one class
 * can stand in for many different java.util.function.Function objects. Most branches walk nested
 * JsonNode objects by key to pull out a renderer, array or string, or turn an array into a stream.
 * Others build plain containers, wrap library objects such as histories or torrent file entries,
 * or compile and match strings. The branch for kind 0 makes an HTTP probe and reduces its headers
 * and body to a ProbeResult. An instance holds nothing but its kind, so it can be reused for any
 * number of calls.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Site;
import com.google.gson.JsonElement;
import com.xunlei.downloadlib.parameter.TorrentFileInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jupnp.http.Query;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.header.UpnpHeader;

public final class DispatchFunction implements Function
{
    /**
     * Chooses the branch in apply; any value not listed there, negatives included, takes the
     * default branch that streams the "runs" array.
     */
    public final int kind;

    public DispatchFunction(final int kind) {
        this.kind = kind;
    }

    public DispatchFunction(final Object owner, final int kind) {
        this.kind = kind;
    }

    /**
     * Each branch casts the input to the type it expects, so an input of another type fails with
     * ClassCastException.
     */
    public final Object apply(final Object input) {
        final int kind = this.kind;
        switch (kind) {
            default: {
                // Returns a lazy Stream: the filter and mapping run only when the caller consumes
                // it.
                return ((JsonNode)input).getArray("runs").stream().filter(new StreamPredicate(8)).map(new StreamFunction(8));
            }
            case 28: {
                return ((JsonNode)input).getObject("metadataRowRenderer").getArray("contents").stream().filter(new StreamPredicate(8)).map(new StreamFunction(8));
            }
            case 27: {
                return ((JsonNode)input).getObject("macroMarkersListItemRenderer");
            }
            case 26: {
                return ((JsonNode)input).getObject("engagementPanelSectionListRenderer").getObject("content").getObject("macroMarkersListRenderer").getArray("contents");
            }
            case 25: {
                // Midnight at the start of the given day, passed on with the flag set to true.
                final LocalDateTime atStartOfDay = ((LocalDate)input).atStartOfDay();
                return new DateTimeValue(atStartOfDay, true);
            }
            case 24: {
                return ((JsonNode)input).getObject("segmentedLikeDislikeButtonRenderer").getObject("likeButton").getObject("toggleButtonRenderer");
            }
            case 23: {
                return ((JsonNode)input).getObject("segmentedLikeDislikeButtonViewModel").getObject("likeButtonViewModel").getObject("likeButtonViewModel").getObject("toggleButtonViewModel").getObject("toggleButtonViewModel").getObject("defaultButtonViewModel").getObject("buttonViewModel");
            }
            case 22: {
                return ((JsonNode)input).getString("value", null);
            }
            case 21: {
                return ((JsonNode)input).getArray("params").stream();
            }
            case 20: {
                final JsonNode node = (JsonNode)input;
                // A missing height or width key yields -1 here, which the level rules below turn
                // into level 4.
                final int height = node.getInt(-1, new String[] { "height" });
                final String url = UrlUtils.normalize(node.getString("url", null));
                final int width = node.getInt(-1, new String[] { "width" });
                // Size level derived from the height.
                int level = 2;
                // Checked in order: a height of 0 or less gives 4, below 175 gives 3, 720 or more
                // gives 1, anything else keeps 2; for example 480 gives 2 and 174 gives 3.
                if (height <= 0) {
                    level = 4;
                }
                else if (height < 175) {
                    level = 3;
                }
                else if (height >= 720) {
                    level = 1;
                }
                return new SizedImage(height, url, width, level);
            }
            case 19: {
                return ((JsonNode)input).getObject("singleActionEmergencySupportRenderer");
            }
            case 18: {
                final String text = (String)input;
                final Matcher matcher = LinkPatterns.PATTERN.matcher(text);
                // find searches anywhere in the text and only group 1 of the first match is
                // returned; text with no match comes back unchanged.
                if (matcher.find()) {
                    return matcher.group(1);
                }
                return text;
            }
            case 17: {
                return Parse.objectFrom((JsonElement)input);
            }
            case 16: {
                return ((Site)input).getKey();
            }
            case 15: {
                final History history = (History)input;
                // The key gets a "VP:" prefix, so a history key "abc" becomes the item id
                // "VP:abc".
                return ItemRegistry.create("VP:" + history.getKey(), false, true, 6, history.getVodName(), history.getVodRemarks(), history.getVodPic(), null);
            }
            case 14: {
                return Pattern.compile((String)input);
            }
            case 13: {
                return UpnpHeaders.b((UpnpHeader.Type)input);
            }
            case 12: {
                return ((Map.Entry)input).getKey();
            }
            case 11: {
                final TorrentFileInfo torrentFileInfo = (TorrentFileInfo)input;
                return Episode.create(torrentFileInfo.getFileName(), torrentFileInfo.getSize(), torrentFileInfo.getPlayUrl());
            }
            case 10: {
                // Every call builds a new empty container, so the function can serve as a factory
                // where each key needs its own instance.
                return new HashMap();
            }
            case 9: {
                return new WeakHashMap();
            }
            case 8: {
                final ValueBox box = (ValueBox)input;
                // The value is turned into text before the box is cleared, so the returned string
                // is all that remains once box.value is set to null.
                final String text = StringUtils.stringify(box.value);
                box.value = null;
                return text;
            }
            case 7: {
                return new ArrayList();
            }
            case 6: {
                return StringConverter.convert((String)input);
            }
            case 5: {
                return Query.a((String)input);
            }
            case 4: {
                return Query.b((String)input);
            }
            case 3: {
                final PlayItem item = (PlayItem)input;
                try {
                    // A registered item with the same id is preferred over the input; a null
                    // result or any exception returns the input item instead.
                    final PlayItem found = ItemRegistry.find(item.id);
                    if (found != null) {
                        return found;
                    }
                }
                catch (final Exception e) {
                    // A failed lookup keeps the original item.
                }
                return item;
            }
            case 2: {
                return new ArrayList();
            }
            case 1: {
                return new ArrayList();
            }
            case 0: {
                try {
                    // Any Throwable from the request or the parsing below ends in
                    // ProbeResult.FAILED after the stack trace is printed.
                    final HttpResponse response = HttpResponse.probeHttp((String)input);
                    final byte[] body = (byte[])response.second;
                    final HashMap<String, String> headers = (HashMap)response.first;
                    final String rangeHeader = HeaderUtil.getHeader("content-range", headers);
                    long total;
                    if (!TextUtils.isEmpty(rangeHeader)) {
                        // For "bytes 0-99/1000" the total is the text after the last slash, 1000.
                        // Without a slash or a content-range, content-length is used.
                        final int lastIndex = rangeHeader.lastIndexOf('/');
                        if (lastIndex >= 0) {
                            total = HeaderUtil.parseLong(rangeHeader.substring(lastIndex + 1));
                        }
                        else {
                            total = HeaderUtil.parseLong(HeaderUtil.getHeader("content-length", headers));
                        }
                    }
                    else {
                        total = HeaderUtil.parseLong(HeaderUtil.getHeader("content-length", headers));
                    }
                    // The same header is read again for the byte span of this response. When the
                    // pattern matches, groups 1 and 2 are the start and end, so start 0 and end 99
                    // give declared 100.
                    final Matcher rangeMatcher = HeaderUtil.CONTENT_RANGE.matcher(HeaderUtil.getHeader("content-range", headers));
                    long declared;
                    if (rangeMatcher.matches()) {
                        final long start = HeaderUtil.parseLong(rangeMatcher.group(1));
                        final long end = HeaderUtil.parseLong(rangeMatcher.group(2));
                        // A negative start or an end before the start falls back to
                        // content-length.
                        if (start >= 0L && end >= start) {
                            declared = end - start + 1L;
                        }
                        else {
                            declared = HeaderUtil.parseLong(HeaderUtil.getHeader("content-length", headers));
                        }
                    }
                    else {
                        declared = HeaderUtil.parseLong(HeaderUtil.getHeader("content-length", headers));
                    }
                    // Bytes by which a short probe body falls behind the declared length.
                    final long missing = declared - body.length;
                    int offset;
                    // The offset applies only to small probes: a declared length of 1 to 64, a
                    // body of at least 16 bytes, and 1 to 32 bytes missing. With declared 48 and a
                    // body of 20, 28 bytes are missing and the offset is 28. With a body of 48
                    // nothing is missing and the offset is 0.
                    if (declared > 0L && declared <= 64L && body.length >= 16 && missing > 0L && missing <= 32L) {
                        offset = (int)missing;
                    }
                    else {
                        offset = 0;
                    }
                    long length;
                    // The offset is subtracted only from a larger total: a total of 1000 with
                    // offset 28 gives 972, while a total of 20 with offset 28 stays 20.
                    if (total > offset) {
                        length = total - offset;
                    }
                    else {
                        length = total;
                    }
                    Log.d("TV-Play", "probe target=" + HeaderUtil.describe((String)input) + " raw=" + total + " declared=" + declared + " body=" + body.length + " offset=" + offset);
                    // Carries the offset, the collected headers and the adjusted length.
                    return new ProbeResult(offset, HeaderUtil.collectHeaders(headers), length);
                }
                catch (Throwable t) {
                    t.printStackTrace();
                    return ProbeResult.FAILED;
                }
            }
        }
    }
}
