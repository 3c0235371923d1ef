package unnamed;

/**
 * Holds the site config that HomeActivity loaded last; the player's parse path reads it.
 */
public final class SiteConfigHolder {

    public static SiteConfig instance = new SiteConfig();
}
