package unnamed;

import com.google.gson.Gson;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Site;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The site config: a JSON object of "sites" and "parses". parse is the current parse, the first
 * one listed.
 */
public class SiteConfig {

    public transient Parse parse;
    private List<Site> sites;
    private List<Parse> parses;

    /**
     * Reads the config from a URL (anything with a scheme) or a file path.
     */
    public static SiteConfig load(String source) throws IOException {
        byte[] data = AppHelper.readAllBytes(source.contains("://") ? new URL(source).openStream() : new FileInputStream(source));
        SiteConfig config = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), SiteConfig.class);
        if (config == null) config = new SiteConfig();
        config.parse = config.getParses().isEmpty() ? null : config.getParses().get(0);
        return config;
    }

    public List<Parse> getParses() {
        return parses == null ? new ArrayList<>() : parses;
    }

    /**
     * An unknown key gives an empty site, so its click value is empty.
     */
    public Site getSite(String key) {
        if (sites != null) for (Site site : sites) if (site.getKey().equals(key)) return site;
        return new Site();
    }
}
