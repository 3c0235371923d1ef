package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: shows the layout from getLayoutId, then runs setupPlayer.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupPlayer(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void setupPlayer(Bundle savedInstanceState);
}
