/*
 * Holds a media3 DataSourceBitmapLoader built from the given context, which artwork is loaded
 * through.
 */
package unnamed;

import android.content.Context;

import androidx.media3.datasource.DataSourceBitmapLoader;

/**
 * Loads artwork through media3's data sources.
 */
public final class DataBitmapLoader {

    public final DataSourceBitmapLoader loader;

    public DataBitmapLoader(Context context) {
        loader = new DataSourceBitmapLoader(context);
    }
}
