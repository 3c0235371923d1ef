package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.tudou.tv.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Kind 14 parses a result over HTTP: the parse's URL followed by the result's URL, with the
 * parse's headers; the answer is a result whose url is the one to play. Kind 13 is the timeout:
 * a parse whose future has not completed is cancelled with an error.
 */
public final class ParseTask implements Runnable {

    public final ParseJob job;
    public final Object arg;
    public final int kind;

    public ParseTask(ParseJob job, Object arg, int kind) {
        this.job = job;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            if (!((Future) arg).isDone()) App.post(() -> job.fail(ResUtil.getString(R.string.error_play_parse)));
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(job.parse.getUrl() + ((Result) arg).getUrl()).openConnection();
            Map<String, String> header = job.parse.getHeader();
            if (header != null) header.forEach(connection::setRequestProperty);
            String body = new String(AppHelper.readAllBytes(connection.getInputStream()), StandardCharsets.UTF_8);
            Result parsed = Result.objectFrom(body);
            if (parsed.getUrl().isEmpty()) throw new IllegalStateException("no url in " + body);
            App.post(() -> job.play(parsed));
        } catch (Exception e) {
            if (!job.cancelled) App.post(() -> job.fail(ResUtil.getString(R.string.error_play_parse)));
        } finally {
            job.executor.shutdown();
        }
    }
}
